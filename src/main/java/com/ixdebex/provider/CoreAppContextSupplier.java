/*
 * Supplies the application context of the registered CoreProvider for its lazy appContext
 * property, returning null when no provider is registered yet or the provider has no context.
 */
package com.ixdebex.provider;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CoreAppContextSupplier extends Lambda<Context> implements Function0<Context> {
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
