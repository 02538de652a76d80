/*
 * Holds a user-info result with status, profile fields, error text and request and support IDs.
 */
package com.ixdebex.connect.internal.features.user.models.response

data class UserInfoResponse(
    var status: Int? = null,
    val username: String? = null,
    val email: String? = null,
    val error: String? = null,
    var requestId: String? = null,
    var supportId: String? = null
)
