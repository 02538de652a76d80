package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.f0;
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

import util.ed.e0;

/**
 * Holds the CardDigitizationRequest and CardDigitizationResponse message types together with the
 * static descriptors and field accessor tables they resolve against.
 */
public final class DataModel {

    /**
     * Read access shared by a CardDigitizationResponse message and its Builder, so code that only
     * reads fields can accept either one.
     */
    public interface CardDigitizationResponseOrBuilder extends r0 {

        List findInitializationErrors();

        @Override
        Map getAllFields();

        /**
         * <code>string authenticationData = 1;</code>
         * @return The authenticationData.
         */
        String getAuthenticationData();
        /**
         * <code>string authenticationData = 1;</code>
         * @return The bytes for authenticationData.
         */
        com.google.protobuf.g
            getAuthenticationDataBytes();

        @Override
        p0 getDefaultInstanceForType();

        @Override
        q0 getDefaultInstanceForType_2();

        @Override
        Descriptors.b getDescriptorForType();

        /**
         * <code>string encryptedPassData = 2;</code>
         * @return The encryptedPassData.
         */
        String getEncryptedPassData();
        /**
         * <code>string encryptedPassData = 2;</code>
         * @return The bytes for encryptedPassData.
         */
        com.google.protobuf.g
            getEncryptedPassDataBytes();

