/*
 * Wraps Volley's DefaultRetryPolicy and forwards the timeout, the retry count and retry handling
 * to it. It also records which authentication endpoint a request URL targets.
 */
package com.ixdebex.authentication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public final class CustomRetryPolicy implements RetryPolicy {
    private final DefaultRetryPolicy defaultRetryPolicy;
    private EndPointType endpointType;
    private final String TAG = "CustomRetryPolicy";

    /**
     * For example, 2500 ms passed in gives the wrapped policy a 25000 ms first timeout. The retry
     * count and backoff multiplier pass through unchanged.
     */
    public CustomRetryPolicy(int initialTimeoutMs,
                             int maxNumRetries,
                             float backoffMultiplier) {
        // The initial timeout is stretched tenfold before it reaches the default policy
        defaultRetryPolicy = new DefaultRetryPolicy((initialTimeoutMs * 10), maxNumRetries, backoffMultiplier);
        // Stays SessionComplete until checkEndpoint matches one of the three session URLs.
        endpointType = EndPointType.SessionComplete;//default
    }

    /**
     * Compares the URL by exact string equality with paths that EndPoints builds at call time. A
     * URL matching none of SessionStart, StartStep or CompleteStep leaves the previous value in
     * place.
     */
    public final void checkEndpoint(String url) {
        if (url.equals(EndPoints.Companion.getPath(EndPointType.SessionStart))) {
            endpointType = EndPointType.SessionStart;
        } else if (url.equals(EndPoints.Companion.getPath(EndPointType.StartStep))) {
            endpointType = EndPointType.StartStep;
        } else if (url.equals(EndPoints.Companion.getPath(EndPointType.CompleteStep))) {
            endpointType = EndPointType.CompleteStep;
        }
    }

    @Override
    public int getCurrentTimeout() {
        return defaultRetryPolicy.getCurrentTimeout();
    }

    @Override
    public int getCurrentRetryCount() {
        return defaultRetryPolicy.getCurrentRetryCount();
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Volley's default policy grows the timeout by the backoff multiplier and rethrows the
        // error once the retry count passes the maximum.
        defaultRetryPolicy.retry(error);
    }
}
