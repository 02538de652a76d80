/*
 * Response holding one integer status; @Keep shields it from code shrinking.
 */
package com.ixdebex.authentication.models

import androidx.annotation.Keep

@Keep
data class RevokeTokenResp(
    val status: Int
)
