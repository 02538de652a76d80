/*
 * Keeps core crypto state in a ContentProvider that stores itself in a static field and creates
 * its SafeStore during onCreate. Other code, AuthProvider included, uses this instance to read and
 * write the client config and a CustomJWT, to get the SafeStore and new crypto wrappers, and to
 * persist a registration flag under a fixed key. The ContentProvider data overrides only check the
 * uri and return null or zero.
 */
package com.ixdebex.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixdebex.core.crypto.SafeStore;
import com.ixdebex.core.crypto.api.CryptoWrapper;
import com.ixdebex.core.crypto.api.SpecType;
import com.ixdebex.core.crypto.models.ClientConfig;
import com.ixdebex.core.crypto.models.CustomJWT;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoreProvider extends ContentProvider {
  public static final Companion Companion = new Companion(null);

  /**
   * Key of the boolean registration flag that isRegistered reads and setRegister writes.
   */
  private static final String AppInstance = "AppInstance";

  public static CoreProvider instance;

  public static CoreProvider getInstance() {
    return instance;
  }

  private final Lazy appContextDelegate = LazyKt.lazy(CoreAppContextSupplier.INSTANCE);

  /**
   * Null until AuthProvider.initialize or another caller sets it through setClientConfig.
   */
  private ClientConfig clientConfig;

  /**
   * Starts as a new CustomJWT, but setCustomJWT accepts null, so getCustomJWT can return null
   * after that call.
   */
  private CustomJWT customJWT = new CustomJWT();

  public SafeStore safeStore;

  public static final class Companion {
    private Companion() {
    }

    public final CoreProvider getInstance() {
      return instance;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Builds a new wrapper on every call; nothing is cached here, so AuthProvider keeps the wrapper
   * it receives in initialize.
   */
  public final CryptoWrapper cryptoWrapper(SpecType specType) {
    Intrinsics.checkNotNullParameter(specType, "specType");
    return new CryptoWrapper(specType);
  }

  public final Context getAppContext() {
    return (Context) appContextDelegate.getValue();
  }

  public final ClientConfig getClientConfig() {
    return this.clientConfig;
  }

  public final CustomJWT getCustomJWT() {
    return this.customJWT;
  }

  public final SafeStore getSafeStore() {
    SafeStore safeStore2 = this.safeStore;
    if (safeStore2 != null) {
      return safeStore2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("safeStore");
    return null;
  }

  /**
   * Throws if the store was never set, which happens when onCreate has not run.
   */
  public final boolean isRegistered() {
    return getSafeStore().getBool(AppInstance);
  }

  @Override
  public boolean onCreate() {
    instance = this;
    // Creating the store here lets getSafeStore, isRegistered and setRegister work without a
    // separate setup step.
    setSafeStore(new SafeStore());
    return true;
  }

  public final void setClientConfig(ClientConfig clientConfig2) {
    this.clientConfig = clientConfig2;
  }

  public final void setCustomJWT(CustomJWT customJWT2) {
    this.customJWT = customJWT2;
  }

  public final void setRegister(boolean z) {
    getSafeStore().putBool(AppInstance, z);
  }

  public final void setSafeStore(SafeStore safeStore2) {
    Intrinsics.checkNotNullParameter(safeStore2, "<set-?>");
    this.safeStore = safeStore2;
  }

  @Override
  public int delete(Uri uri, String str, String[] strArr) {
    Intrinsics.checkNotNullParameter(uri, "");
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    Intrinsics.checkNotNullParameter(uri, "");
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues contentValues) {
    Intrinsics.checkNotNullParameter(uri, "");
    return null;
  }

  @Override
  public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
    Intrinsics.checkNotNullParameter(uri, "");
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
    Intrinsics.checkNotNullParameter(uri, "");
    return 0;
  }
}
