/*
 * Holds the string keys that the SDK's modules use to pass values to one another, mostly through
 * Android Bundles, and in some cases as HTTP header or JSON field names. In the modules shown,
 * callers put values under these keys in a NetworkParameter's bundle, and each module reads them
 * back through the same constant, so both sides must use the constant exactly. Most values repeat
 * the constant's own name. Where they differ, only the value matters at runtime.
 */
package morpho.ccmid.android.sdk.network.modules;

/**
 * The Interface PARAMETERS list all constant needed for exchange between
 * various components of the SDK.
 */
public interface PARAMETERS
{
	public static final String REGISTRATION_TRANSACTION = "REGISTRATION_TRANSACTION";
	public static final String SORT_ASCENDING = "SORT_ASCENDING";
	public static final String SORT_DESCENDING = "SORT_DESCENDING";

	public static final String APP_INSTANCE_ID = "APP_INSTANCE_ID";
	/**
	 * Holds the app instance session id. The transaction retrieval modules throw
	 * IllegalArgumentException when it is missing, and otherwise send it as "AppInstanceSession
	 * id=<value>" in the Authorization header.
	 */
	public static final String APP_INSTANCE_SESSION_ID = "APP_INSTANCE_SESSION_ID";
	public static final String APP_LINK = "APP_LINK";

	/**
	 * The value is lowercase "type", not the constant's name, so a lookup by the literal name
	 * would miss it.
	 */
	public static final String TYPE = "type";
	public static final String KEYRING_ID = "KEYRING_ID";
	/**
	 * Read from the bundle and also used verbatim as an HTTP header name by the transaction
	 * retrieval modules, which send an empty string when no value is set.
	 */
	public static final String UNIQUE_ID = "UNIQUE_ID";
	
	public static final String PENDING_TRANSACTIONS = "PENDING_TRANSACTIONS";
	public static final String CCMID_TRANSACTION = "CCMID_TRANSACTION";
	
	public static final String PRIVATE_KEY_SERIALIZABLE = "PRIVATE_KEY_SERIALIZABLE";
	/**
	 * Required by each transaction retrieval module, which passes its value to buildUrl when
	 * building the request address.
	 */
	public static final String TRANSACTION_ID = "TRANSACTION_ID";
	public static final String CERTIFICATE_PINNING = "CERTIFICATE_PINNING";
	public static final String DETACH_ACCOUNT = "DETACH_ACCOUNT";
	public static final String IS_ROAMING = "IS_ROAMING";
	
	public static final String SSL_CERTS_FOLDER_NAME = "ssl-certificates";
	public static final String SSL_CERTS_CA_FOLDER_NAME = "ssl-ca-certificates";

	public static final String PAGE = "PAGE";

	public static final String ENROLMENT_DATA = "ENROLMENT_DATA";

    public static final String AUTHENTICATION_DATA = "AUTHENTICATION_DATA";

	public static final String DEVICE_REGISTRATION_KEYGEN_RESPONSE = "DEVICE_REGISTRATION_KEYGEN_RESPONSE";
	public static final String DEVICE_AUTHENTICATION_INIT_RESPONSE = "DEVICE_AUTHENTICATION_INIT_RESPONSE";
	public static final String TRANSACTION_HISTORY_RESPONSE = "TRANSACTION_HISTORY_RESPONSE";
	public static final String TERMINAL_METADATA = "TERMINAL_METADATA";
	public static final String AUTHENTICATION_FACTOR_TYPE = "AUTHENTICATION_FACTOR_TYPE";

	public static final String ENCRYPTED_REMOTE_ID_RESPONSE = "ENCRYPTED_REMOTE_ID_RESPONSE";

	public static final String ENCRYPTED_KDF_DATA = "ENCRYPTED_KDF_DATA";

	public static final String AUTHENTICATION_FACTOR_NEW_STATUS = "AUTHENTICATION_FACTOR_NEW_STATUS";

	public static final String ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA = "ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA";

	/**
	 * Read by the server API level module as the base URL for its api/version request.
	 */
	public static final String SERVER_URL = "SERVER_URL";
	
	public static final String LKMS_URL = "LKMS_URL";
	public static final String LKMS_LICENSE = "LKMS_LICENSE";
	public static final String REMOTEID_SERVER_URL = "REMOTEID_SERVER_URL";
	public static final String REQUEST_ID ="REQUEST_ID";
	public static final String REGISTRATION_SESSION_ID = "REGISTRATION_SESSION_ID";
	public static final String KEYRINGS = "KEYRINGS";
	public static final String URLS = "URLS";

