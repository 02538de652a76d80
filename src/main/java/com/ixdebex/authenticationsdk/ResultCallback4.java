/*
 * Completes the doSessionComplete call by forwarding the map given to invoke as a successful
 * channel reply.
 */
package com.ixdebex.authenticationsdk;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import util.functions.OneArgFunction;
import util.runtime.ServiceLocator;
import util.core.Unit;

 final class ResultCallback4 extends ServiceLocator implements OneArgFunction {
    final MethodChannel.Result result;

    @Override
    public Object invoke(Object obj) {
        // Unit.INSTANCE is returned only to meet the OneArgFunction contract.
        invoke((HashMap) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(HashMap<String, Object> it) {
        result.success(it);
    }

    public ResultCallback4(MethodChannel.Result result) {
        super(1);
        this.result = result;
    }
}
