/*
 * Response model whose isSuccess accepts any status in 200..299; a null status counts as failure.
 */
package com.ixdebex.connect.client.models.token

data class RevokeTokenResp(val status: Int?, var error: String? = null, val requestId: String? = null, val supportId: String? = null) {
    fun isSuccess(): Boolean {
        status?.let {
            return it in 200..299
        }
        return false
    }
}
