/*
 * Flat list of error constants, grouped by comments into connection, wallet, identity
 * verification, API server, parameter validation, SDK, asset and other errors. No constant carries
 * a code or message, so only the name and declaration order tell them apart. Callers can look them
 * up with valueOf by exact spelling.
 */
package util.wallet;

public enum ErrorCode2 {
    // Connection Errors
    NO_INTERNET,
    CONNECTION_TIMEOUT,
    COMMUNICATION_ERROR,
    SERVER_ERROR,
    INTERNAL_ERROR,

    // Wallet specific Errors
    FPAN_NOT_ELIGIBLE,
    UNKNOWN_BIN,
    UNKNOWN_CARD_PRODUCT,
    CARD_PRODUCT_NOT_SUPPORTED,
    INCORRECT_CVV,
    CARD_ALREADY_PROVISIONED_IN_WALLET,
    DEVICE_NOT_ELIGIBLE,
    RESOURCE_NOT_FOUND,
    INCORRECT_AUTHENTICATION_TOKEN,
    CARD_PROVISIONING_COUNT_EXCEEDED,

    // IDV
    UNKONOWN_IDV_METHOD,
    PROVISIONING_NOT_ALLOWED,
    INCORRECT_OTP,
    INCORRECT_OTP_MAX_TRY_EXCEEDED,
    OTP_EXPIRED,
    IDV_METHOD_NOT_AVAILABLE,

    // API Call Errors
    // Server Errors
    UNEXPECTED_INTERNAL_ERROR,
    EXTERNAL_SYSTEM_UNAVAILABLE,

    // Parameter Validation Errors
    UNKNOWN_WALLET_PROVIDER_ID,
    UNKNOWN_WALLET_ID,
    UNKNOWN_DIGITAL_CARD_ID,
    UNKNOWN_CORRELATION_ID,
    CARD_STATE_DOES_NOT_ALLOW_REQUESTED_OPERATION,
    OPERATION_ALREADY_ONGOING,
    OPERATION_FAILED,
    UNKNOWN_DEVICE_ID,
    MISSING_REQUIRED_PARAMETER,
    UNKNOWN_ISSUER_ID,
    UNKNOWN_CARD_ID,

    // SDK Errors
    NO_TNC_RESOURCE_ID,
    INVALID_TNC_DATA_TYPE,
    SECURESTORAGE_WRITE_CONFIG_DATA_ERROR,
    SECURESTORAGE_WIPE_ALL_ERROR,
    CONTEXT_MISSING_ERROR,

    /**
     * The web 3DS, app-to-app and card data errors follow the SDK group with no heading of their
     * own. Moving them changes the ordinal of every constant after them.
     */
    WEB_3DS_AUTHENTICATION_FAILED,

    WEB_3DS_DATA_ERROR,
    APP_TO_APP_DATA_ERROR,

    INVALID_CARD_DATA,
    NO_CARD_META_DATA,
    CARD_META_DATA_JSON_ERROR,
    NO_CARD_DATA,


    // Asset Errors
    INVALID_ASSET_TYPE,
    INVALID_ASSET_VERSION,
    ASSET_NOT_AVAILABLE,

    // Other Errors
    BLOCKED_SECURE_WALLET_ENROLLMENT_REQUIRED,
    DEVICE_SUSPICIOUS,
    /**
     * This is the last constant. Appending new constants after it keeps all earlier ordinals
     * unchanged, which matters if ordinals are stored or compared.
     */
    SERVER_RESPONSE_JSON_ERROR;


}
