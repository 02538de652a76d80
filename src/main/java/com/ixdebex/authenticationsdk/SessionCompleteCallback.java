/*
 * Delivers the token response that ends an authentication session: the TokenResp is converted by
 * SdkServiceKt.toMap, which parses expiresIn into an Integer, and the map goes to the wrapped
 * callback.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.TokenResp;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class SessionCompleteCallback extends m implements l {
    final l $callback;

    public SessionCompleteCallback(l callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TokenResp) o);
        return r.a;
    }

    public final void invoke(TokenResp it) {
        this.$callback.invoke(SdkServiceKt.toMap(it));
    }
}
