package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.r0;
import com.google.protobuf.x;
import com.google.protobuf.z;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Holds the DigitizationDetail message type together with its builder, its parser and the read
 * interfaces shared by the message and the builder.
 */
public final class DataModel {
    /**
     * Entry 0 of getDescriptor().H() is used as the descriptor for DigitizationDetail and for its
     * Builder, so that list position has to stay the DigitizationDetail type.
     */
    private static final Descriptors.b internal_static_DigitizationDetail_descriptor = (Descriptors.b) getDescriptor()
            .H().get(0);
    // Assigned in the static initialization of the descriptor file.
    private static final z.d internal_static_DigitizationDetail_fieldAccessorTable;

    /**
     * Read contract for a message that holds a list of DigitizationDetail items. getItems(index)
     * and getItemsOrBuilder(index) index into the same list whose size getItemsCount reports.
     */
    public interface DigitizationDetailsOrBuilder extends r0 {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        @Override
        p0 getDefaultInstanceForType();

        @Override
        q0 getDefaultInstanceForType_2();

        @Override
        Descriptors.b getDescriptorForType();

        @Override
        Object getField(Descriptors.f field);

        String getInitializationErrorString();

        DigitizationDetail getItems(int index);

        int getItemsCount();

        List<DigitizationDetail> getItemsList();

        DigitizationDetailOrBuilder getItemsOrBuilder(int index);

        List<? extends DigitizationDetailOrBuilder> getItemsOrBuilderList();

        Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);

        Object getRepeatedField(Descriptors.f field, int index);

        int getRepeatedFieldCount(Descriptors.f field);

        @Override
        j1 getUnknownFields();

        @Override
        boolean hasField(Descriptors.f field);

        boolean hasOneof(Descriptors.k oneof);

        @Override
        boolean isInitialized();
    }

