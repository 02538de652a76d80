package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.b0;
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
 * Holds the descriptor and field accessor table shared by CardDigitizationResult and its Builder.
 */
public final class DataModel {

    private static final Descriptors.b
            internal_static_CardDigitizationResult_descriptor;
    private static final
    z.d
            internal_static_CardDigitizationResult_fieldAccessorTable;

    /**
     * Protobuf interface {@code DigitizationDetail}
     */
    public interface DigitizationDetailOrBuilder extends
            r0 {

        /**
         * Read accessors for DigitizationDetail; the digitizationDetail getters of
         * CardDigitizationResult and its Builder return this type.
         */
        List findInitializationErrors();

        @Override
        Map getAllFields();

        String getDPanId();

        com.google.protobuf.g
        getDPanIdBytes();

        @Override
        p0 getDefaultInstanceForType();

        @Override
        q0 getDefaultInstanceForType_2();

        @Override
        Descriptors.b getDescriptorForType();

        String getFPanId();

        com.google.protobuf.g
        getFPanIdBytes();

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

    /**
     * Protobuf type {@code CardDigitizationResult}
     */
    public static final class CardDigitizationResult extends
            z implements
            CardDigitizationResultOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use CardDigitizationResult.newBuilder() to construct.
        private CardDigitizationResult(z.b builder) {
            super(builder);
            status_ = 0;
            memoizedIsInitialized = -1;
        }

        private CardDigitizationResult() {
            memoizedIsInitialized = -1;
            status_ = 0;
        }

        public Object newInstance(
                z.e unused) {
            return new CardDigitizationResult();
        }

        public static final Descriptors.b
        getDescriptor() {
            return DataModel.internal_static_CardDigitizationResult_descriptor;
        }

        @Override
        public z.d
        internalGetFieldAccessorTable() {
            return DataModel.internal_static_CardDigitizationResult_fieldAccessorTable
                    .d(
                            CardDigitizationResult.class, Builder.class);
        }

        private int bitField0_;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private boolean success_ = false;

        /**
         * <code>bool success = 1;</code>
         *
         * @return The success.
         */
        @Override
        public boolean getSuccess() {
            return success_;
        }

        public static final int STATUS_FIELD_NUMBER = 2;
        private int status_ = 0;

        /**
         * <code>.DigitalCardStatus status = 2;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }

        /**
         * <code>.DigitalCardStatus status = 2;</code>
         *
         * @return The status.
         */
        @Override
        public DigitalCardStatus getStatus() {
            // Numbers not known to DigitalCardStatus come back as UNRECOGNIZED. getStatusValue
            // still returns the raw number.
            DigitalCardStatus result = DigitalCardStatus.forNumber(status_);
            return result == null ? DigitalCardStatus.UNRECOGNIZED : result;
        }

        public static final int DIGITIZATIONDETAIL_FIELD_NUMBER = 3;
        private DigitizationDetail digitizationDetail_;

        /**
         * <code>.DigitizationDetail digitizationDetail = 3;</code>
         *
         * @return Whether the digitizationDetail field is set.
         */
        @Override
        public boolean hasDigitizationDetail() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>.DigitizationDetail digitizationDetail = 3;</code>
         *
         * @return The digitizationDetail.
         */
        @Override
        public DigitizationDetail getDigitizationDetail() {
            // An unset field reads as the shared default instance, never null; use
            // hasDigitizationDetail to tell unset from empty.
            return digitizationDetail_ == null ? DigitizationDetail.getDefaultInstance() : digitizationDetail_;
        }

        /**
         * <code>.DigitizationDetail digitizationDetail = 3;</code>
         */
        @Override
        public DigitizationDetailOrBuilder getDigitizationDetailOrBuilder() {
            return digitizationDetail_ == null ? DigitizationDetail.getDefaultInstance() : digitizationDetail_;
        }

        private byte memoizedIsInitialized;

        /**
         * memoizedIsInitialized is -1 until the first call. This message has no required fields,
         * so the first call always caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Follows proto3 rules: success is written only when true, status only when it differs
         * from NOT_DIGITIZED's number, and the detail only when its presence bit is set. Fields go
         * out in field-number order, then any unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (success_ != false) {
                output.l0(1, success_);
            }
            if (status_ != DigitalCardStatus.NOT_DIGITIZED.getNumber()) {
                output.t0(2, status_);
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                output.G0(3, getDigitizationDetail());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (success_ != false) {
                size += CodedOutputStream
                        .e(1, success_);
            }
            if (status_ != DigitalCardStatus.NOT_DIGITIZED.getNumber()) {
                size += CodedOutputStream
                        .l(2, status_);
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream.G(3, getDigitizationDetail());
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
            if (!(obj instanceof CardDigitizationResult)) {
                return super.equals(obj);
            }
            CardDigitizationResult other = (CardDigitizationResult) obj;

            if (getSuccess()
                    != other.getSuccess()) return false;
            // Compares the raw numbers, so two different unrecognized status values are not equal
            // even though getStatus returns UNRECOGNIZED for both.
            if (status_ != other.status_) return false;
            if (hasDigitizationDetail() != other.hasDigitizationDetail()) return false;
            if (hasDigitizationDetail()) {
                if (!getDigitizationDetail()
                        .equals(other.getDigitizationDetail())) return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + SUCCESS_FIELD_NUMBER;
            hash = (53 * hash) + b0.c(
                    getSuccess());
            hash = (37 * hash) + STATUS_FIELD_NUMBER;
            hash = (53 * hash) + status_;
            if (hasDigitizationDetail()) {
                hash = (37 * hash) + DIGITIZATIONDETAIL_FIELD_NUMBER;
                hash = (53 * hash) + getDigitizationDetail().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CardDigitizationResult parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data);
        }

        public static CardDigitizationResult parseFrom(
                ByteBuffer data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.g data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.g data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data);
        }

        public static CardDigitizationResult parseFrom(
                byte[] data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(InputStream input)
                throws IOException {
            return (CardDigitizationResult) x.parseWithIOException(PARSER, input);
        }

        public static CardDigitizationResult parseFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardDigitizationResult) x.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CardDigitizationResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardDigitizationResult) x.parseDelimitedWithIOException(PARSER, input);
        }

        public static CardDigitizationResult parseDelimitedFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardDigitizationResult) x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.h input)
                throws IOException {
            return (CardDigitizationResult) x.parseWithIOException(PARSER, input);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws IOException {
            return (CardDigitizationResult) x.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CardDigitizationResult prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a fresh builder, which skips merging an empty message.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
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
         * Protobuf type {@code CardDigitizationResult}
         */
        public static final class Builder extends
                z.b implements
                CardDigitizationResultOrBuilder {
            public static final Descriptors.b
            getDescriptor() {
                return DataModel.internal_static_CardDigitizationResult_descriptor;
            }

            @Override
            public z.d
            internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardDigitizationResult_fieldAccessorTable
                        .d(
                                CardDigitizationResult.class, Builder.class);
            }

            // Construct using DataModel.CardDigitizationResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    z.c parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When x.alwaysUseFieldBuilders is set, the nested detail builder is created eagerly
             * in the constructor instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (x
                        .alwaysUseFieldBuilders) {
                    getDigitizationDetailFieldBuilder();
                }
            }

