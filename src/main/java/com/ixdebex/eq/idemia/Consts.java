/*
 * Holds fixed strings shared across the package: a set of operation names, a few upper-case error
 * labels and one readable error sentence, plus a single instance of the holder class.
 */
package com.ixdebex.eq.idemia;

public final class Consts {

	public static final String CREATE_AUTHENTICATION_TRANSACTION = "createAuthenticationTransaction";
	/**
	 * The ERROR_ values are short upper-case labels, except ERROR_TRANSACTION_NOT_FOUND below,
	 * which is a full sentence meant for display.
	 */
	public static final String ERROR_CANCELLED = "CANCELLED";
	public static final String ERROR_IDEMIA = "ERROR_IDEMIA";
	public static final String ERROR_NOT_FOUND = "NOT_FOUND";
	public static final String ERROR_NULL_OBJECT = "NULL_OBJECT";
	public static final String ERROR_TRANSACTION_NOT_FOUND = "Transaction can not be found.";
	/**
	 * Each remaining value except the ERROR_ ones is a camel-case operation name, so renaming one
	 * changes the text matched wherever that constant is compared or sent.
	 */
	public static final String DEVICE_BIOMETRIC_TYPE = "deviceBiometricType";
	public static final String ENABLE_AUTHENTICATION_FACTOR = "enableAuthenticationFactor";
	public static final String GET_PENDING_TRANSACTIONS = "getPendingTransactions";
	public static final String HAS_AUTHENTICATION_FACTOR = "hasAuthenticationFactor";
	public static final String HAS_AUTHENTICATION_TYPE = "hasAuthenticationType";
	public static final String INVALIDATE_APP_SESSION = "invalidateAppSession";
	public static final String IS_PUK_CODE_MATCHING = "isPukCodeMatching";
	public static final String IS_REGISTERED = "isRegistered";
	public static final String REGISTER_BIOMETRIC_AUTHENTICATION_FACTOR = "registerBiometricAuthenticationFactor";
	public static final String REGISTER_PIN_AUTHENTICATION_FACTOR = "registerPinAuthenticationFactor";
	public static final String REJECT_TRANSACTION = "rejectTransaction";
	public static final String REMOVE_TRANSACTION_FROM_CACHE = "removeTransactionFromCache";
	public static final String RETRIEVE_REGISTRATION_TRANSACTION = "retrieveRegistrationTransaction";
	public static final String RETRIEVE_UPDATE_TRANSACTION = "retrieveUpdateTransaction";
	public static final String SET_NOTIFICATION_TOKEN = "setNotificationToken";
	public static final String SET_USERNAME = "setUsername";
	public static final String SUSPEND_AUTHENTICATION_FACTOR = "suspendAuthenticationFactor";
	public static final String TRIGGER_BIOMETRIC = "triggerBiometric";
	public static final String VALIDATE_BIOMETRIC_AUTHENTICATION_FACTOR = "validateBiometricAuthenticationFactor";
	public static final String VALIDATE_PIN_AUTHENTICATION_FACTOR = "validatePinAuthenticationFactor";
	/**
	 * INSTANCE is the only object of this class, since the private constructor below blocks any
	 * other; all constants are static, so they are reached without it.
	 */
	public static final Consts INSTANCE = new Consts();

	private Consts() {
	}
}
