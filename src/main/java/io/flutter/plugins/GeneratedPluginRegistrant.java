package io.flutter.plugins;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with a Flutter engine.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_secure_storage, com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.eq.native_proxy.NativeProxyPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin native_proxy, com.ixdebex.eq.native_proxy.NativeProxyPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.CardManagerService.CardmgrPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin cardmgr, com.ixdebex.CardManagerService.CardmgrPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.authenticationsdk.AuthenticationsdkPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin authenticationsdk, com.ixdebex.authenticationsdk.AuthenticationsdkPlugin", e);
    }
  }
}
