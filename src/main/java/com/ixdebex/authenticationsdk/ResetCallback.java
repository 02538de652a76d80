/*
 * Receives the boolean outcome of a data wipe, wraps it in a map under the key "state" and
 * forwards it to onResetSdk.
 */
package com.ixdebex.authenticationsdk;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class ResetCallback extends m implements l {
    final l $onResetSdk;

    public ResetCallback(l onResetSdk) {
        super(1);
        this.$onResetSdk = onResetSdk;
    }

    @Override
    public Object invoke(Object o) {
        // A null Boolean fails here with NullPointerException on unboxing.
        invoke(((Boolean) o).booleanValue());
        return r.a;
    }

    public final void invoke(boolean state) {
        this.$onResetSdk.invoke(SdkServiceKt.toMap(state));
    }
}
