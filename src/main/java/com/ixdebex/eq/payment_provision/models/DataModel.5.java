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
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class DataModel {

    private static final com.google.protobuf.Descriptors.b
            internal_static_CardInfo_descriptor;
    private static final
    z.d internal_static_CardInfo_fieldAccessorTable;

    /**
     * Each profile field has a String getter, a getter returning com.google.protobuf.g and a has
     * method. The has method lets an unset field be told apart from one whose getter returns a
     * value.
     */
    public interface UserProfileOrBuilder extends
            r0 {

        String getFullName();

        com.google.protobuf.g
                getFullNameBytes();

        String getAddress1();

        com.google.protobuf.g
                getAddress1Bytes();

        String getAddress2();

        com.google.protobuf.g
                getAddress2Bytes();

        String getLocalityName();

        com.google.protobuf.g
                getLocalityNameBytes();

        String getAdministrativeArea();

        com.google.protobuf.g
                getAdministrativeAreaBytes();

        String getPostalCode();

        com.google.protobuf.g
                getPostalCodeBytes();

        String getCountryCode();

        com.google.protobuf.g
                getCountryCodeBytes();

        String getPhoneNumber();

        com.google.protobuf.g
                getPhoneNumberBytes();

        boolean hasFullName();

        boolean hasAddress1();

        boolean hasAddress2();

        boolean hasLocalityName();

        boolean hasAdministrativeArea();

        boolean hasPostalCode();

        boolean hasCountryCode();

        boolean hasPhoneNumber();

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
     * Protobuf type {@code CardInfo}
     */
    public static final class CardInfo extends
            z
            implements CardInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        public static final com.google.protobuf.Descriptors.b
                getDescriptor() {
            return com.ixdebex.eq.payment_provision.models.DataModel.internal_static_CardInfo_descriptor;
        }

        private CardInfo(
                z.b builder) {
            super(builder);
        }

        /**
         * Only the default instance and newInstance use this constructor. Both strings start as
         * "", so the string getters never return null.
         */
        private CardInfo() {
            panSuffix_ = "";
            cardHolderName_ = "";
        }

        private int bitField0_;

        public static final int DIGITIZATIONDETAILS_FIELD_NUMBER = 1;
        private DigitizationDetails digitizationDetails_;

        @Override
        public boolean hasDigitizationDetails() {
            return ((bitField0_ & 0x00000001) != 0);
        }


        @Override
        public DigitizationDetails getDigitizationDetails() {
            // When no details are stored, the shared default instance is returned instead of null,
            // so calls can be chained. Presence is reported by hasDigitizationDetails, not by this
            // null check.
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }

        @Override
        public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }

        public static final int PANSUFFIX_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a com.google.protobuf.g. Each getter below stores back the form
         * it returns, so repeated calls to the same getter convert only once. The field is
         * volatile so a form cached by one thread is visible to others.
         */
        private volatile Object panSuffix_ = "";

        @Override
        public String getPanSuffix() {
            // The field is read once into a local, so the instanceof check and the cast act on the
            // same object even if another thread swaps the field in between.
            Object ref = panSuffix_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                String s = bs.J();
                // The String form replaces the stored value, so a later getPanSuffixBytes call
                // converts back again. Alternating between the two getters converts every time.
                panSuffix_ = s;
                return s;
            }
        }


        @Override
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


        public static final int CARDHOLDERNAME_FIELD_NUMBER = 3;
        private volatile Object cardHolderName_ = "";

        @Override
        public String getCardHolderName() {
            Object ref = cardHolderName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.g bs =
                        (com.google.protobuf.g) ref;
                String s = bs.J();
                cardHolderName_ = s;
                return s;
            }
        }


        @Override
        public com.google.protobuf.g
                getCardHolderNameBytes() {
            Object ref = cardHolderName_;
            if (ref instanceof String) {
                com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                cardHolderName_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }


        /**
         * -1 means not yet checked, 1 means initialized, 0 means not. This message checks no
         * required fields, so the first call always stores and returns 1.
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
            // Field 1 is written only when bit 0 of bitField0_ is set, not when
            // digitizationDetails_ happens to be non-null. The string fields have no presence bit:
            // an empty string is left out entirely and reads back as "".
            if (((bitField0_ & 0x00000001) != 0)) {
                output.G0(1, getDigitizationDetails());
            }
            if (!x.isStringEmpty(panSuffix_)) {
                x.writeString(output, 2, panSuffix_);
            }
            if (!x.isStringEmpty(cardHolderName_)) {
                x.writeString(output, 3, cardHolderName_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize of -1 means not yet computed. Once cached, the size is never
            // recomputed. The conditions here must match writeTo exactly, or a length prefix taken
            // from this size will disagree with the bytes written.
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
            if (!x.isStringEmpty(cardHolderName_)) {
                size += x.computeStringSize(3, cardHolderName_);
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
            if (!(obj instanceof com.ixdebex.eq.payment_provision.models.DataModel.CardInfo)) {
                // Any object that is not a CardInfo is passed to the superclass comparison instead
                // of returning false outright.
                return super.equals(obj);
            }
            com.ixdebex.eq.payment_provision.models.DataModel.CardInfo other = (com.ixdebex.eq.payment_provision.models.DataModel.CardInfo) obj;

            // Nested details are compared only when both sides have them. The strings are compared
            // in String form, so a value cached as a com.google.protobuf.g still equals the same
            // text held as a String.
            if (hasDigitizationDetails() != other.hasDigitizationDetails()) return false;
            if (hasDigitizationDetails()) {
                if (!getDigitizationDetails()
                        .equals(other.getDigitizationDetails())) return false;
            }
            if (!getPanSuffix()
                    .equals(other.getPanSuffix())) return false;
            if (!getCardHolderName()
                    .equals(other.getCardHolderName())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode of 0 means not yet computed. A hash that really comes out as 0 is
            // recomputed on every call, which is slower but still correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The hash starts from 41; the first step gives 19 * 41 = 779 plus the descriptor's
            // hash. It mixes in the same fields that equals compares, including unknown fields, so
            // equal messages hash equally.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDigitizationDetails()) {
                hash = (37 * hash) + DIGITIZATIONDETAILS_FIELD_NUMBER;
                hash = (53 * hash) + getDigitizationDetails().hashCode();
            }
            hash = (37 * hash) + PANSUFFIX_FIELD_NUMBER;
            hash = (53 * hash) + getPanSuffix().hashCode();
            hash = (37 * hash) + CARDHOLDERNAME_FIELD_NUMBER;
            hash = (53 * hash) + getCardHolderName().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                java.nio.ByteBuffer data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.g data)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.g data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                byte[] data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(InputStream input)
                throws IOException {
            return (CardInfo) x
                    .parseWithIOException(PARSER, input);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardInfo) x
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardInfo) x
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseDelimitedFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (CardInfo) x
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.h input)
                throws IOException {
            return (CardInfo) x
                    .parseWithIOException(PARSER, input);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws IOException {
            return (CardInfo) x
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Every new builder starts from DEFAULT_INSTANCE, so fields not set on the builder
            // keep their default values.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.ixdebex.eq.payment_provision.models.DataModel.CardInfo prototype) {
            // Fields from the prototype are merged over a fresh default builder. The prototype
            // itself is not changed.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a plain new Builder without a
            // merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                z.c parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        private static final com.ixdebex.eq.payment_provision.models.DataModel.CardInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new com.ixdebex.eq.payment_provision.models.DataModel.CardInfo();
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final util.ed.z
                PARSER = new com.google.protobuf.c() {
            @Override
            public CardInfo parsePartialFrom(
                    com.google.protobuf.h input,
                    q extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each failure path throws an exception built with builder.buildPartial(), so the
                // fields read before the error go with it. The method declares only
                // InvalidProtocolBufferException, so a plain IOException is wrapped in one.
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
                // This returns buildPartial() with no initialization check.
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
        public com.ixdebex.eq.payment_provision.models.DataModel.CardInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public q0 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public z.d internalGetFieldAccessorTable() {
            return com.ixdebex.eq.payment_provision.models.DataModel.internal_static_CardInfo_fieldAccessorTable
                    .d(com.ixdebex.eq.payment_provision.models.DataModel.CardInfo.class, Builder.class);
        }

        /**
         * The argument is ignored. Each call returns a new, empty CardInfo.
         */
        public Object newInstance(z.e unused) {
            return new CardInfo();
        }

    }

}
