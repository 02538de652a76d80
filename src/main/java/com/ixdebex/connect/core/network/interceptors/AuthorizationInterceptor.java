/*
 * OkHttp interceptor that, when given a non-null token, sets the Authorization header to "Bearer
 * <token>" on each request before passing it down the chain. When the token is null, it forwards
 * the request unchanged.
 */
package com.ixdebex.connect.core.network.interceptors;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import util.of.b0;
import util.of.g;
import util.of.m;

public final class AuthorizationInterceptor implements Interceptor {

    public static final Companion Companion = new Companion(null);

    public static final String TYPE = "Bearer";

    public static final String HEADER = "Authorization";

    private final String value;

    public static final class Companion {

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }

    public AuthorizationInterceptor(String value) {

        this.value = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        m.e(chain, "chain");

        final Request request =  chain.request();

        Response response;

        if (value != null) {

            final Request.Builder builder = request.newBuilder();

            final b0 stringCompanion = b0.a;
            // For example, a value of abc123 gives the header value "Bearer abc123".
            final String value2  = String.format("%s %s", Arrays.copyOf(new Object[]{TYPE, value}, 2));
            m.d(value2, "format(...)");

            // header replaces any Authorization value already on the request instead of adding a
            // second one.
            final Request authorizedRequest = builder.header(HEADER, value2).build();

            response = chain.proceed(authorizedRequest);

        } else {

            response = chain.proceed(request);

        }

        return response;
    }
}
