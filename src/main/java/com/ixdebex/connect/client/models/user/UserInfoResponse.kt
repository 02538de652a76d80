/*
 * Carries a user's name, email, verification flag and request id, all nullable.
 */
package com.ixdebex.connect.client.models.user

data class UserInfoResponse(
    val username: String? = null,
    val email: String? = null,
    val isEmailVerified: Boolean? = null,
    var requestId: String? = null,
)
