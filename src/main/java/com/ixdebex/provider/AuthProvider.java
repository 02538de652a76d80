/*
 * Holds the authentication layer's process-wide state in a ContentProvider whose onCreate stores
 * the instance in a static field, and other code reaches it through the companion accessors. Once
 * the provider exists, callers may set the encryption flag and then call initialize. Initialize
 * stores the client config on CoreProvider, builds an AES-GCM-256 crypto wrapper and picks one of
 * two authentication service singletons. The authService and cryptoWrapper getters throw until
 * initialize has run while a CoreProvider is registered, and reGenerate relies on the same state.
 * The ContentProvider data overrides do no data work.
 */
package com.ixdebex.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixdebex.authentication.AuthService;
import com.ixdebex.authentication.AuthServiceExt;
import com.ixdebex.authentication.IAuthenticationService;
import com.ixdebex.core.crypto.SafeStore;
import com.ixdebex.core.crypto.api.CryptoWrapper;
import com.ixdebex.core.crypto.api.SpecType;
import com.ixdebex.core.crypto.models.ClientConfig;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthProvider extends ContentProvider {
  public static final Companion Companion = new Companion(null);

  /**
   * Null until Android calls onCreate; it is read by both getInstance methods, the companion's
   * getApiInstance and AuthAppContextSupplier.
   */
  public static AuthProvider instance;

  public static AuthProvider getInstance() {
    return instance;
  }

  /**
   * Computed once, on the first getAppContext call; if the provider is not registered at that
   * moment, the null result is cached and later calls still return null.
   */
  private final Lazy appContextDelegate = LazyKt.lazy(AuthAppContextSupplier.INSTANCE);

  public IAuthenticationService authService;

  public CryptoWrapper cryptoWrapper;

  /**
   * Read only inside initialize, so it has to be set before initialize to change which service is
   * chosen.
   */
  private boolean enableEncryptedData;

  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns null when no provider is registered, but still throws through getAuthService when
     * the provider exists and initialize has not set a service.
     */
    public final IAuthenticationService getApiInstance() {
      AuthProvider authProvider = instance;
      if (authProvider == null) {
        return null;
      }
      return authProvider.getAuthService();
    }

    public final AuthProvider getInstance() {
      return instance;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final void enableEncryptedData(boolean enableEncryptedData2) {
    enableEncryptedData = enableEncryptedData2;
  }

  public final Context getAppContext() {
    return (Context) appContextDelegate.getValue();
  }

  public final IAuthenticationService getAuthService() {
    IAuthenticationService iAuthenticationService = this.authService;
    if (iAuthenticationService != null) {
      return iAuthenticationService;
    }
    Intrinsics.throwUninitializedPropertyAccessException("authService");
    return null;
  }

  /**
   * Returns the config that initialize stored on CoreProvider, or null when CoreProvider is
   * unregistered or no config was set.
   */
  public final ClientConfig getClientConfig() {
    CoreProvider.Companion companion = CoreProvider.Companion;
    CoreProvider companion2 = companion.getInstance();
    return companion2 == null ? null : companion2.getClientConfig();
  }

  public final CryptoWrapper getCryptoWrapper() {
    CryptoWrapper cryptoWrapper2 = this.cryptoWrapper;
    if (cryptoWrapper2 != null) {
      return cryptoWrapper2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("cryptoWrapper");
    return null;
  }

  /**
   * If CoreProvider is not registered, this sets nothing, and authService and cryptoWrapper stay
   * unset. Example: after enableEncryptedData(true), the AuthServiceExt singleton is stored; with
   * the flag false, the AuthService singleton is stored.
   */
  public final void initialize(ClientConfig clientConfig) {

    CoreProvider.Companion companion = CoreProvider.Companion;
    CoreProvider companion2 = companion.getInstance();
    if (companion2 != null) {
      companion2.setClientConfig(clientConfig);
    }

    CoreProvider companion3 = companion.getInstance();
    if (companion3 != null) {
      CryptoWrapper cryptoWrapper2 = companion3.cryptoWrapper(SpecType.AES_GCM_256);
      if (cryptoWrapper2 != null) {

        setCryptoWrapper(cryptoWrapper2);

        if (supportEncryptedData()) {
          AuthServiceExt.Companion companion4 = AuthServiceExt.Companion;
          setAuthService(companion4.getInstance());
        } else {
          AuthService.Companion companion5 = AuthService.Companion;
          setAuthService(companion5.getInstance());
        }
      }
    }
  }

  @Override
  public boolean onCreate() {
    // Android creates content providers before Application.onCreate runs, so the static instance
    // is available early in process startup; returning true reports a successful load.
    instance = this;
    return true;
  }

  /**
   * CoreProvider's SafeStore is cleared first and the crypto wrapper is reinitialized after it; if
   * initialize never set a wrapper, the store is still cleared before getCryptoWrapper throws.
   */
  public final void reGenerate() {
    CoreProvider companion = CoreProvider.Companion.getInstance();
    if (companion != null) {
      SafeStore safeStore = companion.getSafeStore();
      if (safeStore != null) {
        safeStore.clear();
      }
    }
    getCryptoWrapper().reInitialize();
  }

  public final void setAuthService(IAuthenticationService iAuthenticationService) {
    // Throws on null, so an unset authService can only mean this setter was never called.
    Intrinsics.checkNotNullParameter(iAuthenticationService, "<set-?>");
    this.authService = iAuthenticationService;
  }

  public final void setCryptoWrapper(CryptoWrapper cryptoWrapper2) {
    Intrinsics.checkNotNullParameter(cryptoWrapper2, "<set-?>");
    this.cryptoWrapper = cryptoWrapper2;
  }

  public final boolean supportEncryptedData() {
    return this.enableEncryptedData;
  }

  /**
   * This and the other data overrides below only require a non-null uri and return zero or null
   * without touching any state.
   */
  @Override
  public int delete(Uri uri, String str, String[] strArr) {
    Intrinsics.checkNotNullParameter(uri, "");
    return 0;
  }

  public final String getSDKVersion() {
    return " ext.authenticationVersion";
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
