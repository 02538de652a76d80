package com.ixdebex.authentication.models

import androidx.annotation.Keep

@Keep
internal data class RevokeTokenResp(
    val status: Int
)
