/*
 * Receives the auto-connect token result, casts it to AutoConnectTokenResp, converts it with
 * SdkServiceKt.toMap and passes the resulting map to the callback it wraps.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.AutoConnectTokenResp;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class AutoConnectTokenCallback extends m implements l {
    final l $callback;

    public AutoConnectTokenCallback(l callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AutoConnectTokenResp) o);
        return r.a;
    }

    public final void invoke(AutoConnectTokenResp it) {
        this.$callback.invoke(SdkServiceKt.toMap(it));
    }
}
