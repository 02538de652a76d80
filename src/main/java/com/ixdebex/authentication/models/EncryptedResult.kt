package com.ixdebex.authentication.models

/**
 * Wraps one encrypted value, which may be null.
 */
data class EncryptedResult(val encryptedField: String?) {
}
