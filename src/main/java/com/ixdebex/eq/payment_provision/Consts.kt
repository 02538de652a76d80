/*
 * Holds short string error codes and maps numeric status codes to fixed explanatory texts.
 * getErrorMessage builds a readable message by joining three parts: the name CommonStatusCodes
 * gives the code, the code itself, and the text that getErrorFor returns for it.
 */
package com.ixdebex.eq.payment_provision

import com.google.android.gms.common.api.CommonStatusCodes

object Consts {
  const val ERROR_GOOGLE_PAY = "GOOGLE_PAY"
  const val ERROR_CANCELLED = "CANCELLED"
  const val ERROR_WALLET_NOT_AVAILABLE = "WALLET_NOT_AVAILABLE"
  const val ERROR_NULL_OBJECT = "NULL_OBJECT"
  const val ERROR_NOT_FOUND = "NOT_FOUND"

  /**
   * These texts are returned by getErrorFor, each paired there with one status code.
   */
  const val TAP_AND_PAY_NO_ACTIVE_WALLET = "There is no active wallet"
  const val TAP_AND_PAY_TOKEN_NOT_FOUND =
    "The indicated issuer token ID does not match a token in the active wallet. This status can be returned by calls that specify an issuer token ID. wallet"

  const val TAP_AND_PAY_INVALID_TOKEN_STATE =
    "The specified token was found but was not in a legal state for the operation to succeed. For example, this can happen when attempting to select as default a token that is not in the state TOKEN_STATE_ACTIVE."
  const val TAP_AND_PAY_ATTESTATION_ERROR =
    "Tokenization failed because the device did not pass a compatibility check."
  const val TAP_AND_PAY_UNAVAILABLE =
    "The TapAndPay API cannot be called by the current application. If you get this error, make sure you are calling the API using a package name and fingerprint that we have added to our allowlist."

  /**
   * Five codes map to one text each, for example 15004 gives TAP_AND_PAY_INVALID_TOKEN_STATE; any
   * other code, such as 15006, falls through to an empty string rather than throwing.
   */
  fun getErrorFor(errorCode: Int): String {
    return when (errorCode) {
      15002 -> TAP_AND_PAY_NO_ACTIVE_WALLET
      15003 -> TAP_AND_PAY_TOKEN_NOT_FOUND
      15004 -> TAP_AND_PAY_INVALID_TOKEN_STATE
      15005 -> TAP_AND_PAY_ATTESTATION_ERROR
      15009 -> TAP_AND_PAY_UNAVAILABLE

      else -> ""
    }
  }

  fun getErrorMessage(errorCode: Int): String {
    // Joins the status code's name, the code in parentheses and the mapped text, so an unknown code such as
    // 15001 ends in "(15001) - " with nothing after.
    return "${CommonStatusCodes.getStatusCodeString(errorCode)}($errorCode) - ${getErrorFor(errorCode)}"
  }
}
