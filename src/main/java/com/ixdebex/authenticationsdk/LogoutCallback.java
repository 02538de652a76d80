/*
 * Turns the RevokeTokenResp from logout into a map holding only its status, via
 * SdkServiceKt.toMap, and passes that map to the wrapped callback.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.RevokeTokenResp;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class LogoutCallback extends m implements l {
    final l $callback;

    public LogoutCallback(l callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((RevokeTokenResp) o);
        return r.a;
    }

    public final void invoke(RevokeTokenResp it) {
        this.$callback.invoke(SdkServiceKt.toMap(it));
    }
}
