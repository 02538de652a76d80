package com.ixdebex.provider;

import android.content.Context;

import util.function.NoArgFunction;
import util.runtime.LambdaBase;

final class CoreAppContextSupplier extends LambdaBase<Context> implements NoArgFunction<Context> {
  public static final CoreAppContextSupplier INSTANCE = new CoreAppContextSupplier();

  public CoreAppContextSupplier() {
    super(0);
  }

  @Override
  public final Context invoke() {
    CoreProvider coreProvider = CoreProvider.instance;
    if (coreProvider == null) {
      return null;
    }
    Context context = coreProvider.getContext();
    if (context == null) {
      return null;
    }
    return context.getApplicationContext();
  }
}