	public static final String LKMS_LICENSE_DATA = "data";

	/**
	 * The value drops the _BODY_JSON_FIELD part of the constant's name.
	 */
	public static final String SERVER_RESPONSE_BODY_JSON_FIELD = "SERVER_RESPONSE";
	
	public static final String HCM_PUSH_NOTIFICATION_ID = "HCM_PUSH_NOTIFICATION_ID";
	public static final String FCM_PUSH_NOTIFICATION_ID = "FCM_PUSH_NOTIFICATION_ID";

	public static final String TRANSACTION_STATUS = "TRANSACTION_STATUS";
	
	/**
	 * The constant name has one "l" and the value has two ("cancellationReason"), so code must use
	 * the constant rather than a hand-typed key.
	 */
	public static final String CANCELATION_REASON = "cancellationReason";
	/**
	 * Stored as an int by the server API level module. It is the highest supported level the
	 * server lists, 0 if none is supported, or 4 when the reply is non-2xx with a status other
	 * than 0.
	 */
	public static final String SERVER_API_LEVEL = "SERVER_API_LEVEL";
	
	/**
	 * Holds a Serializable Idp. The OAuth2 token module rejects it when it, its client id or its
	 * IdP URL is null.
	 */
	public static final String IDP = "IDP";

	public static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";

	/**
	 * This value and the next are camel-case names whose spelling is unrelated to the constants.
	 */
	public static final String PARAM_QCPN_LICENSE = "x509Certificate";
	public static final String PARAM_QCPN_LICENSE_STATES = "x509State";
	/**
	 * The key under which the OAuth2 token module returns the access_token string from the IdP
	 * reply.
	 */
	public static final String PARAM_TOKEN = "PARAM_TOKEN";
	public static final String FINGERPRINT_AUTH_SUCCESS_STATUS = "FINGERPRINT_AUTH_SUCCESS_STATUS";

	public static final String PARAM_ENCRYPTED_PIN_SALT = "encryptedPinSalt";
	public static final String PARAM_ENCRYPTED_C = "encryptedC";
	public static final String PARAM_ENCRYPTED_SHAREDKEY_OTP_DATA_OBJECT = "encryptedSharedKeyOTP";
	
	public static final String PARAM_ACTIVATION_CODE = "PARAM_ACTIVATION_CODE";
	public static final String PARAM_ACTIVATION_DATA_OBJECT = "PARAM_ACTIVATION_DATA_OBJECT";


	public static final String PARAM_EDOC_ENCRYPTED_MRZ = "PARAM_EDOC_ENCRYPTED_MRZ";

	public static final String FINGERPRINT_EMPTY_CALL = "FINGERPRINT_EMPTY_CALL";
	public static final String PARAM_FACE_DEVICE_TEMPLATE = "PARAM_FACE_DEVICE_TEMPLATE";
	public static final String PARAM_FACE_BIOMETRIC_ALGORITHM = "PARAM_FACE_BIOMETRIC_ALGORITHM";
	public static final String PARAM_FACE_DEVICE_PHOTO = "PARAM_FACE_DEVICE_PHOTO";
	public static final String PARAM_SENSOR_DEVICE = "PARAM_SENSOR_DEVICE";
	public static final String HISTORY_ITEM = "HISTORY_ITEM";
	public static final String PARAM_DEVICE_ONLY = "PARAM_DEVICE_ONLY";
	public static final String PARAM_MSC_HINT = "PARAM_MSC_HINT";
	public static final String PARAM_MSC_LOGS = "PARAM_MSC_LOGS";
	public static final String PARAM_MSC_REQUEST_CONTEXT = "PARAM_MSC_REQUEST_CONTEXT";
	public static final String PARAM_MSC_RESET_STORE = "PARAM_MSC_RESET_STORE";
	public static final String PARAM_MSC_LIVENESS_IS_ALIVE = "PARAM_MSC_LIVENESS_IS_ALIVE";
	public static final String SYNC_KEYRINGS_DATA = "SYNC_KEYRINGS_DATA";
	public static final String SYNC_HISTORY_TRANSACTIONS = "SYNC_HISTORY_TRANSACTIONS";
	public static final String SYNC_PENDING_TRANSACTIONS = "SYNC_PENDING_TRANSACTIONS";
	public static final String START_DATE = "START_DATE";
	public static final String END_DATE = "END_DATE";

}
