/*
 * OkHttp interceptor that adds User-Agent, Current-Timestamp and Accept-Language headers to every
 * request, computing each one again on every call through the three $authentication_release
 * helpers. The language comes from the ClientConfig passed at construction. The user agent
 * combines device, SDK and app details, and the app part uses the context from ContextHolder, so
 * that holder must be initialised before any request is sent.
 */
package com.ixdebex.connect.core.network.interceptors;

import com.ixdebex.connect.ContextHolder;
import com.ixdebex.connect.client.ClientConfig;
import com.ixdebex.utils.UtilsKt;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

import util.of.b0;
import util.of.g;
import util.of.m;

public final class InternalInterceptors implements Interceptor {

    public static final Companion Companion = new Companion(null);

    public static final String USER_AGENT = "User-Agent";

    public static final String CURRENT_TIMESTAMP = "Current-Timestamp";

    public static final String ACCEPT_LANGUAGE = "Accept-Language";

    private ClientConfig clientConfig;

    public static final class Companion {

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }

    public InternalInterceptors(ClientConfig clientConfig) {

        m.e(clientConfig, "clientConfig");

        this.clientConfig = clientConfig;
    }

    public final String acceptLanguage$authentication_release () {

        String language = clientConfig.getLanguage();

        // An empty language is treated like a missing one, so both fall back to "en", the language
        // code of Locale.ENGLISH.
        if (language == null || language.length() <= 0) {

            language = null;
        }

        return language != null ? language : Locale.ENGLISH.getLanguage();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        m.e(chain, "chain");

        // addHeader appends rather than replaces, so a request that already has one of these
        // headers ends up with two values for it.
        return chain.proceed(chain.request().newBuilder()
                .addHeader(USER_AGENT, userAgent$authentication_release())
                .addHeader(CURRENT_TIMESTAMP, timestamp$authentication_release())
                .addHeader(ACCEPT_LANGUAGE, acceptLanguage$authentication_release())
                .build());
    }

    public final String timestamp$authentication_release() {

        // Epoch milliseconds, the same in every time zone.
        long timeMillis = System.currentTimeMillis();

        return String.valueOf(timeMillis);
    }

    public final String userAgent$authentication_release() {

        b0 companion = b0.a;

        // Produces "<device> <sdk> (JSON) <app>", with single spaces between the parts.
        final String generateUserAgent = String.format("%s %s (JSON) %s",
                Arrays.copyOf(new Object[]{UtilsKt.deviceInfo(), UtilsKt.sdkInfo(),
                        UtilsKt.appInfo(ContextHolder.INSTANCE.getAppContext())}, 3));

        m.d(generateUserAgent, "format(...)");
        return generateUserAgent;
    }
}
