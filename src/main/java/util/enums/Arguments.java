package util.enums;

/** Checks of the wallet SDK's builders: mandatory arguments (ProvisioningRequest's source, card id) may not be null. */
public final class Arguments {
    public static final class ArgumentCheck {
        public static void check(Object... values) {
            for (Object value : values) {
                if (value == null) {
                    throw new IllegalArgumentException("A mandatory argument is null");
                }
            }
        }
    }
}
