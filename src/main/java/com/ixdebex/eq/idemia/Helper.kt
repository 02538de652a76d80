package com.ixdebex.eq.idemia

import morpho.ccmid.api.error.ErrorCode
import morpho.ccmid.api.error.exceptions.CcmidAppInstanceNotFoundException
import morpho.ccmid.api.error.exceptions.CcmidApplicationInstanceAlreadyAssociatedException
import morpho.ccmid.api.error.exceptions.CcmidConnectionLostException
import morpho.ccmid.api.error.exceptions.CcmidCredentialsBlockedException
import morpho.ccmid.api.error.exceptions.CcmidCredentialsLockedException
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticatorDataNotFoundException
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.api.error.exceptions.CcmidInvalidAppInstanceSessionException
import morpho.ccmid.api.error.exceptions.CcmidInvalidCredentialsException
import morpho.ccmid.api.error.exceptions.CcmidInvalidRegistrationSessionException
import morpho.ccmid.api.error.exceptions.CcmidInvalidSessionException
import morpho.ccmid.api.error.exceptions.CcmidKeyringNotActiveException
import morpho.ccmid.api.error.exceptions.CcmidKeyringNotFoundException
import morpho.ccmid.api.error.exceptions.CcmidNetworkException
import morpho.ccmid.api.error.exceptions.CcmidPolicyNotFoundException
import morpho.ccmid.api.error.exceptions.CcmidRegistrationBlockedException
import morpho.ccmid.api.error.exceptions.CcmidRegistrationFailureException
import morpho.ccmid.api.error.exceptions.CcmidRegistrationLockedException
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException
import morpho.ccmid.api.error.exceptions.CcmidServiceException
import morpho.ccmid.api.error.exceptions.CcmidTransactionNotFoundException
import morpho.ccmid.api.error.exceptions.CcmidUnauthorizedOperationException
import morpho.ccmid.api.error.exceptions.CcmidUnauthorizedStateException

class Helper {
    companion object {
        /**
         * Returns the first error code whose name exactly matches a message in the cause chain,
         * e.g. a cause with message "KEYRING_NOT_FOUND" gives ErrorCode.KEYRING_NOT_FOUND. A null
         * message is tried as "", which never matches, so the walk moves on.
         */
        private fun getErrorCodeFromApiException(ex: Throwable?): ErrorCode {
            var cur = ex;
            // Walk the cause chain until a message names an error code
            while (cur != null) {
                try {
                    return ErrorCode.valueOf(cur.message ?: "")

                } catch (e : Exception) {
                    // A cause that points to itself ends the walk instead of repeating forever.
                    cur = if (cur.cause == cur) null else cur.cause
                }
            }
            return ErrorCode.UNKNOWN_EXCEPTION
        }

        /**
         * A code named in a message always wins. The exception's type is only consulted when no
         * message matched, and the first matching branch decides when it is an instance of several
         * listed types. With no match either way, the result is UNKNOWN_EXCEPTION.
         */
        fun getErrorCode(ex: CcmidException) : ErrorCode {
            var errorCode = getErrorCodeFromApiException(ex);
            if (errorCode == ErrorCode.UNKNOWN_EXCEPTION) {

                if (ex is CcmidInvalidCredentialsException) {
                    errorCode = ErrorCode.INVALID_CREDENTIALS
                } else if (ex is CcmidCredentialsBlockedException) {
                    errorCode = ErrorCode.CREDENTIALS_BLOCKED
                } else if (ex is CcmidCredentialsLockedException) {
                    errorCode = ErrorCode.CREDENTIALS_LOCKED
                } else if (ex is CcmidDeviceAuthenticationException) {
                    errorCode = ErrorCode.DEVICE_AUTHENTICATION_FAILURE
                } else if (ex is CcmidDeviceAuthenticatorDataNotFoundException) {
                    errorCode = ErrorCode.DEVICE_AUTHENTICATOR_DATA_NOT_FOUND
                } else if (ex is CcmidAppInstanceNotFoundException) {
                    errorCode = ErrorCode.APP_INSTANCE_NOT_FOUND
                } else if (ex is CcmidApplicationInstanceAlreadyAssociatedException) {
                    errorCode = ErrorCode.APP_INSTANCE_ALREADY_ASSOCIATED
                } else if (ex is CcmidInvalidAppInstanceSessionException) {
                    errorCode = ErrorCode.INVALID_APP_INSTANCE_SESSION
                } else if (ex is CcmidInvalidRegistrationSessionException ||
                    ex is CcmidInvalidSessionException
                ) {
                    // Both session failures report the same registration session code.
                    errorCode = ErrorCode.INVALID_REGISTRATION_SESSION
                } else if (ex is CcmidKeyringNotActiveException) {
                    errorCode = ErrorCode.KEYRING_NOT_ACTIVE
                } else if (ex is CcmidKeyringNotFoundException) {
                    errorCode = ErrorCode.KEYRING_NOT_FOUND
                } else if (ex is CcmidPolicyNotFoundException) {
                    errorCode = ErrorCode.POLICY_NOT_FOUND
                } else if (ex is CcmidRegistrationBlockedException) {
                    errorCode = ErrorCode.REGISTRATION_BLOCKED
                } else if (ex is CcmidRegistrationLockedException) {
                    errorCode = ErrorCode.REGISTRATION_LOCKED
                } else if (ex is CcmidRegistrationFailureException) {
                    errorCode = ErrorCode.REGISTRATION_FAILURE
                } else if (ex is CcmidRequestValidationFailureException) {
                    errorCode = ErrorCode.REQUEST_VALIDATION_FAILURE
                } else if (ex is CcmidTransactionNotFoundException) {
                    errorCode = ErrorCode.TRANSACTION_NOT_FOUND
                } else if (ex is CcmidUnauthorizedOperationException) {
                    errorCode = ErrorCode.UNAUTHORIZED_OPERATION
                } else if (ex is CcmidUnauthorizedStateException) {
                    errorCode = ErrorCode.UNAUTHORIZED_STATE
                } else if (ex is CcmidConnectionLostException  ||
                    ex is CcmidNetworkException ||
                    ex is CcmidServiceException) {
                    // Network and service failures all surface as CONNECTION_LOST.
                    errorCode = ErrorCode.CONNECTION_LOST
                }

            }

            return errorCode
        }
    }
}
