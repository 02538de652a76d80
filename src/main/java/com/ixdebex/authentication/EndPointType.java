/*
 * Names the authentication server endpoints; EndPoints maps each one to its URL path.
 */
package com.ixdebex.authentication;

public enum EndPointType {
    Register,
    SessionStart,
    StartStep,
    CompleteStep,
    SessionComplete,
    GetWellKnownJsonKeys,
    GetConnectToken,
    RevokeToken
}