            /**
             * Clears presence bits and values, and discards any nested builder so the next access
             * starts from the default instance again.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                success_ = false;
                status_ = 0;
                digitizationDetail_ = null;
                if (digitizationDetailBuilder_ != null) {
                    digitizationDetailBuilder_.c();
                    digitizationDetailBuilder_ = null;
                }
                return this;
            }

            /**
             * These return this same builder, each typed as a different parent builder type.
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
                return DataModel.internal_static_CardDigitizationResult_descriptor;
            }

            @Override
            public CardDigitizationResult getDefaultInstanceForType() {
                return CardDigitizationResult.getDefaultInstance();
            }

            @Override
            public q0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public CardDigitizationResult build() {
                CardDigitizationResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a.a_2.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardDigitizationResult buildPartial() {
                CardDigitizationResult result = new CardDigitizationResult(this);
                // When no presence bit is set, the result keeps the defaults from the constructor.
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Builder presence bits map onto message bits: builder 0x1 is success, 0x2 status, 0x4
             * digitizationDetail, while the message keeps a bit only for digitizationDetail, at
             * 0x1. For example, a builder with bitField0_ = 0x6 copies status and the detail and
             * leaves the result with bitField0_ = 0x1. success and status are copied only when
             * their bits are set, so unset ones keep the constructor values false and 0.
             */
            private void buildPartial0(CardDigitizationResult result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.success_ = success_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.status_ = status_;
                }
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.digitizationDetail_ = digitizationDetailBuilder_ == null
                            ? digitizationDetail_
                            : (DigitizationDetail) digitizationDetailBuilder_.b();
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ |= to_bitField0_;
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

