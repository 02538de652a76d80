package com.ixdebex.eq.payment_provision.models;
import com.google.protobuf.Descriptors;
import com.google.protobuf.b0;
import com.google.protobuf.x0;

/**
 * Holds three wire-numbered enums. Each one resolves its own type descriptor by a fixed position
 * in the list returned from DataModel.getDescriptor(), so those positions must stay distinct.
 */
public final class DataModel {

    /**
     * Status of a card, with wire numbers 0 to 5. Each constant's ordinal equals its wire number,
     * because the constants are declared in numeric order.
     */
    public enum DigitalCardStatus
            implements x0 {
        /**
         * <code>NOT_DIGITIZED = 0;</code>
         */
        NOT_DIGITIZED(0),
        /**
         * <code>PENDING = 1;</code>
         */
        PENDING(1),
        /**
         * <code>ACTIVATED = 2;</code>
         */
        ACTIVATED(2),
        /**
         * <code>SUSPENDED = 3;</code>
         */
        SUSPENDED(3),
        /**
         * <code>DEACTIVATED = 4;</code>
         */
        DEACTIVATED(4),
        /**
         * <code>REQUIRES_ACTIVATION = 5;</code>
         */
        REQUIRES_ACTIVATION(5),
        /**
         * Stands for any wire number outside 0 to 5. It is declared last, so its ordinal (6) never
         * matches a real entry. forNumber never returns it, and getNumber and getValueDescriptor
         * reject it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NOT_DIGITIZED = 0;</code>
         */
        public static final int NOT_DIGITIZED_VALUE = 0;
        /**
         * <code>PENDING = 1;</code>
         */
        public static final int PENDING_VALUE = 1;
        /**
         * <code>ACTIVATED = 2;</code>
         */
        public static final int ACTIVATED_VALUE = 2;
        /**
         * <code>SUSPENDED = 3;</code>
         */
        public static final int SUSPENDED_VALUE = 3;
        /**
         * <code>DEACTIVATED = 4;</code>
         */
        public static final int DEACTIVATED_VALUE = 4;
        /**
         * <code>REQUIRES_ACTIVATION = 5;</code>
         */
        public static final int REQUIRES_ACTIVATION_VALUE = 5;

        /**
         * Throws for UNRECOGNIZED rather than returning -1, so -1 is never handed out as a wire
         * number.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DigitalCardStatus valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DigitalCardStatus forNumber(int value) {
            // Each case must match both the constructor argument and the matching _VALUE constant.
            // For example, 3 maps to SUSPENDED, and SUSPENDED_VALUE is 3.
            switch (value) {
                case 0:
                    return NOT_DIGITIZED;
                case 1:
                    return PENDING;
                case 2:
                    return ACTIVATED;
                case 3:
                    return SUSPENDED;
                case 4:
                    return DEACTIVATED;
                case 5:
                    return REQUIRES_ACTIVATION;
                // Unknown numbers such as 6 or -1 give null, not UNRECOGNIZED, so callers must
                // check for null.
                default:
                    return null;
            }
        }

        public static b0.d<DigitalCardStatus>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so a lookup of an unknown number also yields null.
         */
        private static final b0.d<
                DigitalCardStatus> internalValueMap =
                new b0.d<DigitalCardStatus>() {
                    public DigitalCardStatus findValueByNumber(int number) {
                        return DigitalCardStatus.forNumber(number);
                    }
                };

        /**
         * Throws IllegalStateException here, whereas getNumber throws IllegalArgumentException for
         * the same constant.
         */
        public final Descriptors.e
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Uses the declaration position. Reordering the constants would pair each one with a
            // different entry unless that list is reordered the same way.
            return getDescriptor().F().get(ordinal());
        }

        public final Descriptors.d
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.d
        getDescriptor() {
            // Position 2. ContactLessPayment uses 0 and PaymentButtonType uses 1.
            return DataModel.getDescriptor().F().get(2);
        }

        /**
         * Cached once, because values() builds a new array on every call. The array is in
         * declaration order, so index n is the constant with ordinal n.
         */
        private static final DigitalCardStatus[] VALUES = values();

