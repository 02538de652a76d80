package morpho.ccmid.sdk.data;

/** The kinds of transactions, as the server's "type" names them. */
public enum TransactionType {
    REGISTRATION, AUTHENTICATION, SIGNATURE, UPDATE_AF, DELETE_KEYRING, ROAMING, UNKNOWN;

    public static TransactionType fromName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return UNKNOWN;
        }
    }
}