            @Override
            public p0.a mergeFrom(p0 other) {
                return mergeFrom_12(other);
            }

            @Override
            public Builder mergeFrom_12(p0 other) {
                if (other instanceof CardDigitizationResult) {
                    return mergeFrom((CardDigitizationResult) other);
                } else {
                    super.mergeFrom_12(other);
                    return this;
                }
            }

            /**
             * Merging the default instance is a no-op. Otherwise only non-default scalars
             * overwrite this builder's values, and the detail is merged rather than replaced.
             * Unknown fields are combined.
             */
            public Builder mergeFrom(CardDigitizationResult other) {
                if (other == CardDigitizationResult.getDefaultInstance()) return this;
                if (other.getSuccess() != false) {
                    setSuccess(other.getSuccess());
                }
                // A status of 0 in other is treated as unset and never overwrites this builder's
                // status.
                if (other.status_ != 0) {
                    setStatusValue(other.getStatusValue());
                }
                if (other.hasDigitizationDetail()) {
                    mergeDigitizationDetail(other.getDigitizationDetail());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public com.google.protobuf.a.a_2 mergeFrom_4(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            public p0.a mergeFrom(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            /**
             * Reads tags until end of input or an end-group tag. Tags follow protobuf's field
             * number << 3 | wire type, so 8 is field 1 varint, 16 is field 2 varint and 26 is
             * field 3 length-delimited. Any other tag, including ones from newer schemas, is kept
             * as an unknown field rather than dropped.
             */
            public Builder mergeFrom_22(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws IOException {
                // A null registry is rejected before any bytes are consumed.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.K();
                        switch (tag) {
                            // Tag 0 means the input is exhausted.
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                success_ = input.q();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 8
                            case 16: {
                                // The raw number is stored without checking it against
                                // DigitalCardStatus, so values this build does not know survive a
                                // round trip.
                                status_ = input.t();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            case 26: {
                                input.B(
                                        getDigitizationDetailFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            default: {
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
                    onChanged();
                } // finally
                return this;
            }

            private int bitField0_;

            private boolean success_;

            /**
             * <code>bool success = 1;</code>
             *
             * @return The success.
             */
            @Override
            public boolean getSuccess() {
                return success_;
            }

            /**
             * <code>bool success = 1;</code>
             *
             * @param value The success to set.
             * @return This builder for chaining.
             */
            public Builder setSuccess(boolean value) {

                success_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * <code>bool success = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSuccess() {
                // Clearing drops the presence bit as well as the value.
                bitField0_ = (bitField0_ & ~0x00000001);
                success_ = false;
                onChanged();
                return this;
            }

            private int status_ = 0;

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @return The enum numeric value on the wire for status.
             */
            @Override
            public int getStatusValue() {
                return status_;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @param value The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public Builder setStatusValue(int value) {
                status_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @return The status.
             */
            @Override
            public DigitalCardStatus getStatus() {
                DigitalCardStatus result = DigitalCardStatus.forNumber(status_);
                return result == null ? DigitalCardStatus.UNRECOGNIZED : result;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(DigitalCardStatus value) {
                // Enum values cannot be null; an unknown number can be set with setStatusValue
                // instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                status_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                // Resets to 0, the value that mergeFrom treats as unset.
                bitField0_ = (bitField0_ & ~0x00000002);
                status_ = 0;
                onChanged();
                return this;
            }

            private DigitizationDetail digitizationDetail_;
            private d1 digitizationDetailBuilder_;

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             *
             * @return Whether the digitizationDetail field is set.
             */
            @Override
            public boolean hasDigitizationDetail() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             *
             * @return The digitizationDetail.
             */
            @Override
            public DigitizationDetail getDigitizationDetail() {
                // Reads from the nested builder once one exists, since digitizationDetail_ is null
                // from then on.
                if (digitizationDetailBuilder_ == null) {
                    return digitizationDetail_ == null ? DigitizationDetail.getDefaultInstance() : digitizationDetail_;
                } else {
                    return (DigitizationDetail) digitizationDetailBuilder_.e();
                }
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            public Builder setDigitizationDetail(DigitizationDetail value) {
                if (digitizationDetailBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    digitizationDetail_ = value;
                } else {
                    digitizationDetailBuilder_.i(value);
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            public Builder setDigitizationDetail(
                    DigitizationDetail.Builder builderForValue) {
                // builderForValue is built at once, so later changes to that builder do not affect
                // this field.
                if (digitizationDetailBuilder_ == null) {
                    digitizationDetail_ = builderForValue.build();
                } else {
                    digitizationDetailBuilder_.i(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            public Builder mergeDigitizationDetail(DigitizationDetail value) {
                // Merging only goes field by field when a non-default value is already present;
                // otherwise the incoming value simply replaces the field.
                if (digitizationDetailBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0)
                            && digitizationDetail_ != null
                            && digitizationDetail_ != DigitizationDetail.getDefaultInstance()) {
                        getDigitizationDetailBuilder().mergeFrom(value);
                    } else {
                        digitizationDetail_ = value;
                    }
                } else {
                    digitizationDetailBuilder_.g(value);
                }
                if (digitizationDetail_ != null) {
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                return this;
            }

            /**
             * Calling this marks the field present even if the returned builder is never changed,
             * so a later build writes field 3.
             */
            public DigitizationDetail.Builder getDigitizationDetailBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return (DigitizationDetail.Builder) getDigitizationDetailFieldBuilder().d();
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            @Override
            public DigitizationDetailOrBuilder getDigitizationDetailOrBuilder() {
                // Gives a read view without building; the nested builder's current state is used
                // when it exists.
                if (digitizationDetailBuilder_ != null) {
                    return (DigitizationDetailOrBuilder) digitizationDetailBuilder_.f();
                } else {
                    return digitizationDetail_ == null ?
                            DigitizationDetail.getDefaultInstance() : digitizationDetail_;
                }
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            private d1
            getDigitizationDetailFieldBuilder() {
                // Creates the nested builder lazily, seeded from the current value, and then nulls
                // digitizationDetail_. From then on the nested builder is the only holder of the
                // value, which is why every getter and setter checks digitizationDetailBuilder_
                // first. Code that reads digitizationDetail_ directly after this point sees null.
                if (digitizationDetailBuilder_ == null) {
                    digitizationDetailBuilder_ = new d1(
                            getDigitizationDetail(), getParentForChildren(), isClean());
                    digitizationDetail_ = null;
                }
                return digitizationDetailBuilder_;
            }

            /**
             * The nested builder is discarded as well as the value, so a later
             * getDigitizationDetailBuilder starts fresh rather than reusing the old state.
             */
            public Builder clearDigitizationDetail() {
                bitField0_ = (bitField0_ & ~0x00000004);
                digitizationDetail_ = null;
                if (digitizationDetailBuilder_ != null) {
                    digitizationDetailBuilder_.c();
                    digitizationDetailBuilder_ = null;
                }
                onChanged();
                return this;
            }

        }

        /**
         * One immutable empty instance is shared by getDefaultInstance, newBuilder and unset
         * detail getters.
         */
        private static final CardDigitizationResult DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CardDigitizationResult();
        }

        public static CardDigitizationResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final util.ed.z
                PARSER = new com.google.protobuf.c() {
            // Every failure leaves as an InvalidProtocolBufferException carrying the builder's
            // partial state. A plain IOException is wrapped so callers see one exception type.
            // buildPartial is used rather than build, so the partial message is returned without
            // an initialization check.
            @Override
            public CardDigitizationResult parsePartialFrom(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws InvalidProtocolBufferException {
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
        public CardDigitizationResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
