package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.d1;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.r0;
import com.google.protobuf.x;
import com.google.protobuf.z;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Holds the CardDetail message type, its builder, and the descriptor statics both of them read.
 */
public final class DataModel {
    private static final Descriptors.b internal_static_CardDetail_descriptor;
    private static final z.d internal_static_CardDetail_fieldAccessorTable;

    /**
     * Message with an optional nested DigitizationDetails (field 1) and a string panSuffix (field
     * 2).
     */
    public static final class CardDetail extends z implements
            CardDetailOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int DIGITIZATIONDETAILS_FIELD_NUMBER = 1;
        private DigitizationDetails digitizationDetails_;
        public static final int PANSUFFIX_FIELD_NUMBER = 2;
        private volatile Object panSuffix_ = "";

        private byte memoizedIsInitialized = -1;
        private CardDetail(z.b builder) {
            super(builder);
        }
        private CardDetail() {
            this.panSuffix_ = "";
        }

        public Object newInstance(z.e unused) {
            return new CardDetail();
        }

        public static final Descriptors.b getDescriptor() {
            return DataModel.internal_static_CardDetail_descriptor;
        }

        @Override
        public z.d
        internalGetFieldAccessorTable() {
            return DataModel.internal_static_CardDetail_fieldAccessorTable
                    .d(
                            CardDetail.class, Builder.class);
        }

