/*
 * A VolleyError that carries a message plus the NetworkResponse it came from, kept in its own
 * field and returned by getNetworkResponse.
 */
package com.ixdebex.authentication;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public final class CustomVolleyError extends VolleyError {
    private final NetworkResponse networkResponse;

    public CustomVolleyError(String message, NetworkResponse res) {
        super(message);
        networkResponse = res;
    }

    public final NetworkResponse getNetworkResponse() {
        return networkResponse;
    }
}
