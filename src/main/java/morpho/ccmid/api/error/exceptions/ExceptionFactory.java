package morpho.ccmid.api.error.exceptions;

import morpho.ccmid.api.error.ErrorCode;

/**
 * Makes the exception of a server error code. The code's name travels as the cause's message, so that it
 * can be read back (ErrorCode.valueOf) whatever the exception's class.
 */
public final class ExceptionFactory {

    private ExceptionFactory() {
    }

    public static CcmidException createExceptionFromError(ErrorCode code, String message, String detail) {
        CcmidException exception = createExceptionFromErrorCode(code, message, new Exception(code.name()));
        if (detail != null) {
            exception.getUserInfo().put("detail", detail);
        }
        return exception;
    }

    public static CcmidException createExceptionFromErrorCode(ErrorCode code, Throwable cause) {
        return createExceptionFromErrorCode(code, code.name(), cause);
    }

    private static CcmidException createExceptionFromErrorCode(ErrorCode code, String message, Throwable cause) {
        switch (code) {
            case APP_INSTANCE_NOT_FOUND: return new CcmidAppInstanceNotFoundException(message, cause);
            case APP_INSTANCE_ALREADY_ASSOCIATED: return new CcmidApplicationInstanceAlreadyAssociatedException(message, cause);
            case CONNECTION_LOST: return new CcmidConnectionLostException(message, cause);
            case CREDENTIALS_BLOCKED: return new CcmidCredentialsBlockedException(message, cause);
            case CREDENTIALS_LOCKED: return new CcmidCredentialsLockedException(message, cause);
            case DEVICE_AUTHENTICATION_FAILURE: return new CcmidDeviceAuthenticationException(message, cause);
            case DEVICE_AUTHENTICATOR_DATA_NOT_FOUND: return new CcmidDeviceAuthenticatorDataNotFoundException(message, cause);
            case INVALID_APP_INSTANCE_SESSION: return new CcmidInvalidAppInstanceSessionException(message, cause);
            case INVALID_CREDENTIALS: return new CcmidInvalidCredentialsException(message, cause);
            case INVALID_REGISTRATION_SESSION: return new CcmidInvalidRegistrationSessionException(message, cause);
            case KEYRING_NOT_ACTIVE: return new CcmidKeyringNotActiveException(message, cause);
            case KEYRING_NOT_FOUND: return new CcmidKeyringNotFoundException(message, cause);
            case POLICY_NOT_FOUND: return new CcmidPolicyNotFoundException(message, cause);
            case REGISTRATION_BLOCKED: return new CcmidRegistrationBlockedException(message, cause);
            case REGISTRATION_FAILURE: return new CcmidRegistrationFailureException(message, cause);
            case REGISTRATION_LOCKED: return new CcmidRegistrationLockedException(message, cause);
            case REQUEST_VALIDATION_FAILURE: return new CcmidRequestValidationFailureException(message, cause);
            case TRANSACTION_NOT_FOUND: return new CcmidTransactionNotFoundException(message, cause);
            case UNAUTHORIZED_OPERATION: return new CcmidUnauthorizedOperationException(message, cause);
            case UNAUTHORIZED_STATE: return new CcmidUnauthorizedStateException(message, cause);
            default: return new CcmidServiceException(message, cause);
        }
    }
}
