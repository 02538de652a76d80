/*
 * Models a token endpoint reply, either a success carrying the token fields or a failure carrying
 * only status and error; the two secondary constructors build those two shapes.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

internal data class TokenResp (
    var status : Int?,
    @c("id_token")
    val idToken : String?,
    @c("access_token")
    val accessToken :String?,
    @c("expires_in")
    val expiresIn: String?,
    @c("token_type")
    val tokenType:String? ,

    @c("refresh_token")
    val refreshToken :String?,
    val scope:String?,
    val error : String?

) {
    /**
     * Failure shape: every token field is null, so callers should read tokens only after isSuccess
     * returns true.
     */
    constructor(status: Int?, error: String? = null) : this(status, null, null, null, null, null, null, error)

    constructor(
        status: Int?,
        idToken: String?,
        accessToken: String?,
        expiresIn: String?,
        tokenType: String?,
        refreshToken: String?,
        scope: String?
    ) : this(status, idToken, accessToken, expiresIn, tokenType, refreshToken, scope, null)

    fun isSuccess(): Boolean {
        // A null status is not in the range, so it yields false; 200 and 204 yield true, and 300
        // yields false.
        return status in 200 .. 299
    }
}
