/*
 * Passes the result of starting a session to the wrapped callback as a map carrying sessionId,
 * status, error and the first step, converted from CreateSessionResponse by SdkServiceKt.toMap.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.CreateSessionResponse;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class SessionStartCallback extends m implements l {
    final l $callback;

    public SessionStartCallback(l callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((CreateSessionResponse) o);
        return r.a;
    }

    public final void invoke(CreateSessionResponse response) {
        this.$callback.invoke(SdkServiceKt.toMap(response));
    }
}
