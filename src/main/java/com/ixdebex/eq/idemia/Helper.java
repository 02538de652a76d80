/*
 * Turns an SDK CcmidException into an ErrorCode in two passes. The first walks the throwable and
 * its causes and returns the first message that is exactly the name of an ErrorCode constant. Only
 * if that finds nothing does the second pass test the exception's class against a fixed list of
 * SDK exception types. If neither matches, the result is UNKNOWN_EXCEPTION. The logic sits in a
 * nested Companion that is reached through the static Helper.Companion instance.
 */
package com.ixdebex.eq.idemia;

import morpho.ccmid.api.error.ErrorCode;
import morpho.ccmid.api.error.exceptions.CcmidAppInstanceNotFoundException;
import morpho.ccmid.api.error.exceptions.CcmidApplicationInstanceAlreadyAssociatedException;
import morpho.ccmid.api.error.exceptions.CcmidConnectionLostException;
import morpho.ccmid.api.error.exceptions.CcmidCredentialsBlockedException;
import morpho.ccmid.api.error.exceptions.CcmidCredentialsLockedException;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticatorDataNotFoundException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidAppInstanceSessionException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidCredentialsException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidRegistrationSessionException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidSessionException;
import morpho.ccmid.api.error.exceptions.CcmidKeyringNotActiveException;
import morpho.ccmid.api.error.exceptions.CcmidKeyringNotFoundException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidPolicyNotFoundException;
import morpho.ccmid.api.error.exceptions.CcmidRegistrationBlockedException;
import morpho.ccmid.api.error.exceptions.CcmidRegistrationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidRegistrationLockedException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.error.exceptions.CcmidTransactionNotFoundException;
import morpho.ccmid.api.error.exceptions.CcmidUnauthorizedOperationException;
import morpho.ccmid.api.error.exceptions.CcmidUnauthorizedStateException;

public final class Helper {

	/**
	 * Single shared entry point, used as Helper.Companion.getErrorCode(ex).
	 */
	public static final Companion Companion = new Companion();

	public static final class Companion {

		private Companion() {
		}

		// Walks the cause chain looking for a message that names an ErrorCode constant.
		private ErrorCode getErrorCodeFromApiException(Throwable e) {
			// A null message is swapped for an empty string before valueOf. A failed lookup
			// throws, and the catch lets the loop move on to the cause.
			Throwable exception = e;
			while (exception != null) {
				try {
					String message = exception.getMessage();
					return ErrorCode.valueOf(message == null ? "" : message);
				} catch (Exception ignore) {
				}
				// Stops at the end of the chain, or when a throwable reports itself as its own
				// cause, which would otherwise repeat the same step forever.
				exception = exception.getCause() == exception ? null : exception.getCause();
			}
			// Reached when no message anywhere in the chain names a constant, including when e is
			// null.
			return ErrorCode.UNKNOWN_EXCEPTION;
		}

		public final ErrorCode getErrorCode(CcmidException ex) {
			ErrorCode errorCodeFromApiException = getErrorCodeFromApiException(ex);
			// UNKNOWN_EXCEPTION doubles as the "no match" marker here, so a message naming a
			// constant wins over the class. For example, a CcmidNetworkException whose message is
			// "KEYRING_NOT_FOUND" returns KEYRING_NOT_FOUND, not CONNECTION_LOST.
			if (errorCodeFromApiException != ErrorCode.UNKNOWN_EXCEPTION) {
				return errorCodeFromApiException;
			}
			// The checks run top to bottom and the first instanceof match returns. If one of these
			// classes extends another, the earlier check decides the result.
			if (ex instanceof CcmidInvalidCredentialsException) {
				return ErrorCode.INVALID_CREDENTIALS;
			}
			if (ex instanceof CcmidCredentialsBlockedException) {
				return ErrorCode.CREDENTIALS_BLOCKED;
			}
			if (ex instanceof CcmidCredentialsLockedException) {
				return ErrorCode.CREDENTIALS_LOCKED;
			}
			if (ex instanceof CcmidDeviceAuthenticationException) {
				return ErrorCode.DEVICE_AUTHENTICATION_FAILURE;
			}
			if (ex instanceof CcmidDeviceAuthenticatorDataNotFoundException) {
				return ErrorCode.DEVICE_AUTHENTICATOR_DATA_NOT_FOUND;
			}
			if (ex instanceof CcmidAppInstanceNotFoundException) {
				return ErrorCode.APP_INSTANCE_NOT_FOUND;
			}
			if (ex instanceof CcmidApplicationInstanceAlreadyAssociatedException) {
				return ErrorCode.APP_INSTANCE_ALREADY_ASSOCIATED;
			}
			if (ex instanceof CcmidInvalidAppInstanceSessionException) {
				return ErrorCode.INVALID_APP_INSTANCE_SESSION;
			}
			// Both session exception types map to the same registration-session code.
			if (ex instanceof CcmidInvalidRegistrationSessionException || ex instanceof CcmidInvalidSessionException) {
				return ErrorCode.INVALID_REGISTRATION_SESSION;
			}
			if (ex instanceof CcmidKeyringNotActiveException) {
				return ErrorCode.KEYRING_NOT_ACTIVE;
			}
			if (ex instanceof CcmidKeyringNotFoundException) {
				return ErrorCode.KEYRING_NOT_FOUND;
			}
			if (ex instanceof CcmidPolicyNotFoundException) {
				return ErrorCode.POLICY_NOT_FOUND;
			}
			if (ex instanceof CcmidRegistrationBlockedException) {
				return ErrorCode.REGISTRATION_BLOCKED;
			}
			if (ex instanceof CcmidRegistrationLockedException) {
				return ErrorCode.REGISTRATION_LOCKED;
			}
			if (ex instanceof CcmidRegistrationFailureException) {
				return ErrorCode.REGISTRATION_FAILURE;
			}
			if (ex instanceof CcmidRequestValidationFailureException) {
				return ErrorCode.REQUEST_VALIDATION_FAILURE;
			}
			if (ex instanceof CcmidTransactionNotFoundException) {
				return ErrorCode.TRANSACTION_NOT_FOUND;
			}
			if (ex instanceof CcmidUnauthorizedOperationException) {
				return ErrorCode.UNAUTHORIZED_OPERATION;
			}
			if (ex instanceof CcmidUnauthorizedStateException) {
				return ErrorCode.UNAUTHORIZED_STATE;
			}
			// Connection, network and service failures all collapse into CONNECTION_LOST.
			if (ex instanceof CcmidConnectionLostException || ex instanceof CcmidNetworkException
					|| ex instanceof CcmidServiceException) {
				return ErrorCode.CONNECTION_LOST;
			}
			// Also the result for a null ex, since every instanceof test is false for null.
			return ErrorCode.UNKNOWN_EXCEPTION;
		}
	}
}
