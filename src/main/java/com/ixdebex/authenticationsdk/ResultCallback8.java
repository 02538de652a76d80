/*
 * Answers skipOtpStep by handing the map given to invoke to result.success without changes.
 */
package com.ixdebex.authenticationsdk;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import util.functions.OneArgFunction;
import util.runtime.ServiceLocator;
import util.core.Unit;

 final class ResultCallback8 extends ServiceLocator implements OneArgFunction {
    final MethodChannel.Result result;

    @Override
    public Object invoke(Object obj) {
        // Anything other than a HashMap throws ClassCastException here.
        invoke((HashMap) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(HashMap<String, Object> it) {
        result.success(it);
    }

    public ResultCallback8(MethodChannel.Result result) {
        super(1);
        this.result = result;
    }
}