/**
 * Protobuf type {@code DigitizationDetail}
 */
    public static final class DigitizationDetail extends
            z implements
            DigitizationDetailOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use DigitizationDetail.newBuilder() to construct.
        private DigitizationDetail(z.b builder) {
            // Field values arrive later through buildPartial0, which copies only the fields whose
            // builder bits are set. Unset fields keep the empty-string initializers.
            super(builder);
        }

        public static final Descriptors.b getDescriptor() {
            return internal_static_DigitizationDetail_descriptor;
        }
        /**
         * Used for DEFAULT_INSTANCE and newInstance. Both string fields start as "", which is the
         * value writeTo treats as absent.
         */
        private DigitizationDetail() {
            dPanId_ = "";
            fPanId_ = "";
        }

        public Object newInstance(
                z.e unused) {
            return new DigitizationDetail();
        }

        @Override
        public z.d internalGetFieldAccessorTable() {
            return DataModel.internal_static_DigitizationDetail_fieldAccessorTable
                    .d(DigitizationDetail.class, Builder.class);
        }

        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a fresh Builder and skips
            // mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }


        public static final int DPANID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a g and is swapped between the two forms on demand. It is
         * volatile so a swapped value written by one thread is seen whole by another; a race only
         * repeats the conversion, because both forms carry the same text.
         */
        @SuppressWarnings("serial")
        private volatile Object dPanId_ = "";

        /**
         * <code>string dPanId = 1;</code>
         * @return The dPanId.
         */
        @Override
        public String getDPanId() {
            // The first String read converts a stored g once with J() and keeps the String, so
            // later reads return it directly.
            Object ref = dPanId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                String s = bs.J();
                dPanId_ = s;
                return s;
            }
        }
        /**
         * <code>string dPanId = 1;</code>
         * @return The bytes for dPanId.
         */
        @Override
        public com.google.protobuf.g getDPanIdBytes() {
            // Mirror of getDPanId: a stored String is converted once with g.n and the result
            // replaces it for later byte reads.
            Object ref = dPanId_;
            if (ref instanceof String) {
                com.google.protobuf.g b =
                        com.google.protobuf.g.n(
                                (String) ref);
                dPanId_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        /**
         * Field 2 is a length-delimited string, so its wire tag is (2 << 3) | 2 = 18, matching
         * case 18 in mergeFrom_22.
         */
        public static final int FPANID_FIELD_NUMBER = 2;
        @SuppressWarnings("serial")
        private volatile Object fPanId_ = "";

        /**
         * <code>string fPanId = 2;</code>
         * @return The fPanId.
         */
        @Override
        public String getFPanId() {
            Object ref = fPanId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                String s = bs.J();
                fPanId_ = s;
                return s;
            }
        }
        /**
         * <code>string fPanId = 2;</code>
         * @return The bytes for fPanId.
         */
        @Override
        public com.google.protobuf.g getFPanIdBytes() {
            Object ref = fPanId_;
            if (ref instanceof String) {
                com.google.protobuf.g b =
                        com.google.protobuf.g.n(
                                (String) ref);
                fPanId_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        /**
         * Values are -1 = not yet checked, 1 = initialized, 0 = not initialized. No field here is
         * required, so the check always stores and returns 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Empty strings are not written at all. Parsing the output leaves the field at its ""
            // default, so an empty value and an absent value look the same after a round trip.
            if (!x.isStringEmpty(dPanId_)) {
                x.writeString(output, 1, dPanId_);
            }
            if (!x.isStringEmpty(fPanId_)) {
                x.writeString(output, 2, fPanId_);
            }
            // Unknown fields kept from parsing are written after the known ones, so data this
            // class does not model survives re-serialization.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The message is immutable, so the first
            // result can be cached.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // The skips must stay the same as in writeTo, otherwise the reported size would not
            // match the bytes written.
            if (!x.isStringEmpty(dPanId_)) {
                size += x.computeStringSize(1, dPanId_);
            }
            if (!x.isStringEmpty(fPanId_)) {
                size += x.computeStringSize(2, fPanId_);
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
            if (!(obj instanceof DigitizationDetail)) {
                // Objects of any other type are left to the superclass comparison.
                return super.equals(obj);
            }
            DigitizationDetail other = (DigitizationDetail) obj;

            // Compared through the getters so that a String on one side and a g on the other still
            // compare by text.
            if (!getDPanId()
                    .equals(other.getDPanId())) return false;
            if (!getFPanId()
                    .equals(other.getFPanId())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 stands for "not computed", so a hash that works out to exactly 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each step multiplies by a prime before adding the next part; the first step gives 41
            // * 19 = 779 plus the descriptor hash. Field numbers are mixed in so that equal
            // strings in different fields give different hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + DPANID_FIELD_NUMBER;
            hash = (53 * hash) + getDPanId().hashCode();
            hash = (37 * hash) + FPANID_FIELD_NUMBER;
            hash = (53 * hash) + getFPanId().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DigitizationDetail parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data);
        }
        public static DigitizationDetail parseFrom(
                java.nio.ByteBuffer data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.g data)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.g data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data);
        }
        public static DigitizationDetail parseFrom(
                byte[] data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(java.io.InputStream input)
                throws IOException {
            // Stream overloads go through x.parseWithIOException, so they declare IOException,
            // while the buffer and array overloads declare InvalidProtocolBufferException.
            return (DigitizationDetail) x.parseWithIOException(PARSER, input);
        }
        public static DigitizationDetail parseFrom(
                java.io.InputStream input,
                q extensionRegistry)
                throws IOException {
            return (DigitizationDetail) x.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static DigitizationDetail parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed message, so several messages can be read one after another
            // from the same stream.
            return (DigitizationDetail) x.parseDelimitedWithIOException(PARSER, input);
        }

        public static DigitizationDetail parseDelimitedFrom(
                java.io.InputStream input,
                q extensionRegistry)
                throws IOException {
            return (DigitizationDetail) x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.h input)
                throws IOException {
            return (DigitizationDetail) x.parseWithIOException(PARSER, input);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws IOException {
            return (DigitizationDetail) x.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            // Every new builder starts from the default instance, so all fields begin as "" with
            // no bits set.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DigitizationDetail prototype) {
            // The prototype's non-empty fields are copied on top of the defaults; an empty field
            // stays unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType(
                z.c parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public q0 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }
        /**
         * Protobuf type {@code DigitizationDetail}
         */
        public static final class Builder extends
                z.b implements
                DigitizationDetailOrBuilder {
            public static final Descriptors.b getDescriptor() {
                return DataModel.internal_static_DigitizationDetail_descriptor;
            }

            @Override
            public Descriptors.b getDescriptorForType() {
                return DataModel.internal_static_DigitizationDetail_descriptor;
            }

            @Override
            public z.d
            internalGetFieldAccessorTable() {
                return DataModel.internal_static_DigitizationDetail_fieldAccessorTable
                        .d(DigitizationDetail.class, Builder.class);
            }

            // Construct using DataModel.DigitizationDetail.newBuilder()
            private Builder() {
            }

            private Builder(
                    z.c parent) {
                super(parent);
            }
            @Override
            @SuppressWarnings("CatchAndPrintStackTrace")
            public Builder clear() {
                super.clear();
                // The bits must be cleared together with the values, otherwise buildPartial0 would
                // still copy the reset fields.
                bitField0_ = 0;
                dPanId_ = "";
                fPanId_ = "";
                return this;
            }

            /**
             * This method and the other numbered clear, clone, clearField, clearOneof,
             * setRepeatedField, mergeUnknownFields and mergeFrom variants all forward to the one
             * real implementation. Each exposes it under the return type a supertype expects.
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
            public DigitizationDetail getDefaultInstanceForType() {
                return DigitizationDetail.getDefaultInstance();
            }

            @Override
            public q0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public DigitizationDetail build() {
                DigitizationDetail result = buildPartial();
                // Can never throw here, because isInitialized always returns true for this type,
                // but the check keeps build() consistent with buildPartial().
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a.a_2
                            .newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DigitizationDetail buildPartial() {
                DigitizationDetail result = new DigitizationDetail(this);
                // With no bits set the result keeps the constructor defaults, so the copy is
                // skipped entirely.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            private void buildPartial0(DigitizationDetail result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    // The stored object is shared as it is, String or g, so no conversion happens
                    // at build time.
                    result.dPanId_ = dPanId_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.fPanId_ = fPanId_;
                }
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone_5();
            }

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
            public Builder clearField_2(
                    Descriptors.f field) {
                return (Builder) super.clearField_2(field);
            }

            @Override
            public p0.a clearField(Descriptors.f field) {
                return clearField_2(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.k oneof) {
                return (Builder) super.clearOneof_3(oneof);
            }

            @Override
            public p0.a clearOneof_2(Descriptors.k oneof) {
                return clearOneof(oneof);
            }

            @Override
            public z.b clearOneof_3(Descriptors.k oneof) {
                return clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField_2(
                    Descriptors.f field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField_2(field, index, value);
            }

            @Override
            public p0.a setRepeatedField(Descriptors.f field, int index, Object value) {
                return setRepeatedField_2(field, index, value);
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

            @Override
            public Builder mergeFrom_12(p0 other) {
                // Only a DigitizationDetail takes the typed path; any other message goes to the
                // superclass's general merge.
                if (other instanceof DigitizationDetail) {
                    return mergeFrom((DigitizationDetail)other);
                } else {
                    super.mergeFrom_12(other);
                    return this;
                }
            }

            @Override
            public p0.a mergeFrom(p0 other) {
                return mergeFrom_12(other);
            }

            public Builder mergeFrom(DigitizationDetail other) {
                // Merging the default instance can change nothing, so it returns early.
                if (other == DigitizationDetail.getDefaultInstance()) return this;
                // Empty strings in other never overwrite a value here, so a merge cannot clear a
                // field. Use clearDPanId or clearFPanId for that.
                if (!other.getDPanId().isEmpty()) {
                    // The raw field is copied rather than the getter's result, so a g is not
                    // converted just to be merged.
                    dPanId_ = other.dPanId_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getFPanId().isEmpty()) {
                    fPanId_ = other.fPanId_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                // Called even when only unknown fields changed, so listeners see every merge.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom_22(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                // A null registry is rejected before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag of 0 means the end of input.
                        int tag = input.K();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
                            case 10: {
                                dPanId_ = input.J();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                fPanId_ = input.J();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            default: {
                                // Tags this class does not know are kept as unknown fields. A
                                // false result stops the loop, the same as end of input.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.m();
                } finally {
                    // Runs on success and on failure, so fields read before an error are still
                    // reported as changed.
                    onChanged();
                } // finally
                return this;
            }

            @Override
            public com.google.protobuf.a.a_2 mergeFrom_4(com.google.protobuf.h input, q extensionRegistry)
                    throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            public p0.a mergeFrom(com.google.protobuf.h input, q extensionRegistry) throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            private int bitField0_;

            /**
             * Same String-or-g form as the message field, converted lazily by the getters below.
             */
            private Object dPanId_ = "";
            /**
             * <code>string dPanId = 1;</code>
             * @return The dPanId.
             */
            @SuppressWarnings({"CatchAndPrintStackTrace", "unused"})
            public String getDPanId() {
                Object ref = dPanId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs =
                            (com.google.protobuf.g) ref;
                    String s = bs.J();
                    dPanId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string dPanId = 1;</code>
             * @return The bytes for dPanId.
             */
            public com.google.protobuf.g getDPanIdBytes() {
                Object ref = dPanId_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n(
                                    (String) ref);
                    dPanId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }
            /**
             * <code>string dPanId = 1;</code>
             * @param value The dPanId to set.
             * @return This builder for chaining.
             */
            public Builder setDPanId(
                    String value) {
                // Null is rejected; to reset the field use clearDPanId, which stores "".
                if (value == null) { throw new NullPointerException(); }
                dPanId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * <code>string dPanId = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearDPanId() {
                // Resetting to the default instance's value gives "". Clearing bit 1 means
                // buildPartial0 does not copy it.
                dPanId_ = getDefaultInstance().getDPanId();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }
            /**
             * <code>string dPanId = 1;</code>
             * @param value The bytes for dPanId to set.
             * @return This builder for chaining.
             */
            public Builder setDPanIdBytes(
                    com.google.protobuf.g value) {
                if (value == null) { throw new NullPointerException(); }
                // Bytes that are not valid UTF-8 are rejected here, so getDPanId can always turn
                // the stored value back into a String.
                checkByteStringIsUtf8(value);
                dPanId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private Object fPanId_ = "";
            /**
             * <code>string fPanId = 2;</code>
             * @return The fPanId.
             */
            @SuppressWarnings({"CatchAndPrintStackTrace", "unused"})
            public String getFPanId() {
                Object ref = fPanId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs =
                            (com.google.protobuf.g) ref;
                    String s = bs.J();
                    fPanId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string fPanId = 2;</code>
             * @return The bytes for fPanId.
             */
            public com.google.protobuf.g getFPanIdBytes() {
                Object ref = fPanId_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n(
                                    (String) ref);
                    fPanId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }
            /**
             * <code>string fPanId = 2;</code>
             * @param value The fPanId to set.
             * @return This builder for chaining.
             */
            public Builder setFPanId(
                    String value) {
                // Null is rejected; to reset the field use clearFPanId, which stores "".
                if (value == null) { throw new NullPointerException(); }
                fPanId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            /**
             * <code>string fPanId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearFPanId() {
                // Resets to "" and clears bit 2, so buildPartial0 leaves the built field at its
                // default.
                fPanId_ = getDefaultInstance().getFPanId();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }
            /**
             * <code>string fPanId = 2;</code>
             * @param value The bytes for fPanId to set.
             * @return This builder for chaining.
             */
            public Builder setFPanIdBytes(
                    com.google.protobuf.g value) {
                if (value == null) { throw new NullPointerException(); }
                // Rejects bytes that are not valid UTF-8 before they are stored.
                checkByteStringIsUtf8(value);
                fPanId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
        }

        /**
         * Shared empty message. toBuilder, newBuilder and the builder's mergeFrom check for it by
         * identity.
         */
        private static final DigitizationDetail DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DigitizationDetail();
        }

        public static DigitizationDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final util.ed.z
                PARSER = new com.google.protobuf.c() {
            @Override
            @SuppressWarnings("CatchAndPrintStackTrace")
            public DigitizationDetail parsePartialFrom(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A fresh builder per call, so concurrent parses never share state.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom_22(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On each failure path the exception is rethrown together with buildPartial()
                    // of the fields read so far, and any other IOException is wrapped into an
                    // InvalidProtocolBufferException first.
                    throw e.j(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.a().j(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .j(builder.buildPartial());
                }
                // buildPartial, not build, so no initialization check is made; for this type the
                // check could not fail anyway.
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
        public DigitizationDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read methods shared by DigitizationDetail and its Builder, so code that only reads can take
     * either one.
     */
    public interface DigitizationDetailOrBuilder extends
            r0 {

        List findInitializationErrors();

        @Override
        Map getAllFields();

        /**
         * <code>string dPanId = 1;</code>
         * @return The dPanId.
         */
        String getDPanId();
        /**
         * <code>string dPanId = 1;</code>
         * @return The bytes for dPanId.
         */
        com.google.protobuf.g getDPanIdBytes();

        @Override
        p0 getDefaultInstanceForType();

        @Override
        q0 getDefaultInstanceForType_2();

        @Override
        Descriptors.b getDescriptorForType();

        /**
         * <code>string fPanId = 2;</code>
         * @return The fPanId.
         */
        String getFPanId();
        /**
         * <code>string fPanId = 2;</code>
         * @return The bytes for fPanId.
         */
        com.google.protobuf.g getFPanIdBytes();

        @Override
        Object getField(Descriptors.f field);

        String getInitializationErrorString();

        Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);

        Object getRepeatedField(Descriptors.f field, int index);

        int getRepeatedFieldCount(Descriptors.f field);

        @Override
        j1 getUnknownFields();

        @Override
        boolean hasField(Descriptors.f field);

        boolean hasOneof(Descriptors.k oneof);

        @Override
        boolean isInitialized();
    }
}
