package com.ixdebex.eq.payment_provision.models;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.z;

import java.io.IOException;

public final class DataModel {

    public static final class UserProfile extends z implements UserProfileOrBuilder {

        /**
         * Presence bits, one per field: 0x01 fullName, 0x02 address1, 0x04 address2, 0x08
         * phoneNumber, 0x10 localityName, 0x20 administrativeArea, 0x40 countryCode, 0x80
         * postalCode.
         */
        private int bitField0_;

        /**
         * Holds either a String or a com.google.protobuf.g and starts as the empty string.
         */
        private volatile Object fullName_ = "";

        private volatile Object address1_ = "";

        private volatile Object address2_ = "";

        private volatile Object phoneNumber_ = "";

        private volatile Object localityName_ = "";

        private volatile Object administrativeArea_ = "";

        private volatile Object countryCode_ = "";

        private volatile Object postalCode_ = "";

        /**
         * Mutable counterpart of UserProfile. Getters return the stored value whatever the
         * presence bit says, so an unset field reads as the empty string; the has methods tell
         * unset apart from set-to-empty.
         */
        public static final class Builder extends z.b implements UserProfileOrBuilder {
            /**
             * Uses the same bit layout as UserProfile.bitField0_. buildPartial0 copies bits across
             * one for one, so the masks in both classes must stay identical.
             */
            private int bitField0_;

            /**
             * Each field starts as the empty string and holds either a String or a
             * com.google.protobuf.g, depending on which getter ran last.
             */
            private Object fullName_ = "";

            private Object address1_ = "";

            private Object address2_ = "";

            private Object phoneNumber_ = "";

            private Object localityName_ = "";

            private Object administrativeArea_ = "";

            private Object countryCode_ = "";

            private Object postalCode_ = "";

            // Copies the fields that are set, together with their presence bits, into the built message.
            private void buildPartial0(UserProfile result) {
                // Only fields whose bit is set in the builder are copied. The others keep the
                // initial values result was created with.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.fullName_ = fullName_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.address1_ = address1_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.address2_ = address2_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.phoneNumber_ = phoneNumber_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.localityName_ = localityName_;
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.administrativeArea_ = administrativeArea_;
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.countryCode_ = countryCode_;
                    to_bitField0_ |= 0x00000040;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.postalCode_ = postalCode_;
                    to_bitField0_ |= 0x00000080;
                }
                // A bit is in to_bitField0_ only if its field was copied above. These bits are
                // passed to UserProfile.access$8476 together with result.
                UserProfile.access$8476(result, to_bitField0_);
            }

            /**
             * Static form of getDescriptorForType; both return
             * internal_static_UserProfile_descriptor.
             */
            public static final Descriptors.b getDescriptor() {
                return internal_static_UserProfile_descriptor;
            }

