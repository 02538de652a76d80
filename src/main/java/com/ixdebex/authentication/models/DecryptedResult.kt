/*
 * Holds one nullable decrypted string and has no behavior of its own.
 */
package com.ixdebex.authentication.models

data class DecryptedResult(val decryptedField:String?) {
}
