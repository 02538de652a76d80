/*
 * Converts the parsed user-info DTO into the client-facing UserInfoResponse by copying the
 * username, email and email-verified flag.
 */
package com.ixdebex.connect.internal.features.user.mapper

import com.ixdebex.connect.client.models.user.UserInfoResponse
import com.ixdebex.connect.internal.features.user.models.response.UserInfoDto
import org.koin.core.component.KoinComponent

internal object UserMapper : KoinComponent {
    /**
     * status, tenant and sub are dropped, and null fields stay null.
     */
    fun mapToResponse(userInfoDto: UserInfoDto): UserInfoResponse {
        return UserInfoResponse(
            username = userInfoDto.username,
            email = userInfoDto.email,
            isEmailVerified = userInfoDto.isEmailVerified
        )
    }
}