        /**
         * <code>string ephemeralPublicKey = 3;</code>
         * @return The ephemeralPublicKey.
         */
        String getEphemeralPublicKey();
        /**
         * <code>string ephemeralPublicKey = 3;</code>
         * @return The bytes for ephemeralPublicKey.
         */
        com.google.protobuf.g
            getEphemeralPublicKeyBytes();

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
     * Protobuf type {@code CardDigitizationResponse}
     */
    public static final class CardDigitizationResponse extends
            z implements
            CardDigitizationResponseOrBuilder {

        /**
         * Each string field holds either a String or its encoded byte form. The getters swap in
         * whichever form was last asked for, so each conversion is paid once per direction.
         */
        private volatile Object authenticationData_ = "";
        private volatile Object encryptedPassData_ = "";
        private volatile Object ephemeralPublicKey_ = "";

        /**
         * Protobuf type {@code CardDigitizationResponse}
         */
        public static final class Builder extends
                z.b implements
                CardDigitizationResponseOrBuilder {
            public static final Descriptors.b
                getDescriptor() {
                return DataModel.internal_static_CardDigitizationResponse_descriptor;
            }

            /**
             * Must name the same message and builder classes as the descriptor returned by
             * getDescriptorForType, or reflective field access resolves against the wrong types.
             */
            @Override
            public z.d
                internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardDigitizationResponse_fieldAccessorTable
                    .d(
                        CardDigitizationResponse.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(
                z.c parent) {
                super(parent);
            }

            /**
             * Resets every field to "" and drops all set bits, so a later build yields a message
             * equal to the default instance.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                authenticationData_ = "";
                encryptedPassData_ = "";
                ephemeralPublicKey_ = "";
                return this;
            }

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
                return DataModel.internal_static_CardDigitizationResponse_descriptor;
            }

            @Override
            public CardDigitizationResponse getDefaultInstanceForType() {
                return CardDigitizationResponse.getDefaultInstance();
            }

            @Override
            public q0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * isInitialized is always true here because the message has no required fields, so
             * this throw cannot fire for this type.
             */
            @Override
            public CardDigitizationResponse build() {
                CardDigitizationResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a.a_2.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardDigitizationResponse buildPartial() {
                CardDigitizationResponse result = new CardDigitizationResponse(this);
                // With no bits set the copy is skipped and the result keeps its own "" defaults
                // for all three fields.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Copies the stored object as it is, String or byte form. Each field goes across only
             * if its bit is set, so a cleared field never overwrites the result's default.
             */
            private void buildPartial0(CardDigitizationResponse result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.authenticationData_ = authenticationData_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.encryptedPassData_ = encryptedPassData_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.ephemeralPublicKey_ = ephemeralPublicKey_;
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
            public p0.a mergeFrom(p0 other) {
                return mergeFrom_12(other);
            }

            /**
             * Any other message type falls back to the generic descriptor-based merge in the
             * superclass.
             */
            @Override
            public Builder mergeFrom_12(p0 other) {
                if (other instanceof CardDigitizationResponse) {
                    return mergeFrom((CardDigitizationResponse) other);
                } else {
                    super.mergeFrom_12(other);
                    return this;
                }
            }

            /**
             * Follows proto3 rules. An empty string in other counts as unset and does not
             * overwrite a value already in this builder. Merging the default instance is a no-op,
             * checked by identity.
             */
            public Builder mergeFrom(CardDigitizationResponse other) {
                if (other == CardDigitizationResponse.getDefaultInstance()) return this;
                if (!other.getAuthenticationData().isEmpty()) {
                    authenticationData_ = other.authenticationData_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getEncryptedPassData().isEmpty()) {
                    encryptedPassData_ = other.encryptedPassData_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getEphemeralPublicKey().isEmpty()) {
                    ephemeralPublicKey_ = other.ephemeralPublicKey_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                // Unknown fields from other are kept and merged, so data from newer schema
                // versions survives a copy.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * No required fields, so any state of this builder can be built.
             */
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
             * Reads tags until end of input or an end-group tag, then stores each known string
             * field and sets its bit. A null extensionRegistry is rejected before any input is
             * read.
             */
            public Builder mergeFrom_22(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field number << 3) | wire type. Length-delimited strings use
                        // wire type 2, so field 1 gives 10, field 2 gives 18 and field 3 gives 26.
                        int tag = input.K();
                        switch (tag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                authenticationData_ = input.J();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                encryptedPassData_ = input.J();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            case 26: {
                                ephemeralPublicKey_ = input.J();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            // Unrecognized tags are kept as unknown fields instead of being
                            // dropped. A false return means an end-group tag closed this message.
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
            /**
             * Set bits for the three string fields, in the layout described on the class.
             */
            private int bitField0_;

            private Object authenticationData_ = "";
            /**
             * <code>string authenticationData = 1;</code>
             * @return The authenticationData.
             */
            @Override
            public String getAuthenticationData() {
                Object ref = authenticationData_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                    String s = bs.J();
                    authenticationData_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @return The bytes for authenticationData.
             */
            @Override
            public com.google.protobuf.g
                getAuthenticationDataBytes() {
                Object ref = authenticationData_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                        com.google.protobuf.g.n(
                            (String) ref);
                    authenticationData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @param value The authenticationData to set.
             * @return This builder for chaining.
             */
            public Builder setAuthenticationData(
                String value) {
                // Null is rejected. Use clearAuthenticationData to unset the field.
                if (value == null) { throw new NullPointerException(); }
                authenticationData_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearAuthenticationData() {
                // Takes the default instance's value, which is "", and drops the set bit so
                // buildPartial0 leaves the result's default in place.
                authenticationData_ = getDefaultInstance().getAuthenticationData();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @param value The bytes for authenticationData to set.
             * @return This builder for chaining.
             */
            public Builder setAuthenticationDataBytes(
                com.google.protobuf.g value) {
                if (value == null) { throw new NullPointerException(); }
                // The check runs before the field is assigned, so if it throws the builder is left
                // unchanged.
                CardDigitizationResponse.access$3600(value);
                authenticationData_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private Object encryptedPassData_ = "";
            /**
             * <code>string encryptedPassData = 2;</code>
             * @return The encryptedPassData.
             */
            @Override
            public String getEncryptedPassData() {
                Object ref = encryptedPassData_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                    String s = bs.J();
                    encryptedPassData_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @return The bytes for encryptedPassData.
             */
            @Override
            public com.google.protobuf.g
                getEncryptedPassDataBytes() {
                Object ref = encryptedPassData_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                        com.google.protobuf.g.n(
                            (String) ref);
                    encryptedPassData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @param value The encryptedPassData to set.
             * @return This builder for chaining.
             */
            public Builder setEncryptedPassData(
                String value) {
                // Null is rejected. Use clearEncryptedPassData to unset the field.
                if (value == null) { throw new NullPointerException(); }
                encryptedPassData_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearEncryptedPassData() {
                // Resets to the default instance's value and drops bit 0x2.
                encryptedPassData_ = getDefaultInstance().getEncryptedPassData();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @param value The bytes for encryptedPassData to set.
             * @return This builder for chaining.
             */
            public Builder setEncryptedPassDataBytes(
                com.google.protobuf.g value) {
                if (value == null) { throw new NullPointerException(); }
                // The check runs before assignment, so if it throws the builder keeps its previous
                // value.
                CardDigitizationResponse.access$3700(value);
                encryptedPassData_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            private Object ephemeralPublicKey_ = "";
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @return The ephemeralPublicKey.
             */
            @Override
            public String getEphemeralPublicKey() {
                Object ref = ephemeralPublicKey_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                    String s = bs.J();
                    ephemeralPublicKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @return The bytes for ephemeralPublicKey.
             */
            @Override
            public com.google.protobuf.g
                getEphemeralPublicKeyBytes() {
                Object ref = ephemeralPublicKey_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                        com.google.protobuf.g.n(
                            (String) ref);
                    ephemeralPublicKey_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @param value The ephemeralPublicKey to set.
             * @return This builder for chaining.
             */
            public Builder setEphemeralPublicKey(
                String value) {
                // Null is rejected. Use clearEphemeralPublicKey to unset the field.
                if (value == null) { throw new NullPointerException(); }
                ephemeralPublicKey_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearEphemeralPublicKey() {
                // Resets to the default instance's value and drops bit 0x4.
                ephemeralPublicKey_ = getDefaultInstance().getEphemeralPublicKey();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @param value The bytes for ephemeralPublicKey to set.
             * @return This builder for chaining.
             */
            public Builder setEphemeralPublicKeyBytes(
                com.google.protobuf.g value) {
                if (value == null) { throw new NullPointerException(); }
                // The check runs before assignment, so if it throws the builder keeps its previous
                // value.
                CardDigitizationResponse.access$3800(value);
                ephemeralPublicKey_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                final j1 unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
            @Override
            public final Builder mergeUnknownFields(
                final j1 unknownFields) {
                return (Builder) super.mergeUnknownFields_2(unknownFields);
            }
            @Override
            public z.b mergeUnknownFields_2(
                j1 unknownFields) {
                return mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Protobuf type {@code CardDigitizationRequest}
     */
    public static final class CardDigitizationRequest extends
            z implements
            CardDigitizationRequestOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use CardDigitizationRequest.newBuilder() to construct.
        private CardDigitizationRequest(z.b builder) {
            super(builder);
        }

        /**
         * Each rejects a byte string that is not valid UTF-8 by throwing IllegalArgumentException.
         */
        public static void access$2500(com.google.protobuf.g value) throws IllegalArgumentException {
            com.google.protobuf.b.checkByteStringIsUtf8(value);
        }

        public static void access$2600(com.google.protobuf.g value) throws IllegalArgumentException {
            com.google.protobuf.b.checkByteStringIsUtf8(value);
        }

        public static void access$2700(com.google.protobuf.g value) throws IllegalArgumentException {
            com.google.protobuf.b.checkByteStringIsUtf8(value);
        }

        @SuppressWarnings({"unused"})
        public Object newInstance(
                z.e unused) {
            return new CardDigitizationRequest();
        }

        public static final Descriptors.b
        getDescriptor() {
            return DataModel.internal_static_CardDigitizationRequest_descriptor;
        }

        @Override
        public z.d
        internalGetFieldAccessorTable() {
            return DataModel.internal_static_CardDigitizationRequest_fieldAccessorTable
                    .d(
                            CardDigitizationRequest.class, Builder.class);
        }

        public static final int WALLET_FIELD_NUMBER = 1;
        /**
         * The raw enum number is stored, so values this schema does not know are kept and written
         * back out as they came in.
         */
        private int wallet_ = 0;
        /**
         * <code>.ContactLessPayment wallet = 1;</code>
         * @return The wallet.
         */
        @Override
        public ContactLessPayment getWallet() {
            // Numbers with no matching constant come back as UNRECOGNIZED, never null. The raw
            // value in wallet_ is still what gets serialized and compared.
            ContactLessPayment result = ContactLessPayment.forNumber(wallet_);
            return result == null ? ContactLessPayment.UNRECOGNIZED : result;
        }

        public static final int NONCE_FIELD_NUMBER = 2;
        /**
         * Holds either a String or its byte form. The getters below cache whichever form they
         * produce.
         */
        @SuppressWarnings("serial")
        private volatile Object nonce_ = "";
        /**
         * <code>string nonce = 2;</code>
         * @return The nonce.
         */
        @Override
        public String getNonce() {
            Object ref = nonce_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                    (com.google.protobuf.g) ref;
                String s = bs.J();
                nonce_ = s;
                return s;
            }
        }
        /**
         * <code>string nonce = 2;</code>
         * @return The bytes for nonce.
         */
        @Override
        public com.google.protobuf.g
            getNonceBytes() {
            Object ref = nonce_;
            if (ref instanceof String) {
                com.google.protobuf.g b =
                    com.google.protobuf.g.n(
                        (String) ref);
                nonce_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        public static final int NONCESIGNATURE_FIELD_NUMBER = 3;
        @SuppressWarnings("serial")
        private volatile Object nonceSignature_ = "";
        /**
         * <code>string nonceSignature = 3;</code>
         * @return The nonceSignature.
         */
        @Override
        public String getNonceSignature() {
            Object ref = nonceSignature_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                    (com.google.protobuf.g) ref;
                String s = bs.J();
                nonceSignature_ = s;
                return s;
            }
        }
        /**
         * <code>string nonceSignature = 3;</code>
         * @return The bytes for nonceSignature.
         */
        @Override
        public com.google.protobuf.g
            getNonceSignatureBytes() {
            Object ref = nonceSignature_;
            if (ref instanceof String) {
                com.google.protobuf.g b =
                    com.google.protobuf.g.n(
                        (String) ref);
                nonceSignature_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        public static final int WSPCERTIFICATES_FIELD_NUMBER = 4;
        @SuppressWarnings("serial")
        private f0 wspCertificates_ =
                f0.h();
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return A list containing the wspCertificates.
         */
        @Override
        public e0 getWspCertificatesList() {
            return wspCertificates_;
        }
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return The wspCertificates at the given index.
         */
        @Override
        public String getWspCertificates(int index) {
            return wspCertificates_.get(index);
        }
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return The bytes of the wspCertificates at the given index.
         */
        @Override
        public com.google.protobuf.g
        getWspCertificatesBytes(int index) {
            return wspCertificates_.j(index);
        }
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return The count of wspCertificates.
         */
        @Override
        public int getWspCertificatesCount() {
            return wspCertificates_.size();
        }

        /**
         * -1 marks the value as not yet computed.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Field order and skip rules must match getSerializedSize exactly, or the cached size will
         * not equal the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A wallet equal to APPLE_PAY's number is not written at all. getSerializedSize
            // applies the same test.
            if (wallet_ != ContactLessPayment.APPLE_PAY.getNumber()) {
                output.t0(1, wallet_);
            }
            // Empty strings are omitted, following proto3 rules for unset scalar fields.
            if (!x.isStringEmpty(nonce_)) {
                x.writeString(output, 2, nonce_);
            }
            if (!x.isStringEmpty(nonceSignature_)) {
                x.writeString(output, 3, nonceSignature_);
            }
            // Each certificate is written as its own field 4 entry, in list order, including empty
            // strings.
            for (int i = 0; i < wspCertificates_.size(); i++) {
                x.writeString(output, 4, wspCertificates_.h0(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Once computed, the size is cached and reused on every
            // later call.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (wallet_ != ContactLessPayment.APPLE_PAY.getNumber()) {
                size += CodedOutputStream
                    .l(1, wallet_);
            }
            if (!x.isStringEmpty(nonce_)) {
                size += x.computeStringSize(2, nonce_);
            }
            if (!x.isStringEmpty(nonceSignature_)) {
                size += x.computeStringSize(3, nonceSignature_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < wspCertificates_.size(); i++) {
                    dataSize += x.computeStringSizeNoTag(wspCertificates_.h0(i));
                }
                size += dataSize;
                // One tag byte per certificate, because the field 4 tag (4 << 3) | 2 = 34 is below
                // 128 and fits in one varint byte. Three certificates add 3 bytes on top of their
                // data sizes.
                size += 1 * getWspCertificatesList().size();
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
            // Objects of any other type fall back to the superclass comparison.
            if (!(obj instanceof CardDigitizationRequest)) {
                return super.equals(obj);
            }
            CardDigitizationRequest other = (CardDigitizationRequest) obj;

            if (wallet_ != other.wallet_) return false;
            // Strings are compared through the getters, so a field held as bytes and the same
            // field held as a String compare equal.
            if (!getNonce()
                .equals(other.getNonce())) return false;
            if (!getNonceSignature()
                .equals(other.getNonceSignature())) return false;
            if (!getWspCertificatesList()
                .equals(other.getWspCertificatesList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed. A message whose hash really is 0 gets recomputed on each
            // call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + WALLET_FIELD_NUMBER;
            hash = (53 * hash) + wallet_;
            hash = (37 * hash) + NONCE_FIELD_NUMBER;
            hash = (53 * hash) + getNonce().hashCode();
            hash = (37 * hash) + NONCESIGNATURE_FIELD_NUMBER;
            hash = (53 * hash) + getNonceSignature().hashCode();
            // An empty certificate list adds nothing to the hash, so it hashes the same as a list
            // that was never set.
            if (getWspCertificatesCount() > 0) {
                hash = (37 * hash) + WSPCERTIFICATES_FIELD_NUMBER;
                hash = (53 * hash) + getWspCertificatesList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CardDigitizationRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationRequest) PARSER.parseFrom(data);
        }
        public static CardDigitizationRequest parseFrom(
                ByteBuffer data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationRequest) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDigitizationRequest parseFrom(
                com.google.protobuf.g data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationRequest) PARSER.parseFrom(data);
        }
        public static CardDigitizationRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardDigitizationRequest) x.parseDelimitedWithIOException(PARSER, input);
        }
        public static CardDigitizationRequest parseDelimitedFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardDigitizationRequest) x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Every builder starts from the shared default instance. newBuilder(prototype) then
            // merges the prototype's fields on top.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(CardDigitizationRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private static final CardDigitizationRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CardDigitizationRequest();
        }

        private static final util.ed.z
        PARSER = new com.google.protobuf.c() {
            @Override
            public CardDigitizationRequest parsePartialFrom(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
                Builder builder = CardDigitizationRequest.newBuilder();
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
                // The result is built without an initialization check. This message has no
                // required fields to enforce.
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
        public CardDigitizationRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public q0 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }
    }

    /**
     * Message descriptors and the accessor tables used for reflective field access. Both message
     * classes and their builders return these.
     */
    private static final Descriptors.b
            internal_static_CardDigitizationRequest_descriptor;
    private static final z.d
            internal_static_CardDigitizationRequest_fieldAccessorTable;
    private static final Descriptors.b
            internal_static_CardDigitizationResponse_descriptor;
    private static final z.d
            internal_static_CardDigitizationResponse_fieldAccessorTable;
}
