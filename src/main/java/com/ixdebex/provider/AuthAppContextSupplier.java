/*
 * Supplies the application context of the registered AuthProvider for its lazy appContext
 * property, returning null when no provider is registered yet or the provider has no context.
 */
package com.ixdebex.provider;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AuthAppContextSupplier extends Lambda<Context> implements Function0<Context> {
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
