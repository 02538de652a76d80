/*
 * Forwards the pipeline result of starting a session step to the wrapped callback, using the same
 * PipelineResponse-to-map conversion as step completion and OTP skipping.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.PipelineResponse;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class SessionStepStartCallback extends m implements l {
    final l $callback;

    public SessionStepStartCallback(l callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((PipelineResponse) o);
        return r.a;
    }

    public final void invoke(PipelineResponse response) {
        this.$callback.invoke(SdkServiceKt.toMap(response));
    }
}
