/*
 * Relays the outcome of SDK initialization: the incoming InitializeResponse is reduced to a status
 * and error map by SdkServiceKt.toMap and handed to the wrapped onInitialized callback.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.InitializeResponse;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class InitializeCallback extends m implements l {
    final l $onInitialized;

    public InitializeCallback(l onInitialized) {
        super(1);
        this.$onInitialized = onInitialized;
    }

    @Override
    public Object invoke(Object o) {
        invoke((InitializeResponse) o);
        return r.a;
    }

    public final void invoke(InitializeResponse state) {
        this.$onInitialized.invoke(SdkServiceKt.toMap(state));
    }
}
