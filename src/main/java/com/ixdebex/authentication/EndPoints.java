/*
 * Builds full endpoint URLs by appending a fixed relative path for each EndPointType to the base
 * URL from the current AuthProvider's client config. The static getPath forwards to the Companion
 * singleton, so both call styles give the same string. Each call reads the configuration again
 * rather than caching a URL.
 */
package com.ixdebex.authentication;

import com.ixdebex.core.crypto.models.ClientConfig;
import com.ixdebex.provider.AuthProvider;

import kotlin.NoWhenBranchMatchedException;

public final class EndPoints {
    public static final Companion Companion = new Companion();

    public static String getPath(EndPointType type) {
        return Companion.getPath(type);
    }

     public static final class Companion {
         private Companion() {
         }

         public final String getPath(EndPointType type) {
             // Read on every call, so a changed client config takes effect for the next URL built.
             String baseUrl = null;
             String str = "";
             AuthProvider authProvider = AuthProvider.Companion.getInstance();
             if (authProvider != null) {
                 ClientConfig clientConfig = authProvider.getClientConfig();
                 if (clientConfig != null)
                    baseUrl = clientConfig.getBaseUrl();
             }
             // Paths are appended with no separator, so the base URL must already end with one. A
             // null type makes this switch throw NullPointerException.
             switch (type) {
                 case Register: {
                     str = baseUrl + "api/app-instance/register";
                     break;
                 }
                 case SessionStart: {
                     str = baseUrl + "api/session/start";
                     break;
                 }
                 case StartStep: {
                     str = baseUrl + "api/session/step/start";
                     break;
                 }
                 case CompleteStep: {
                    str = baseUrl + "api/session/step/complete";
                    break;
                 }
                 case SessionComplete: {
                     str = baseUrl + "api/session/complete";
                     break;
                 }
                 case GetWellKnownJsonKeys: {
                     str = baseUrl + ".well-known/openid-configuration/jwks";
                     break;
                 }
                 case GetConnectToken: {
                     str = baseUrl + "connect/token";
                     break;
                 }
                 case RevokeToken: {
                     str = baseUrl + "connect/fullrevocation";
                     break;
                 }
                 // Reached only if a constant is added to EndPointType without a matching case
                 // here.
                 default: {
                     throw new NoWhenBranchMatchedException();
                 }
             }
             return str;
         }
    }
}
