/*
 * Maps each server operation to its URL path, written without a leading slash.
 */
package com.ixdebex.connect.internal.services.network.models

internal enum class EndPoints(val endpoint: String) {
    RegisterAppInstance("api/app-instance/register"),
    GetWellKnown(".well-known/openid-configuration/jwks"),
    StartSession("api/session/start"),
    CompleteSession("api/session/complete"),
    StartStep("api/session/step/start"),
    CompleteStep("api/session/step/complete"),
    GetToken("connect/token"),
    RevokeToken("connect/revocation"),

    /**
     * This shares the connect/token path with GetToken, so both requests go to the same URL.
     */
    GetAutoConnectToken("connect/token"),

    USER_INFO("connect/userinfo")
}
