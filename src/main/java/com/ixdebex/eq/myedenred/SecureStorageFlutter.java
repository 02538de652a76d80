/*
 * Gives native code access to a key-value store by calling a Flutter plugin's method handler
 * directly, with no method channel in between. Each operation uses one lazily created,
 * process-wide FlutterEngine, fetches the plugin registered under class e, and sends it a
 * MethodCall named "read", "readAll" or "write". The arguments carry an options map with
 * encryptedSharedPreferences set to true and a fixed preferences name. Replies arrive through an
 * anonymous MethodChannel.Result: read and readAll hand a typed value or null to the caller's
 * callback, while write only logs.
 */
package com.ixdebex.eq.myedenred;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import util.ef.e;
import util.li.l;
import util.yh.p;
import util.zh.h0;

public final class SecureStorageFlutter {
    /**
     * Sent as "sharedPreferencesName" by all three operations, so every call names the same store.
     */
    private final String sharedPreferencesNameValue = "myedenred.secure.storage";

    private static FlutterEngine sharedEngine;

    public SecureStorageFlutter() {
    }

    /**
     * Synchronized so that concurrent first calls build only one engine. The engine is built from
     * GlobalApp.applicationContext as it stands at the first call and is reused after that.
     */
    private static synchronized FlutterEngine getSharedEngine() {
        if (sharedEngine == null) {
            sharedEngine = new FlutterEngine(GlobalApp.applicationContext);
        }
        return sharedEngine;
    }

    /**
     * Delivers the stored String for key. The callback gets null when the plugin reports an error,
     * does not implement the call, or returns a non-String value.
     */
    public final void read(String key, final l callback) {
        // The plugin is looked up in the registry of a shared engine. If it is not
        // registered there, the method returns without ever invoking the callback.
        FlutterPlugin registeredPlugin = getSharedEngine().getPlugins().get(e.class);

        e plugin;
        if (registeredPlugin instanceof e) {
            plugin = (e) registeredPlugin;
        } else {
            plugin = null;
        }

        // Write and readAll send this same pair of options, so all three calls use one store
        // configuration.
        Map<String, Object> options = h0.k(p.a("encryptedSharedPreferences", true), p.a("sharedPreferencesName", this.sharedPreferencesNameValue));
        Map<String, Object> arguments = h0.k(p.a("key", key), p.a("options", options));
        if (plugin != null) {
            plugin.onMethodCall(new MethodCall("read", arguments), new MethodChannel.Result() {
                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    callback.invoke(null);
                }

                @Override
                public void success(Object result) {
                    callback.invoke(result instanceof String ? (String) result : null);
                }

                @Override
                public void notImplemented() {
                    callback.invoke(null);
                }
            });
        }
    }

    /**
     * Delivers every stored entry as a Map, or null on error, on notImplemented or on a non-Map
     * result. If the plugin is not registered, the callback is never invoked.
     */
    public final void readAll(final l callback) {
        FlutterPlugin registeredPlugin = getSharedEngine().getPlugins().get(e.class);

        e plugin;
        if (registeredPlugin instanceof e) {
            plugin = (e) registeredPlugin;
        } else {
            plugin = null;
        }

        // Unlike read and write, the arguments carry only the options and no key.
        Map arguments = h0.f(p.a("options", h0.k(p.a("encryptedSharedPreferences", true), p.a("sharedPreferencesName", this.sharedPreferencesNameValue))));
        if (plugin != null) {
            plugin.onMethodCall(new MethodCall("readAll", arguments), new MethodChannel.Result() {
                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    callback.invoke(null);
                }

                @Override
                public void success(Object result) {
                    callback.invoke(result instanceof Map ? (Map) result : null);
                }

                @Override
                public void notImplemented() {
                    callback.invoke(null);
                }
            });
        }
    }

    /**
     * No callback is taken, so callers cannot learn whether the write succeeded. The result or
     * error message is only logged under an empty tag, and notImplemented is ignored. Nothing
     * happens when the plugin is absent.
     */
    public final void write(String key, Object value) {
        FlutterPlugin registeredPlugin = getSharedEngine().getPlugins().get(e.class);

        e plugin;
        if (registeredPlugin instanceof e) {
            plugin = (e) registeredPlugin;
        } else {
            plugin = null;
        }

        Map<String, Object> options = h0.k(p.a("encryptedSharedPreferences", true), p.a("sharedPreferencesName", this.sharedPreferencesNameValue));

        Map<String, Object> arguments = h0.k(p.a("key", key), p.a("value", value), p.a("options", options));
        if (plugin != null) {
            plugin.onMethodCall(new MethodCall("write", arguments), new MethodChannel.Result() {
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    Log.d("", String.valueOf(errorMessage));
                }

                public void success(Object result) {
                    Log.d("", String.valueOf(result));
                }

                public void notImplemented() {
                }
            });
        }
    }

    public final String getSharedPreferencesNameValue() {
        return this.sharedPreferencesNameValue;
    }
}
