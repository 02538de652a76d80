package com.ixdebex.provider;

import android.content.Context;

import util.function.NoArgFunction;
import util.runtime.LambdaBase;

final class AuthAppContextSupplier extends LambdaBase<Context> implements NoArgFunction<Context> {
  public static final AuthAppContextSupplier INSTANCE = new AuthAppContextSupplier();

  public AuthAppContextSupplier() {
    super(0);
  }

  @Override
  public final Context invoke() {
    AuthProvider authProvider = AuthProvider.instance;
    if (authProvider == null) {
      return null;
    }
    Context context = authProvider.getContext();
    if (context == null) {
      return null;
    }
    return context.getApplicationContext();
  }
}