        /**
         * Rejects a descriptor belonging to another type before any lookup is done.
         */
        public static DigitalCardStatus valueOf(
                Descriptors.e desc) {
            if (desc.B() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // -1 is mapped to UNRECOGNIZED here, because indexing VALUES with it would throw
            // ArrayIndexOutOfBoundsException.
            if (desc.x() == -1) {
                return UNRECOGNIZED;
            }
            // Any other value is used directly as an index into VALUES. It must lie between 0 and
            // 6 to avoid an exception.
            return VALUES[desc.x()];
        }

        private final int value;

        private DigitalCardStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Button state, with wire numbers 0 to 5 in declaration order. The lookup, number and
     * descriptor rules are the same as in DigitalCardStatus.
     */
    public enum PaymentButtonType
            implements x0 {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <code>ADD_TO_WALLET = 1;</code>
         */
        ADD_TO_WALLET(1),
        /**
         * <code>ADD_TO_PHONE = 2;</code>
         */
        ADD_TO_PHONE(2),
        /**
         * <code>ADD_TO_WATCH = 3;</code>
         */
        ADD_TO_WATCH(3),
        /**
         * <code>ADDED_TO_WALLET = 4;</code>
         */
        ADDED_TO_WALLET(4),
        /**
         * <code>ACTIVATION_REQUIRE = 5;</code>
         */
        ACTIVATION_REQUIRE(5),
        /**
         * Declared last with ordinal 6. It is never returned by forNumber, and getNumber rejects
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <code>ADD_TO_WALLET = 1;</code>
         */
        public static final int ADD_TO_WALLET_VALUE = 1;
        /**
         * <code>ADD_TO_PHONE = 2;</code>
         */
        public static final int ADD_TO_PHONE_VALUE = 2;
        /**
         * <code>ADD_TO_WATCH = 3;</code>
         */
        public static final int ADD_TO_WATCH_VALUE = 3;
        /**
         * <code>ADDED_TO_WALLET = 4;</code>
         */
        public static final int ADDED_TO_WALLET_VALUE = 4;
        /**
         * <code>ACTIVATION_REQUIRE = 5;</code>
         */
        public static final int ACTIVATION_REQUIRE_VALUE = 5;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PaymentButtonType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static PaymentButtonType forNumber(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return ADD_TO_WALLET;
                case 2:
                    return ADD_TO_PHONE;
                case 3:
                    return ADD_TO_WATCH;
                case 4:
                    return ADDED_TO_WALLET;
                case 5:
                    return ACTIVATION_REQUIRE;
                default:
                    // Numbers outside 0 to 5 give null.
                    return null;
            }
        }

        public static b0.d<PaymentButtonType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final b0.d<
                PaymentButtonType> internalValueMap =
                new b0.d<PaymentButtonType>() {
                    public PaymentButtonType findValueByNumber(int number) {
                        return PaymentButtonType.forNumber(number);
                    }
                };

        public final Descriptors.e
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().F().get(ordinal());
        }

        public final Descriptors.d
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.d
        getDescriptor() {
            // Position 1 of the same list used by the other two enums.
            return DataModel.getDescriptor().F().get(1);
        }

        private static final PaymentButtonType[] VALUES = values();

        public static PaymentButtonType valueOf(
                Descriptors.e desc) {
            if (desc.B() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.x() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.x()];
        }

        private final int value;

        private PaymentButtonType(int value) {
            this.value = value;
        }
    }

    /**
     * Payment option, with wire numbers 0 and 1. The ordinal equals the wire number, as in the
     * other two enums.
     */
    public enum ContactLessPayment
            implements x0 {
        /**
         * <code>APPLE_PAY = 0;</code>
         */
        APPLE_PAY(0),
        /**
         * <code>GOOGLE_PAY = 1;</code>
         */
        GOOGLE_PAY(1),
        /**
         * Ordinal 2, which sits past both real entries. Only valueOf(Descriptors.e) returns it,
         * and only for -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>APPLE_PAY = 0;</code>
         */
        public static final int APPLE_PAY_VALUE = 0;
        /**
         * <code>GOOGLE_PAY = 1;</code>
         */
        public static final int GOOGLE_PAY_VALUE = 1;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ContactLessPayment valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ContactLessPayment forNumber(int value) {
            switch (value) {
                case 0:
                    return APPLE_PAY;
                case 1:
                    return GOOGLE_PAY;
                default:
                    // Any number other than 0 or 1 gives null.
                    return null;
            }
        }

        public static b0.d<ContactLessPayment>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final b0.d<
                ContactLessPayment> internalValueMap =
                new b0.d<ContactLessPayment>() {
                    public ContactLessPayment findValueByNumber(int number) {
                        return ContactLessPayment.forNumber(number);
                    }
                };

        public final Descriptors.e
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().F().get(ordinal());
        }

        public final Descriptors.d
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.d
        getDescriptor() {
            // Position 0 of the same list.
            return DataModel.getDescriptor().F().get(0);
        }

        private static final ContactLessPayment[] VALUES = values();

        public static ContactLessPayment valueOf(
                Descriptors.e desc) {
            if (desc.B() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.x() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.x()];
        }

        private final int value;

        private ContactLessPayment(int value) {
            this.value = value;
        }
    }
}
