/*
 * Defines a protobuf-lite message that holds an int version (field 1) and a nested Params message
 * (field 2). A static block builds one shared default instance and registers it, and builders,
 * parsers and message info all derive from it through dynamicMethod, which the protobuf runtime
 * calls. Bit 0 of bitField0_ records whether params has been set.
 */
package util.params;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import util.proto.MessageOrBuilder;
import util.proto.Parser;

public final class VersionedParams extends GeneratedMessageLite implements MessageOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Template for new builders and parsers; it is never modified after the static block.
     */
    private static final VersionedParams DEFAULT_INSTANCE;
    /**
     * Volatile so the lazily created parser is seen fully built by every thread.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Stays null until setParams is called; getParams hides the null.
     */
    private Params params_;
    private int version_;

    static {
        VersionedParams params = new VersionedParams();
        DEFAULT_INSTANCE = params;
        // Registration lets the runtime find the default instance by class when parsing or
        // building.
        GeneratedMessageLite.registerDefaultInstance(VersionedParams.class, params);
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Gives the Builder access to the instance setter.
     */
    public static void setParams(VersionedParams params, Params params2) {
        params.setParams(params2);
    }

    public static VersionedParams.Builder newBuilder() { return (VersionedParams.Builder)DEFAULT_INSTANCE.m(); }

    // Protobuf-lite dispatch for instance creation, message info and parsing.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke type, Object object, Object object2) {
        VersionedParams versionedParams;
        Parser parser6;
        switch (type) {
            case NEW_MUTABLE_INSTANCE:
            {
                versionedParams = new VersionedParams();
                return versionedParams;
            }
            case NEW_BUILDER:
            {
                Object builder = new VersionedParams.Builder();
                return builder;
            }
            case BUILD_MESSAGE_INFO:
            {
                // Names the fields for the runtime to bind reflectively, with the presence bits
                // first.
                Object[] arrobject = new Object[]{"bitField0_", "version_", "params_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", arrobject);
            }
            case GET_DEFAULT_INSTANCE:
            {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
            {
                // Double-checked locking: read the volatile once, and lock only when it is still
                // null.
                Parser parser5 = PARSER;
                if (parser5 == null) {
                    Class cls = VersionedParams.class;
                    synchronized (cls) {
                        // Recheck under the lock so two racing threads create only one parser.
                        parser6 = PARSER;
                        if (parser6 == null) {
                            parser6 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser6;
                        }
                    }
                    return parser6;
                }
                return parser5;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
            {
                // Returns 1, meaning initialized, so building never fails a required-field check.
                return (byte) 1;
            }
        }
        // Any other method kind ends here, and throwing null raises NullPointerException.
        throw null;
    }

    public Params getParams() {
        Params params2 = this.params_;
        // Never returns null: a message that never had setParams called yields
        // Params.getDefaultInstance().
        return params2 == null ? Params.getDefaultInstance() : params2;
    }

    public int getVersion() {
        return this.version_;
    }

    public final void setParams(Params params) {
        // Rejects null with NullPointerException before any field or presence bit changes.
        params.getClass();
        this.params_ = params;
        // Sets the presence bit so params is written when serialized.
        this.bitField0_ |= 1;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.u();
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes do not form a valid message.
     */
    public static VersionedParams parseFrom(com.google.crypto.tink.shaded.protobuf.f byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (VersionedParams)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return super.r_3();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return super.D_3();
    }

    public static final class Builder
    extends GeneratedMessageLite.Builder
    implements MessageOrBuilder {
        public Builder() {
            super(VersionedParams.getDefaultInstance());
        }

        @Override
        public MessageLite buildPartial() {
            return super.d_4();
        }

        @Override
        public Object clone() {
            return super.e_4();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return super.h_4();
        }

        /**
         * Returns this so calls can be chained, and a null argument is rejected by the instance
         * setter.
         */
        public Builder setParams(Params params) {
            this.f();
            VersionedParams.setParams((VersionedParams)this.c_3, params);
            return this;
        }
    }

}
