/*
 * Maps each server operation to its path relative to the API base. Both token operations share the
 * "connect/token" path, so a path string alone cannot tell GetToken and GetAutoConnectToken apart.
 */
package com.ixdebex.connect.core.network.models;

import util.hf.a;
import util.hf.b;

/**
 * Enum class for the endpoints of the api
 */
public enum EndPoints {
    DoAppInstanceRegister("api/app-instance/register"),
    ServerParameters(".well-known/openid-configuration/jwks"),
    DoSessionStart("api/session/start"),
    DoSessionComplete("api/session/complete"),
    DoSessionStepStart("api/session/step/start"),
    DoSessionStepComplete("api/session/step/complete"),
    GetToken("connect/token"),
    RevokeToken("connect/revocation"),
    /**
     * Same path as GetToken. Code that looks up a constant from a path would get GetToken first.
     */
    GetAutoConnectToken("connect/token");

    private static final a entries = b.a(values());

    private final String endpoint;

    EndPoints(String endpoint) {
        this.endpoint = endpoint;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public static a getEntries() {
        return entries;
    }
}