        /**
         * Only bit 0x1 is used, for presence of digitizationDetails_.
         */
        private int bitField0_;
        public boolean hasDigitizationDetails() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public DigitizationDetails getDigitizationDetails() {
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }
        public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }
        public String getPanSuffix() {
            // panSuffix_ holds either a String or a g. The first read in the other form converts
            // it and stores the result back, so later reads of that form skip the conversion.
            Object ref = panSuffix_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                String s = bs.J();
                panSuffix_ = s;
                return s;
            }
        }
        public com.google.protobuf.g
        getPanSuffixBytes() {
            // The reverse of getPanSuffix: a String is converted once and the g form is stored
            // back.
            Object ref = panSuffix_;
            if (ref instanceof String) {
                com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                panSuffix_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            // -1 means not yet checked, 1 valid, 0 invalid. This class always records 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, then the unknown fields. Each field uses
            // the same condition as getSerializedSize, so changing one condition without the other
            // makes the memoized size wrong.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.G0(1, getDigitizationDetails());
            }
            // An empty suffix is not written, so it parses back as "".
            if (!x.isStringEmpty(panSuffix_)) {
                x.writeString(output, 2, panSuffix_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed. The first result is kept for later calls.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .G(1, getDigitizationDetails());
            }
            if (!x.isStringEmpty(panSuffix_)) {
                size += x.computeStringSize(2, panSuffix_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CardDetail)) {
                return super.equals(obj);
            }
            CardDetail other = (CardDetail) obj;

            // Presence must match, so an unset field differs from one set to an empty message.
            if (hasDigitizationDetails() != other.hasDigitizationDetails()) return false;
            if (hasDigitizationDetails()) {
                if (!getDigitizationDetails()
                        .equals(other.getDigitizationDetails())) return false;
            }
            // Compared as text, so a suffix held as String equals the same suffix held as g.
            if (!getPanSuffix()
                    .equals(other.getPanSuffix())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each present field mixes in its field number (times 37) and then its value (times
            // 53). Equal values in different fields therefore hash differently. Unknown fields
            // count too, as they do in equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDigitizationDetails()) {
                hash = (37 * hash) + DIGITIZATIONDETAILS_FIELD_NUMBER;
                hash = (53 * hash) + getDigitizationDetails().hashCode();
            }
            hash = (37 * hash) + PANSUFFIX_FIELD_NUMBER;
            hash = (53 * hash) + getPanSuffix().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CardDetail parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data);
        }
        public static CardDetail parseFrom(
                ByteBuffer data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.g data)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.g data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data);
        }
        public static CardDetail parseFrom(
                byte[] data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDetail parseFrom(InputStream input)
                throws IOException {
            return (CardDetail) x.parseWithIOException(PARSER, input);
        }
        public static CardDetail parseFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardDetail) x.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static CardDetail parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardDetail) x.parseDelimitedWithIOException(PARSER, input);
        }
        public static CardDetail parseDelimitedFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardDetail) x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.h input)
                throws IOException {
            return (CardDetail) x.parseWithIOException(PARSER, input);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws IOException {
            return (CardDetail) x.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(CardDetail prototype) {
            // The prototype is merged into a fresh builder, so the prototype itself is left
            // unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance needs nothing merged, so it gets a plain new builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                z.c parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                z.b implements
                CardDetailOrBuilder {
            public static final Descriptors.b getDescriptor() {
                return DataModel.internal_static_CardDetail_descriptor;
            }

            @Override
            public z.d internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardDetail_fieldAccessorTable
                        .d(CardDetail.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    z.c parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // When alwaysUseFieldBuilders is set, the nested field builder is created at once,
                // so from then on the value lives only there.
                if (com.google.protobuf.x
                        .alwaysUseFieldBuilders) {
                    getDigitizationDetailsFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                // Both holders of the nested value are reset, so neither carries over into the
                // next build.
                digitizationDetails_ = null;
                if (digitizationDetailsBuilder_ != null) {
                    digitizationDetailsBuilder_.c();
                    digitizationDetailsBuilder_ = null;
                }
                panSuffix_ = "";
                return this;
            }

            /**
             * These overloads return the same builder under the return types the base interfaces
             * declare.
             */
            public com.google.protobuf.a.a_2 clear_3() {
                return clear();
            }

            public p0.a clear_4() {
                return clear();
            }

            public q0.a clear_5() {
                return clear();
            }

            @Override
            public Descriptors.b
            getDescriptorForType() {
                return DataModel.internal_static_CardDetail_descriptor;
            }

            @Override
            public CardDetail getDefaultInstanceForType() {
                return CardDetail.getDefaultInstance();
            }

            @Override
            public q0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public CardDetail build() {
                CardDetail result = buildPartial();
                // build() throws when isInitialized is false; buildPartial never does.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardDetail buildPartial() {
                CardDetail result = new CardDetail(this);
                // With no bits set the result keeps its defaults, so the copy is skipped.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Only fields whose builder bit is set are copied. The result tracks presence only for
             * digitizationDetails_ (bit 0x1). Whether panSuffix_ is set is judged by emptiness
             * alone.
             */
            private void buildPartial0(CardDetail result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.digitizationDetails_ = digitizationDetailsBuilder_ == null
                            ? digitizationDetails_
                            : (DigitizationDetails) digitizationDetailsBuilder_.b();
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.panSuffix_ = panSuffix_;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone_5();
            }
            /**
             * Same builder, returned under the base types' declared clone return types.
             */
            @Override
            public com.google.protobuf.b.a clone_2() {
                return clone();
            }
            @Override
            public p0.a clone_3() {
                return clone();
            }
            @Override
            public q0.a clone_4() {
                return clone();
            }
            @Override
            public z.b clone_5() {
                return clone();
            }
            @Override
            public Builder setField(
                    Descriptors.f field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            @Override
            public p0.a clearField(
                    Descriptors.f field) {
                return clearField_2(field);
            }
            @Override
            public Builder clearField_2(
                    Descriptors.f field) {
                return (Builder) super.clearField_2(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.k oneof) {
                return (Builder) super.clearOneof_3(oneof);
            }
            @Override
            public p0.a clearOneof_2(
                    Descriptors.k oneof) {
                return clearOneof(oneof);
            }
            @Override
            public z.b clearOneof_3(
                    Descriptors.k oneof) {
                return clearOneof(oneof);
            }
            @Override
            public p0.a setRepeatedField(
                    Descriptors.f field,
                    int index, Object value) {
                return setRepeatedField_2(field, index, value);
            }
            @Override
            public Builder setRepeatedField_2(
                    Descriptors.f field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField_2(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.f field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public final Builder setUnknownFields(j1 unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
            @Override
            public final Builder mergeUnknownFields(j1 unknownFields) {
                return (Builder) super.mergeUnknownFields_2(unknownFields);
            }
            @Override
            public z.b mergeUnknownFields_2(j1 unknownFields) {
                return mergeUnknownFields(unknownFields);
            }
            /**
             * A CardDetail takes the typed merge below; any other message goes through the generic
             * field-by-field merge.
             */
            @Override
            public p0.a mergeFrom(p0 other) {
                return mergeFrom_12(other);
            }
            @Override
            public Builder mergeFrom_12(p0 other) {
                if (other instanceof CardDetail) {
                    return mergeFrom((CardDetail)other);
                } else {
                    super.mergeFrom_12(other);
                    return this;
                }
            }

            public Builder mergeFrom(CardDetail other) {
                // Merging the default instance changes nothing, so it returns early without
                // calling onChanged.
                if (other == CardDetail.getDefaultInstance()) return this;
                if (other.hasDigitizationDetails()) {
                    mergeDigitizationDetails(other.getDigitizationDetails());
                }
                // An empty suffix in other never clears a non-empty one here, because an empty
                // string counts as unset. The raw field is copied, so neither side converts
                // between String and g.
                if (!other.getPanSuffix().isEmpty()) {
                    panSuffix_ = other.panSuffix_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public p0.a mergeFrom(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            @Override
            public com.google.protobuf.a.a_2 mergeFrom_4(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            public Builder mergeFrom_22(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                // A null registry is rejected up front, even when the input holds no extensions.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.K();
                        switch (tag) {
                            // A tag of 0 ends the loop.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). The nested
                            // message is read into the field builder, which is created here if it
                            // does not exist yet.
                            case 10: {
                                input.B(
                                        getDigitizationDetailsFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). A later
                            // occurrence overwrites an earlier one.
                            case 18: {
                                panSuffix_ = input.J();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            default: {
                                // Unrecognised tags are kept as unknown fields, so they are
                                // written out again by writeTo.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.m();
                } finally {
                    // This runs even when parsing throws, so fields read before the failure stay
                    // in the builder and the change is still reported.
                    onChanged();
                } // finally
                return this;
            }
            /**
             * Bit 0x1 marks digitizationDetails_ as set, bit 0x2 marks panSuffix_.
             */
            private int bitField0_;

            private DigitizationDetails digitizationDetails_;
            private d1 digitizationDetailsBuilder_;

            public boolean hasDigitizationDetails() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * Never returns null; an unset field reads as the default instance.
             */
            public DigitizationDetails getDigitizationDetails() {
                if (digitizationDetailsBuilder_ == null) {
                    return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
                } else {
                    return (DigitizationDetails) digitizationDetailsBuilder_.e();
                }
            }
            /**
             * Without a field builder a null value is rejected here. Otherwise the value is handed
             * to the field builder.
             */
            public Builder setDigitizationDetails(DigitizationDetails value) {
                if (digitizationDetailsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    digitizationDetails_ = value;
                } else {
                    digitizationDetailsBuilder_.i(value);
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * The argument is built at once, so later changes to builderForValue are not seen.
             */
            public Builder setDigitizationDetails(
                    DigitizationDetails.Builder builderForValue) {
                if (digitizationDetailsBuilder_ == null) {
                    digitizationDetails_ = builderForValue.build();
                } else {
                    digitizationDetailsBuilder_.i(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            public Builder mergeDigitizationDetails(DigitizationDetails value) {
                if (digitizationDetailsBuilder_ == null) {
                    // A value that is already set and is not the default instance is merged field
                    // by field through the sub-builder. An unset or default value is simply
                    // replaced by the argument.
                    if (((bitField0_ & 0x00000001) != 0) &&
                            digitizationDetails_ != null &&
                            digitizationDetails_ !=
                                    DigitizationDetails.getDefaultInstance()) {
                        getDigitizationDetailsBuilder().mergeFrom(value);
                    } else {
                        digitizationDetails_ = value;
                    }
                } else {
                    digitizationDetailsBuilder_.g(value);
                }
                if (digitizationDetails_ != null) {
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                return this;
            }
            public Builder clearDigitizationDetails() {
                // The presence bit and both holders are cleared together, so
                // hasDigitizationDetails and getDigitizationDetails agree afterwards.
                bitField0_ = (bitField0_ & ~0x00000001);
                digitizationDetails_ = null;
                if (digitizationDetailsBuilder_ != null) {
                    digitizationDetailsBuilder_.c();
                    digitizationDetailsBuilder_ = null;
                }
                onChanged();
                return this;
            }
            /**
             * Asking for the builder marks the field present even if nothing is then set on it.
             */
            public DigitizationDetails.Builder getDigitizationDetailsBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return (DigitizationDetails.Builder) getDigitizationDetailsFieldBuilder().d();
            }
            public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
                if (digitizationDetailsBuilder_ != null) {
                    return (DigitizationDetailsOrBuilder) digitizationDetailsBuilder_.f();
                } else {
                    return digitizationDetails_ == null ?
                            DigitizationDetails.getDefaultInstance() : digitizationDetails_;
                }
            }
            private d1
            getDigitizationDetailsFieldBuilder() {
                if (digitizationDetailsBuilder_ == null) {
                    digitizationDetailsBuilder_ =
                            new d1(
                                    getDigitizationDetails(),
                                    getParentForChildren(),
                                    isClean());
                    // Once the field builder exists, digitizationDetails_ is kept null and the
                    // builder is the only holder of the value. Every accessor therefore checks
                    // digitizationDetailsBuilder_ first.
                    digitizationDetails_ = null;
                }
                return digitizationDetailsBuilder_;
            }

            private Object panSuffix_ = "";
            public String getPanSuffix() {
                Object ref = panSuffix_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs =
                            (com.google.protobuf.g) ref;
                    String s = bs.J();
                    panSuffix_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.g
            getPanSuffixBytes() {
                Object ref = panSuffix_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    panSuffix_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }
            public Builder setPanSuffix(
                    String value) {
                // Null is rejected; an empty string is accepted and still sets the presence bit.
                if (value == null) { throw new NullPointerException(); }
                panSuffix_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            public Builder clearPanSuffix() {
                // Resets to the default instance's value, "", and clears the presence bit.
                panSuffix_ = CardDetail.getDefaultInstance().getPanSuffix();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }
            public Builder setPanSuffixBytes(
                    com.google.protobuf.g value) {
                if (value == null) { throw new NullPointerException(); }
                // A value that fails checkByteStringIsUtf8 never reaches panSuffix_ or the
                // presence bit.
                com.google.protobuf.b.checkByteStringIsUtf8(value);
                panSuffix_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

        }

        /**
         * Shared empty message: panSuffix_ is "" and digitizationDetails_ is null.
         */
        private static final CardDetail DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CardDetail();
        }

        public static CardDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final util.ed.z
                PARSER = new com.google.protobuf.c() {
            @Override
            public CardDetail parsePartialFrom(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Any failure still builds what was read so far and hands it to the exception. A
                // plain IOException is first wrapped as InvalidProtocolBufferException.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom_22(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.j(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.a().j(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .j(builder.buildPartial());
                }
                // buildPartial skips the isInitialized check that build() makes.
                return builder.buildPartial();
            }
        };

        public static util.ed.z parser() {
            return PARSER;
        }

        @Override
        public util.ed.z getParserForType() {
            return PARSER;
        }

        @Override
        public CardDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public q0 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

    }

    public interface CardDetailOrBuilder extends
            r0 {

        List findInitializationErrors();
        @Override
        Map getAllFields();
        @Override
        p0 getDefaultInstanceForType();
        @Override
        q0 getDefaultInstanceForType_2();
        @Override
        Descriptors.b getDescriptorForType();
        DigitizationDetails getDigitizationDetails();
        DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder();
        @Override
        Object getField(Descriptors.f field);
        String getInitializationErrorString();
        Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);
        String getPanSuffix();
        com.google.protobuf.g
        getPanSuffixBytes();
        Object getRepeatedField(Descriptors.f field, int index);
        int getRepeatedFieldCount(Descriptors.f field);
        @Override
        j1 getUnknownFields();
        boolean hasDigitizationDetails();
        @Override
        boolean hasField(Descriptors.f field);
        boolean hasOneof(Descriptors.k oneof);
        @Override
        boolean isInitialized();
    }

}
