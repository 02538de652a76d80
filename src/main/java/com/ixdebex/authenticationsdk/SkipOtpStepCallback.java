/*
 * Forwards the pipeline result of skipping an OTP step, cast to PipelineResponse and converted by
 * SdkServiceKt.toMap, to the callback it wraps.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.core.network.models.PipelineResponse;

import util.li.l;
import util.mi.m;
import util.yh.r;

final class SkipOtpStepCallback extends m implements l {
    final l $callback;

    public SkipOtpStepCallback(l callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((PipelineResponse) o);
        return r.a;
    }

    public final void invoke(PipelineResponse it) {
        this.$callback.invoke(SdkServiceKt.toMap(it));
    }
}
