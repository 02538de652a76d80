// Stand-in for the flutter_secure_storage plugin (a Flutter plugin, not served): read, readAll and write of
// string values in encrypted preferences (androidx.security-crypto, key in the AndroidKeyStore) named by the
// call's options: "storageNamespace", else "sharedPreferencesName". Answers on its own channel, as Dart
// calls it, and to native code that calls onMethodCall directly. One format, so no migration options apply.
package com.it_nomads.fluttersecurestorage;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class FlutterSecureStoragePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private static final String CHANNEL = "plugins.it_nomads.com/flutter_secure_storage";
    private static final String DEFAULT_NAME = "FlutterSecureStorage";

    private Context context;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String key = call.argument("key");
        if (key == null && !call.method.equals("readAll")) {
            result.error("Exception encountered", call.method + ": a key is needed", null);
            return;
        }
        try {
            SharedPreferences preferences = open(call.argument("options"));
            switch (call.method) {
                case "read":
                    result.success(preferences.getString(key, null));
                    break;
                case "readAll":
                    result.success(new HashMap<>(preferences.getAll()));
                    break;
                case "write":
                    preferences.edit().putString(key, (String) call.argument("value")).commit();
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
            }
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            result.error("Exception encountered", call.method + ": " + e, null);
        }
    }

    private SharedPreferences open(Map<String, String> options) throws GeneralSecurityException, IOException {
        String name = DEFAULT_NAME;
        if (options != null && options.get("storageNamespace") != null) {
            name = options.get("storageNamespace");
        } else if (options != null && options.get("sharedPreferencesName") != null) {
            name = options.get("sharedPreferencesName");
        }
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
        return EncryptedSharedPreferences.create(context, name, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
