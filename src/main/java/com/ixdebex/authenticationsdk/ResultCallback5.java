/*
 * Finishes doSessionStepStart: the map passed to invoke is forwarded untouched to result.success.
 */
package com.ixdebex.authenticationsdk;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import util.functions.OneArgFunction;
import util.runtime.ServiceLocator;
import util.core.Unit;

 final class ResultCallback5 extends ServiceLocator implements OneArgFunction {
    final MethodChannel.Result result;

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast, so Dart receives a null result.
        invoke((HashMap) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(HashMap<String, Object> it) {
        result.success(it);
    }

    public ResultCallback5(MethodChannel.Result result) {
        super(1);
        this.result = result;
    }
}