            public z.d internalGetFieldAccessorTable() {
                return internal_static_UserProfile_fieldAccessorTable.d(UserProfile.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(z.c parent) {
                super(parent);
            }

            /**
             * The superclass clear runs first; then every field goes back to the empty string and
             * all eight presence bits are cleared.
             */
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                fullName_ = "";
                address1_ = "";
                address2_ = "";
                phoneNumber_ = "";
                localityName_ = "";
                administrativeArea_ = "";
                countryCode_ = "";
                postalCode_ = "";
                return this;
            }

            /**
             * clear_3, clear_4 and clear_5 all delegate to clear() and return this same builder
             * under the supertypes' return types.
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

            public Descriptors.b getDescriptorForType() {
                return internal_static_UserProfile_descriptor;
            }

            public UserProfile getDefaultInstanceForType() {
                return UserProfile.getDefaultInstance();
            }

            public q0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * When result.isInitialized() is false, this throws the exception from
             * newUninitializedMessageException. buildPartial returns the same kind of message
             * without that check.
             */
            public UserProfile build() {
                UserProfile result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a.a_2.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The message is built from the current builder state, and onBuilt is called only
             * after the copy.
             */
            public UserProfile buildPartial() {
                UserProfile result = new UserProfile(this);
                // With no presence bits set there is nothing to copy, and result keeps the
                // empty-string initial values of its fields.
                if (bitField0_ != 0) buildPartial0(result);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone_5();
            }

            /**
             * clone_2 to clone_5 all delegate to clone(), which casts the superclass clone_5
             * result back to Builder.
             */
            public com.google.protobuf.b.a clone_2() {
                return clone();
            }

            public p0.a clone_3() {
                return clone();
            }

            public q0.a clone_4() {
                return clone();
            }

            public z.b clone_5() {
                return clone();
            }

            public Builder setField(Descriptors.f field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField_2(Descriptors.f field) {
                return (Builder) super.clearField_2(field);
            }

            /**
             * These overloads delegate to the Builder-typed variants, so every path ends in the
             * same superclass call.
             */
            public p0.a clearField(Descriptors.f field) {
                return clearField_2(field);
            }

            public Builder clearOneof(Descriptors.k oneof) {
                return (Builder) super.clearOneof_3(oneof);
            }

            public p0.a clearOneof_2(Descriptors.k oneof) {
                return clearOneof(oneof);
            }

            public z.b clearOneof_3(Descriptors.k oneof) {
                return clearOneof(oneof);
            }

            public Builder setRepeatedField_2(Descriptors.f field, int index, Object value) {
                return (Builder) super.setRepeatedField_2(field, index, value);
            }

            public p0.a setRepeatedField(Descriptors.f field, int index, Object value) {
                return setRepeatedField_2(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.f field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(j1 unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(j1 unknownFields) {
                return (Builder) super.mergeUnknownFields_2(unknownFields);
            }

            public z.b mergeUnknownFields_2(j1 unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom_12(p0 other) {
                // Only a UserProfile takes the field-by-field path below; any other message type
                // is merged by the superclass.
                if (other instanceof UserProfile) {
                    return mergeFrom((UserProfile) other);
                } else {
                    super.mergeFrom_12(other);
                    return this;
                }
            }

            public p0.a mergeFrom(p0 other) {
                return mergeFrom_12(other);
            }

            public Builder mergeFrom(UserProfile other) {
                // Merging the default instance changes nothing; the builder's fields and bits stay
                // as they are.
                if (other == UserProfile.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. Fields absent there keep
                // their current values here, and a merge never clears a presence bit.
                if (other.hasFullName()) {
                    fullName_ = other.fullName_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasAddress1()) {
                    address1_ = other.address1_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (other.hasAddress2()) {
                    address2_ = other.address2_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (other.hasPhoneNumber()) {
                    phoneNumber_ = other.phoneNumber_;
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                if (other.hasLocalityName()) {
                    localityName_ = other.localityName_;
                    bitField0_ |= 0x00000010;
                    onChanged();
                }
                if (other.hasAdministrativeArea()) {
                    administrativeArea_ = other.administrativeArea_;
                    bitField0_ |= 0x00000020;
                    onChanged();
                }
                if (other.hasCountryCode()) {
                    countryCode_ = other.countryCode_;
                    bitField0_ |= 0x00000040;
                    onChanged();
                }
                if (other.hasPostalCode()) {
                    postalCode_ = other.postalCode_;
                    bitField0_ |= 0x00000080;
                    onChanged();
                }
                // Unknown fields of other are merged after the known fields.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Always true: no field in this builder has to be set before building.
             */
            public final boolean isInitialized() {
                return true;
            }

            // Reads length-delimited fields 1..8 by wire tag until the end of input or an unhandled tag.
            public Builder mergeFrom_22(com.google.protobuf.h input, q extensionRegistry) throws IOException {
                // Calling getClass() on the registry throws NullPointerException when it is null,
                // so a null registry fails before any input is consumed.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.K();
                        // The case values follow the protobuf wire format, which is the field
                        // number shifted left three bits plus wire type 2 for length-delimited
                        // data. Field 1 gives (1 << 3) | 2 = 10 and field 8 gives (8 << 3) | 2 =
                        // 66. A value of 0 stops the loop.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                    // When a field occurs more than once in the input, each
                                    // occurrence overwrites the previous value, so the last one
                                    // wins. The presence bit is set either way.
                                    fullName_ = input.J();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                            case 18: {
                                    address1_ = input.J();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                            case 26: {
                                    address2_ = input.J();
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                            case 34: {
                                    phoneNumber_ = input.J();
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                            case 42: {
                                    localityName_ = input.J();
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                            case 50: {
                                    administrativeArea_ = input.J();
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                            case 58: {
                                    countryCode_ = input.J();
                                    bitField0_ |= 0x00000040;
                                    break;
                                }
                            case 66: {
                                    postalCode_ = input.J();
                                    bitField0_ |= 0x00000080;
                                    break;
                                }
                            // Any other tag goes to super.parseUnknownField. A false result stops
                            // reading; otherwise the loop continues with the next tag.
                            default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.m();
                } finally {
                    // This runs even when parsing throws, so fields read before the failure stay
                    // in the builder with their presence bits set.
                    onChanged();
                }
                return this;
            }

            /**
             * Both of these entry points delegate to mergeFrom_22, so stream parsing behaves the
             * same whichever supertype it is called through.
             */
            public p0.a mergeFrom(com.google.protobuf.h input, q extensionRegistry) throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            public com.google.protobuf.a.a_2 mergeFrom_4(com.google.protobuf.h input, q extensionRegistry) throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            public boolean hasFullName() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public boolean hasAddress1() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public boolean hasAddress2() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public boolean hasPhoneNumber() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            public boolean hasLocalityName() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            public boolean hasAdministrativeArea() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            public boolean hasCountryCode() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            public boolean hasPostalCode() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            public String getFullName() {
                // Each field holds either a String or a com.google.protobuf.g. A non-String value
                // is converted with J() once and the String is stored back, so later calls return
                // it without converting again.
                Object ref = fullName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    fullName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getFullNameBytes() {
                // This is the reverse of getFullName: a String is converted with g.n and cached in
                // its place. The field therefore keeps whichever form was last requested, while
                // the text it represents stays the same.
                Object ref = fullName_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    fullName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setFullName(String value) {
                // Null is rejected because a null field would fail later: the getter would cast it
                // to com.google.protobuf.g and call J() on null.
                if (value == null) {
                    throw new NullPointerException();
                }
                fullName_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public Builder clearFullName() {
                // Both the value and the bit are reset. Resetting only the bit would leave
                // getFullName returning the old text while hasFullName reports false.
                fullName_ = getDefaultInstance().getFullName();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            public Builder setFullNameBytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Each Bytes setter runs its own UserProfile access method on the value before
                // storing it; the String setters do not.
                UserProfile.access$8500(value);
                fullName_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public String getAddress1() {
                Object ref = address1_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    address1_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getAddress1Bytes() {
                Object ref = address1_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    address1_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setAddress1(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                address1_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public Builder clearAddress1() {
                address1_ = getDefaultInstance().getAddress1();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            public Builder setAddress1Bytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$8600(value);
                address1_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public String getAddress2() {
                Object ref = address2_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    address2_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getAddress2Bytes() {
                Object ref = address2_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    address2_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setAddress2(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                address2_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public Builder clearAddress2() {
                address2_ = getDefaultInstance().getAddress2();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            public Builder setAddress2Bytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$8700(value);
                address2_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public String getPhoneNumber() {
                Object ref = phoneNumber_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    phoneNumber_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getPhoneNumberBytes() {
                Object ref = phoneNumber_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    phoneNumber_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setPhoneNumber(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                phoneNumber_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public Builder clearPhoneNumber() {
                phoneNumber_ = getDefaultInstance().getPhoneNumber();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
                return this;
            }

            public Builder setPhoneNumberBytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$8800(value);
                phoneNumber_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public String getLocalityName() {
                Object ref = localityName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    localityName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getLocalityNameBytes() {
                Object ref = localityName_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    localityName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setLocalityName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                localityName_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            public Builder clearLocalityName() {
                localityName_ = getDefaultInstance().getLocalityName();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
                return this;
            }

            public Builder setLocalityNameBytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$8900(value);
                localityName_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            public String getAdministrativeArea() {
                Object ref = administrativeArea_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    administrativeArea_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getAdministrativeAreaBytes() {
                Object ref = administrativeArea_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    administrativeArea_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setAdministrativeArea(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                administrativeArea_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public Builder clearAdministrativeArea() {
                administrativeArea_ = getDefaultInstance().getAdministrativeArea();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
                return this;
            }

            public Builder setAdministrativeAreaBytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$9000(value);
                administrativeArea_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public String getCountryCode() {
                Object ref = countryCode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    countryCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getCountryCodeBytes() {
                Object ref = countryCode_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    countryCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setCountryCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                countryCode_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            public Builder clearCountryCode() {
                countryCode_ = getDefaultInstance().getCountryCode();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
                return this;
            }

            public Builder setCountryCodeBytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$9100(value);
                countryCode_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            public String getPostalCode() {
                Object ref = postalCode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.g bs = (com.google.protobuf.g) ref;
                    String s = bs.J();
                    postalCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.g getPostalCodeBytes() {
                Object ref = postalCode_;
                if (ref instanceof String) {
                    com.google.protobuf.g b =
                            com.google.protobuf.g.n((String) ref);
                    postalCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.g) ref;
                }
            }

            public Builder setPostalCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                postalCode_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            public Builder clearPostalCode() {
                postalCode_ = getDefaultInstance().getPostalCode();
                bitField0_ = (bitField0_ & ~0x00000080);
                onChanged();
                return this;
            }

            public Builder setPostalCodeBytes(com.google.protobuf.g value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                UserProfile.access$9200(value);
                postalCode_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }
        }
    }

    private static final Descriptors.b internal_static_UserProfile_descriptor;
    private static final z.d internal_static_UserProfile_fieldAccessorTable;
}
