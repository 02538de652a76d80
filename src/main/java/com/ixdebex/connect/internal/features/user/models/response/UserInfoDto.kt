package com.ixdebex.connect.internal.features.user.models.response

import com.google.gson.annotations.SerializedName

/**
 * User profile information as parsed from the user info endpoint response.
 *
 * @param username The user's username.
 * @param email The user's email address.
 * @param isEmailVerified A flag indicating if the user's email has been verified.
 */
internal data class UserInfoDto(
    var status: Int?,
    @SerializedName("tenant")
    val tenant: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("email_verified")
    val isEmailVerified: Boolean? = null,
    @SerializedName("sub")
    val sub: String? = null
)
