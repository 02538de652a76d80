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
      flutterEngine.getPlugins().add(new com.ixdebex.eq.payment_provision.PaymentProvisionPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin payment_provision_google_pay, com.ixdebex.eq.payment_provision.PaymentProvisionPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.app_center.AppCenterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin app_center, com.ixdebex.app_center.AppCenterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.zalbetia.digital.zalbetia_digital.ZalbetiaDigitalPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin zalbetia_digital_flutter, com.zalbetia.digital.zalbetia_digital.ZalbetiaDigitalPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.eq.myedenred.qrcode_scanner.QrcodeScannerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin qrcode_scanner, com.ixdebex.eq.myedenred.qrcode_scanner.QrcodeScannerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.authenticationsdk.AuthenticationsdkPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin authenticationsdk, com.ixdebex.authenticationsdk.AuthenticationsdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.ixdebex.eq.idemia.IdemiaPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin idemia, com.ixdebex.eq.idemia.IdemiaPlugin", e);
    }
  }
}
