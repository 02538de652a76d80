package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.x;
import com.google.protobuf.z;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataModel {
    private static final Descriptors.b
        internal_static_UserProfile_descriptor;
    private static final z.d
        internal_static_UserProfile_fieldAccessorTable;

    /**
     * Message with eight optional string fields numbered 1 to 8: fullName, address1, address2,
     * phoneNumber, localityName, administrativeArea, countryCode and postalCode.
     */
    public static final class UserProfile extends z implements
            UserProfileOrBuilder {
        public static final Descriptors.b getDescriptor() {
            return DataModel.internal_static_UserProfile_descriptor;
        }

        @Override
        public z.d internalGetFieldAccessorTable() {
            return internal_static_UserProfile_fieldAccessorTable.d(
                    UserProfile.class, Builder.class);
        }

        /**
         * The argument is ignored. The result is an empty instance with no fields present.
         */
        public Object newInstance(z.e unused) {
            return new UserProfile();
        }

        private UserProfile(z.b builder) {
            super(builder);
        }

        /**
         * Used only for DEFAULT_INSTANCE and newInstance. All values are "" and bitField0_ stays
         * 0, so every has* method returns false.
         */
        private UserProfile() {
            fullName_ = "";
            address1_ = "";
            address2_ = "";
            phoneNumber_ = "";
            localityName_ = "";
            administrativeArea_ = "";
            countryCode_ = "";
            postalCode_ = "";
        }

        /**
         * Presence flags for the eight optional fields, one bit each, bits 0 to 7. Left at 0 by
         * the private no-argument constructor, so nothing is marked present on the default
         * instance. writeTo, getSerializedSize, equals and hashCode all test these bits, not the
         * stored values.
         */
        private int bitField0_;

        /**
         * Each string field holds either a String or a com.google.protobuf.g. getFullName() and
         * getFullNameBytes() each store back the form they return, so repeated calls of the same
         * kind convert only once. Alternating calls convert every time. The field is volatile so a
         * replaced reference is seen by other threads.
         */
        private volatile Object fullName_ = "";

        /**
         * <code>optional string fullName = 1;</code>
         */
        @Override
        public boolean hasFullName() {
            // Bit n-1 of bitField0_ is the presence flag for field number n. For example, fullName
            // = 1 uses 0x01 and postalCode = 8 uses 0x80. A getter therefore returns "" both for
            // an unset field and for one explicitly set to ""; only this check tells the two
            // apart.
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional string fullName = 1;</code>
         */
        @Override
        public String getFullName() {
            // If the field already holds a String it is returned as is. Otherwise the converted
            // String replaces the stored value, so later calls take this fast path.
            final Object ref = fullName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            fullName_ = s;
            return s;
        }

        /**
         * <code>optional string fullName = 1;</code>
         */
        @Override
        public com.google.protobuf.g
        getFullNameBytes() {
            // If the field holds a String, the com.google.protobuf.g built from it replaces the
            // stored value. getFullName() will then convert it again on its next call.
            final Object ref = fullName_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                fullName_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object address1_ = "";

        /**
         * <code>optional string address1 = 2;</code>
         */
        @Override
        public boolean hasAddress1() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional string address1 = 2;</code>
         */
        @Override
        public String getAddress1() {
            final Object ref = address1_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            address1_ = s;
            return s;
        }

        /**
         * <code>optional string address1 = 2;</code>
         */
        @Override
        public com.google.protobuf.g
        getAddress1Bytes() {
            final Object ref = address1_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                address1_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object address2_ = "";

        /**
         * <code>optional string address2 = 3;</code>
         */
        @Override
        public boolean hasAddress2() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional string address2 = 3;</code>
         */
        @Override
        public String getAddress2() {
            final Object ref = address2_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            address2_ = s;
            return s;
        }

        /**
         * <code>optional string address2 = 3;</code>
         */
        @Override
        public com.google.protobuf.g
        getAddress2Bytes() {
            final Object ref = address2_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                address2_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object phoneNumber_ = "";

        /**
         * <code>optional string phoneNumber = 4;</code>
         */
        @Override
        public boolean hasPhoneNumber() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional string phoneNumber = 4;</code>
         */
        @Override
        public String getPhoneNumber() {
            final Object ref = phoneNumber_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            phoneNumber_ = s;
            return s;
        }

        /**
         * <code>optional string phoneNumber = 4;</code>
         */
        @Override
        public com.google.protobuf.g
        getPhoneNumberBytes() {
            final Object ref = phoneNumber_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                phoneNumber_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object localityName_ = "";

        /**
         * <code>optional string localityName = 5;</code>
         */
        @Override
        public boolean hasLocalityName() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional string localityName = 5;</code>
         */
        @Override
        public String getLocalityName() {
            final Object ref = localityName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            localityName_ = s;
            return s;
        }

        /**
         * <code>optional string localityName = 5;</code>
         */
        @Override
        public com.google.protobuf.g
        getLocalityNameBytes() {
            final Object ref = localityName_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                localityName_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object administrativeArea_ = "";

        /**
         * <code>optional string administrativeArea = 6;</code>
         */
        @Override
        public boolean hasAdministrativeArea() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional string administrativeArea = 6;</code>
         */
        @Override
        public String getAdministrativeArea() {
            final Object ref = administrativeArea_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            administrativeArea_ = s;
            return s;
        }

        /**
         * <code>optional string administrativeArea = 6;</code>
         */
        @Override
        public com.google.protobuf.g
        getAdministrativeAreaBytes() {
            final Object ref = administrativeArea_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                administrativeArea_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object countryCode_ = "";

        /**
         * <code>optional string countryCode = 7;</code>
         */
        @Override
        public boolean hasCountryCode() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * <code>optional string countryCode = 7;</code>
         */
        @Override
        public String getCountryCode() {
            final Object ref = countryCode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            countryCode_ = s;
            return s;
        }

        /**
         * <code>optional string countryCode = 7;</code>
         */
        @Override
        public com.google.protobuf.g
        getCountryCodeBytes() {
            final Object ref = countryCode_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                countryCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private volatile Object postalCode_ = "";

        /**
         * <code>optional string postalCode = 8;</code>
         */
        @Override
        public boolean hasPostalCode() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        /**
         * <code>optional string postalCode = 8;</code>
         */
        @Override
        public String getPostalCode() {
            final Object ref = postalCode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.g bs = (com.google.protobuf.g) ref;
            final String s = bs.J();
            postalCode_ = s;
            return s;
        }

        /**
         * <code>optional string postalCode = 8;</code>
         */
        @Override
        public com.google.protobuf.g
        getPostalCodeBytes() {
            final Object ref = postalCode_;
            if (ref instanceof String) {
                final com.google.protobuf.g b =
                        com.google.protobuf.g.n((String) ref);
                postalCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.g) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Tri-state cache: -1 not yet checked, 0 false, 1 true. This message has no fields to
            // check, so the first call stores 1 and returns true.
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in ascending field number. A set
            // field holding "" is still written, and an unset one is skipped whatever it holds.
            if (((bitField0_ & 0x00000001) != 0)) {
                x.writeString(output, 1, fullName_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                x.writeString(output, 2, address1_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                x.writeString(output, 3, address2_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                x.writeString(output, 4, phoneNumber_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                x.writeString(output, 5, localityName_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                x.writeString(output, 6, administrativeArea_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                x.writeString(output, 7, countryCode_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                x.writeString(output, 8, postalCode_);
            }
            // Unknown fields are written after the known ones, so data this class does not model
            // is kept when the message is written out again.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The sum below must test exactly the
            // same bits as writeTo, or the cached size will not match the bytes actually written.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += x.computeStringSize(1, fullName_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += x.computeStringSize(2, address1_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += x.computeStringSize(3, address2_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += x.computeStringSize(4, phoneNumber_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += x.computeStringSize(5, localityName_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += x.computeStringSize(6, administrativeArea_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += x.computeStringSize(7, countryCode_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += x.computeStringSize(8, postalCode_);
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
            if (!(obj instanceof UserProfile)) {
                // Any object that is not a UserProfile is handed to the superclass comparison
                // instead of returning false here.
                return super.equals(obj);
            }
            final UserProfile other = (UserProfile) obj;

            // Presence is compared before value, so a message with a field set to "" is not equal
            // to one where that field is unset.
            if (hasFullName() != other.hasFullName()) {
                return false;
            }
            if (hasFullName()) {
                if (!getFullName()
                        .equals(other.getFullName())) {
                    return false;
                }
            }
            if (hasAddress1() != other.hasAddress1()) {
                return false;
            }
            if (hasAddress1()) {
                if (!getAddress1()
                        .equals(other.getAddress1())) {
                    return false;
                }
            }
            if (hasAddress2() != other.hasAddress2()) {
                return false;
            }
            if (hasAddress2()) {
                if (!getAddress2()
                        .equals(other.getAddress2())) {
                    return false;
                }
            }
            if (hasPhoneNumber() != other.hasPhoneNumber()) {
                return false;
            }
            if (hasPhoneNumber()) {
                if (!getPhoneNumber()
                        .equals(other.getPhoneNumber())) {
                    return false;
                }
            }
            if (hasLocalityName() != other.hasLocalityName()) {
                return false;
            }
            if (hasLocalityName()) {
                if (!getLocalityName()
                        .equals(other.getLocalityName())) {
                    return false;
                }
            }
            if (hasAdministrativeArea() != other.hasAdministrativeArea()) {
                return false;
            }
            if (hasAdministrativeArea()) {
                if (!getAdministrativeArea()
                        .equals(other.getAdministrativeArea())) {
                    return false;
                }
            }
            if (hasCountryCode() != other.hasCountryCode()) {
                return false;
            }
            if (hasCountryCode()) {
                if (!getCountryCode()
                        .equals(other.getCountryCode())) {
                    return false;
                }
            }
            if (hasPostalCode() != other.hasPostalCode()) {
                return false;
            }
            if (hasPostalCode()) {
                if (!getPostalCode()
                        .equals(other.getPostalCode())) {
                    return false;
                }
            }
            // Unknown fields count toward equality, so two messages with the same eight fields can
            // still differ.
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 stands for "not yet computed". A hash that happens to come out as 0 is therefore
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each present field mixes in its field number before its value, so the same text in
            // different fields gives different hashes. Only present fields take part, which
            // matches equals. For example, the start is 41, then 19 * 41 = 779 plus the
            // descriptor's hash. Overflow wraps silently in int arithmetic.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasFullName()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getFullName().hashCode();
            }
            if (hasAddress1()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAddress1().hashCode();
            }
            if (hasAddress2()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getAddress2().hashCode();
            }
            if (hasPhoneNumber()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getPhoneNumber().hashCode();
            }
            if (hasLocalityName()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getLocalityName().hashCode();
            }
            if (hasAdministrativeArea()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getAdministrativeArea().hashCode();
            }
            if (hasCountryCode()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getCountryCode().hashCode();
            }
            if (hasPostalCode()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getPostalCode().hashCode();
            }
            // Unknown fields are mixed in last, since equals also compares them.
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * All parseFrom and parseDelimitedFrom overloads go through PARSER. The ByteBuffer, byte[]
         * and com.google.protobuf.g forms report bad input as InvalidProtocolBufferException. The
         * InputStream and com.google.protobuf.h forms can also throw IOException.
         */
        public static UserProfile parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(
                ByteBuffer data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.g data)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.g data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(
                byte[] data,
                q extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(InputStream input)
                throws IOException {
            return (UserProfile) x.parseWithIOException(PARSER, input);
        }

        public static UserProfile parseFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (UserProfile) x.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserProfile parseDelimitedFrom(InputStream input)
                throws IOException {
            return (UserProfile) x.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserProfile parseDelimitedFrom(
                InputStream input,
                q extensionRegistry)
                throws IOException {
            return (UserProfile) x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.h input)
                throws IOException {
            return (UserProfile) x.parseWithIOException(PARSER, input);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.h input,
                q extensionRegistry)
                throws IOException {
            return (UserProfile) x.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserProfile prototype) {
            // Starts from an empty builder and then merges the prototype, so only the prototype's
            // present fields end up set.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a plain new Builder and skips
            // the merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                z.c parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        private static final UserProfile
                DEFAULT_INSTANCE;

        static {
            // Built once when the class loads and shared by getDefaultInstance, newBuilder and
            // toBuilder.
            DEFAULT_INSTANCE = new UserProfile();
        }

        public static UserProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public UserProfile getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public q0
        getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        private static final util.ed.z
                PARSER = new
                com.google.protobuf.c() {
                            @Override
                            public UserProfile parsePartialFrom(
                                    com.google.protobuf.h input,
                                    q extensionRegistry)
                                    throws InvalidProtocolBufferException {
                                // Parsing fills a fresh builder. On every failure path the fields
                                // read so far are passed along with the exception via
                                // buildPartial().
                                Builder builder = newBuilder();
                                try {
                                    builder.mergeFrom_22(input, extensionRegistry);
                                } catch (InvalidProtocolBufferException e) {
                                    throw e.j(builder.buildPartial());
                                } catch (UninitializedMessageException e) {
                                    throw e.a().j(builder.buildPartial());
                                } catch (IOException e) {
                                    // A plain IOException is wrapped so that every failure leaves
                                    // this method as InvalidProtocolBufferException.
                                    throw new InvalidProtocolBufferException(e).j(builder.buildPartial());
                                }
                                // buildPartial() is used on success too, so no initialization
                                // check runs here.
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

    }
}
