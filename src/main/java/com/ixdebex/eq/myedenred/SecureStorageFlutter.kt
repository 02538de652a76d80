/*
 * Lets native code read and write the Flutter secure storage plugin by calling its method handler
 * directly on a headless FlutterEngine held in the companion. Reads first use the current options,
 * which name the storage with "storageNamespace". On a miss they fall back to legacy options,
 * which name it with "sharedPreferencesName", and copy any value found only there into the current
 * form through write. Results arrive through callbacks: errors and unimplemented methods become
 * null, and writes only log their outcome.
 */
package com.ixdebex.eq.myedenred

import android.content.Context
import android.util.Log
import com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * With this class, we are able to read/write values to FlutterSecureStorage from the native side
 */

class SecureStorageFlutter {
    /**
     * Both option maps point at this same storage name; only the option key that carries it
     * differs.
     */
    private val sharedPreferencesNameValue = "myedenred.secure.storage"
    /**
     * Passed as-is to the plugin in every read, readAll and write; write always uses these, never
     * legacyOptions.
     */
    private val currentOptions: Map<String, String> = mapOf(
        "storageNamespace" to sharedPreferencesNameValue,
        "migrateOnAlgorithmChange" to "true",
        "migrateWithBackup" to "true",
        "resetOnError" to "false"
    )
    private val legacyOptions: Map<String, String> = mapOf(
        "sharedPreferencesName" to sharedPreferencesNameValue,
        "migrateOnAlgorithmChange" to "true",
        "migrateWithBackup" to "true",
        "resetOnError" to "false"
    )

    private companion object {
        // Shared by all instances and recreated only when the application context object changes
        // identity. @Synchronized keeps two threads from each creating an engine.
        private var engine: FlutterEngine? = null
        private var engineContext: Context? = null

        /** One engine per application context: on a device, one for the process's life. */
        @Synchronized
        fun engine(): FlutterEngine {
            val context = GlobalApp.applicationContext
            if (engine == null || engineContext !== context) {
                engine = FlutterEngine(context)
                engineContext = context
            }
            return engine!!
        }
    }

    /**
     * Each call uses one shared FlutterEngine and calls the plugin handler directly, so the reply
     * goes straight to result.
     */
    private fun invokeStorageMethod(
        method: String,
        arguments: Map<String, Any?>,
        result: MethodChannel.Result
    ) {
        // Null when the engine has no such plugin registered. That case is reported as the
        // plugin_unavailable error, which the read helpers turn into null.
        val plugin: FlutterSecureStoragePlugin? = engine()
                .plugins.get(FlutterSecureStoragePlugin::class.java) as? FlutterSecureStoragePlugin

        if (plugin == null) {
            result.error(
                "plugin_unavailable",
                "FlutterSecureStoragePlugin is not available",
                null
            )
            return
        }

        // The call is built locally rather than sent over a channel, so the plugin replies
        // straight into the given result.
        val call = MethodCall(method, arguments)
        plugin.onMethodCall(call, result)
    }

    private fun readWithOptions(
        key: String,
        options: Map<String, String>,
        callback: (String?) -> Unit
    ) {
        invokeStorageMethod(
            method = "read",
            arguments = mapOf("key" to key, "options" to options),
            result = object : MethodChannel.Result {
                override fun success(result: Any?) {
                    // A non-String result, or a missing key, reaches the callback as null, which
                    // read treats as "try legacy".
                    callback(result as? String)
                }

                override fun error(
                    errorCode: String,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    callback(null)
                }

                override fun notImplemented() {
                    callback(null)
                }
            }
        )
    }

    private fun readAllWithOptions(
        options: Map<String, String>,
        callback: (Map<String, Any?>?) -> Unit
    ) {
        invokeStorageMethod(
            method = "readAll",
            arguments = mapOf("options" to options),
            result = object : MethodChannel.Result {
                @Suppress("UNCHECKED_CAST")
                override fun success(result: Any?) {
                    // Only the map itself is checked; its keys and values are not.
                    callback(result as? Map<String, Any?>)
                }

                override fun error(
                    errorCode: String,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    callback(null)
                }

                override fun notImplemented() {
                    callback(null)
                }
            }
        )
    }

    fun read(key: String, callback: (String?) -> Unit) {
        // Trace: a key present in the current form is returned directly. If it is missing there,
        // the legacy form is read; a hit is written to the current form and then returned, while a
        // miss returns null. The write is not awaited, and the legacy copy is left in place.
        readWithOptions(key, currentOptions) { currentValue ->
            if (currentValue != null) {
                callback(currentValue)
                return@readWithOptions
            }

            readWithOptions(key, legacyOptions) { legacyValue ->
                if (legacyValue != null) {
                    // Persist legacy values in the current storage format.
                    write(key, legacyValue)
                }

                callback(legacyValue)
            }
        }
    }

    fun readAll(callback: (Map<String, Any?>?) -> Unit) {
        // Example: legacy {a:1, b:2} and current {b:3} give {a:1, b:3}, and "a" is written to the
        // current form. Current values win on overlap. If legacy is null or empty, current is
        // returned unchanged, even when it is null.
        readAllWithOptions(currentOptions) { current ->
            readAllWithOptions(legacyOptions) { legacy ->
                if (legacy.isNullOrEmpty()) {
                    callback(current)
                    return@readAllWithOptions
                }

                val mergedValues = LinkedHashMap<String, Any?>()
                legacy.forEach { (key, value) ->
                    mergedValues[key] = value
                }
                current?.forEach { (key, value) ->
                    mergedValues[key] = value
                }

                // Persist any keys that were only present in legacy storage.
                legacy.forEach { (key, value) ->
                    if (!(current ?: emptyMap()).containsKey(key) && value is String) {
                        write(key, value)
                    }
                }

                callback(mergedValues)
            }
        }
    }

    /**
     * Fire-and-forget: callers get no completion signal, and success or error is only logged.
     */
    fun write(key: String, value: Any?) {
        invokeStorageMethod(
            method = "write",
            arguments = mapOf("key" to key, "value" to value, "options" to currentOptions),
            result = object : MethodChannel.Result {
                override fun success(result: Any?) {
                    Log.d("", result.toString())
                }

                override fun error(
                    errorCode: String,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    Log.d("", errorMessage.toString())
                }

                override fun notImplemented() {
                }
            }
        )
    }
}
