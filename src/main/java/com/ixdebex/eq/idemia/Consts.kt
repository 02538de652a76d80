package com.ixdebex.eq.idemia

/**
 * Each operation name's value is the lower camel case of its constant name, e.g. IS_REGISTERED
 * holds "isRegistered"; keep that pairing when adding one.
 */
object Consts {
    //Exception Type Constants
    const val ERROR_IDEMIA = "ERROR_IDEMIA"
    const val ERROR_CANCELLED = "CANCELLED"
    const val ERROR_NOT_FOUND = "NOT_FOUND"
    const val ERROR_NULL_OBJECT = "NULL_OBJECT"

    //Exception Message Constants
    const val ERROR_TRANSACTION_NOT_FOUND = "Transaction can not be found."

    //IS REGISTERED
    const val IS_REGISTERED = "isRegistered"

    //SET USERNAME
    const val SET_USERNAME = "setUsername"

    //RETRIEVE REGISTRATION TRANSACTION
    const val RETRIEVE_REGISTRATION_TRANSACTION = "retrieveRegistrationTransaction"

    //RETRIEVE UPDATE TRANSACTION
    const val RETRIEVE_UPDATE_TRANSACTION = "retrieveUpdateTransaction"

    //HAS AUTHENTICATION TYPE
    const val HAS_AUTHENTICATION_TYPE = "hasAuthenticationType"

    //DEVICE BIOMETRIC TYPE
    const val DEVICE_BIOMETRIC_TYPE = "deviceBiometricType"

    //VALIDATE BIOMETRIC AUTHENTICATION FACTOR
    const val VALIDATE_BIOMETRIC_AUTHENTICATION_FACTOR = "validateBiometricAuthenticationFactor"

    //REGISTER BIOMETRIC AUTHENTICATION FACTOR
    const val REGISTER_BIOMETRIC_AUTHENTICATION_FACTOR = "registerBiometricAuthenticationFactor"

    //VALIDATE PIN AUTHENTICATION FACTOR
    const val VALIDATE_PIN_AUTHENTICATION_FACTOR = "validatePinAuthenticationFactor"

    //REGISTER PIN AUTHENTICATION FACTOR
    const val REGISTER_PIN_AUTHENTICATION_FACTOR = "registerPinAuthenticationFactor"

    //IS PUK CODE MATCHING
    const val IS_PUK_CODE_MATCHING = "isPukCodeMatching"

    //ENABLE AUTHENTICATION FACTOR
    const val ENABLE_AUTHENTICATION_FACTOR = "enableAuthenticationFactor"

    //SUSPEND AUTHENTICATION FACTOR
    const val SUSPEND_AUTHENTICATION_FACTOR = "suspendAuthenticationFactor"

    //GET PENDING TRANSACTIONS
    const val GET_PENDING_TRANSACTIONS = "getPendingTransactions"

    //CREATE AUTHENTICATION TRANSACTION
    const val CREATE_AUTHENTICATION_TRANSACTION = "createAuthenticationTransaction"

    //HAS AUTHENTICATION FACTOR
    const val HAS_AUTHENTICATION_FACTOR = "hasAuthenticationFactor"

    //TRIGGER BIOMETRIC
    const val TRIGGER_BIOMETRIC = "triggerBiometric"

    //REJECT TRANSACTION
    const val REJECT_TRANSACTION = "rejectTransaction"

    //SET NOTIFICATION TOKEN
    const val SET_NOTIFICATION_TOKEN = "setNotificationToken"

    //INVALIDATE APP SESSION
    const val INVALIDATE_APP_SESSION = "invalidateAppSession"

    //DELETE KEYRING
    const val DELETE_KEYRING = "deleteKeyring"

    //REMOVE TRANSACTION FROM CACHE
    const val REMOVE_TRANSACTION_FROM_CACHE = "removeTransactionFromCache"
}
