package com.ixdebex.eq.myedenred

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Synchronized access to shared preferences; doubles are stored as strings.
 */
class Preferences {

    /**
     * The file name is "<package>.xamarinessentials.<feature>". It must stay exactly the same, or
     * values written earlier under it are no longer found.
     */
    internal fun getPrivatePreferencesSharedName(feature: String): String {
        val context = GlobalApp.applicationContext
        return "${context.packageName}.xamarinessentials.$feature"
    }

    /**
     * A null or blank name selects the app's default shared preferences. Any other name opens a
     * private file of that name.
     */
    private fun getSharedPreferences(sharedName: String?): SharedPreferences {
        val context = GlobalApp.applicationContext
        return if (sharedName.isNullOrBlank())
            PreferenceManager.getDefaultSharedPreferences(context)
        else
            context.getSharedPreferences(sharedName, Context.MODE_PRIVATE)
    }

    /**
     * The edit runs under the lock. apply updates memory at once and writes to disk in the
     * background, so a process killed right after can lose the change.
     */
    private fun platformClear(sharedName: String?) {
        synchronized(locker)
        {
            val prefs: SharedPreferences = getSharedPreferences(sharedName)

            val editor: SharedPreferences.Editor = prefs.edit()

            editor.clear()
            editor.apply()
        }
    }

    private fun platformContainsKey(key: String, sharedName: String?): Boolean {
        synchronized(locker)
        {
            val prefs: SharedPreferences = getSharedPreferences(sharedName)
            return prefs.contains(key)
        }
    }

    /**
     * The runtime type of defaultValue picks the getter, so the default also fixes the stored type
     * that is read. The native getters throw ClassCastException when the key holds another type.
     * For example, a value set as Double is a String, so reading it with a Float default throws.
     * Any type not listed returns defaultValue without reading.
     */
    private fun <T : Any> platformGet(key: String, defaultValue: T, sharedName: String?): T {
        synchronized(locker)
        {
            val prefs: SharedPreferences = getSharedPreferences(sharedName)

            var noNullValue: T? = null

            when (defaultValue) {
                is Int -> {
                    // ints
                    val result = prefs.getInt(key, (defaultValue as Int))
                    noNullValue = result as? T
                }
                is Boolean -> {
                    // boolean
                    val result = prefs.getBoolean(key, (defaultValue as Boolean))
                    noNullValue = result as? T
                }
                is Long -> {
                    // longs
                    val result = prefs.getLong(key, (defaultValue as Long))
                    noNullValue = result as? T
                }
                is Double -> {
                    // use strings
                    val strVal = prefs.getString(key, null)

                    // A missing, empty or whitespace-only string yields defaultValue.
                    val finalValue = if (strVal.isNullOrBlank())
                        defaultValue
                    else {
                        strVal.toDoubleOrNull()
                            ?: if (strVal == Double.MAX_VALUE.toString())
                                Double.MAX_VALUE
                            else
                                -Double.MAX_VALUE
                    }
                    noNullValue = finalValue as? T
                }
                is Float -> {
                    // floats
                    val result = prefs.getFloat(key, (defaultValue as Float))
                    noNullValue = result as? T
                }
                is String -> {
                    // strings
                    val result = prefs.getString(key, defaultValue as String)
                    noNullValue = result as? T
                }
            }
            // Reached with null only when defaultValue's type matched no branch.
            return noNullValue ?: defaultValue
        }
    }

    private fun platformRemove(key: String, sharedName: String?) {
        synchronized(locker)
        {
            val prefs: SharedPreferences = getSharedPreferences(sharedName)

            val editor: SharedPreferences.Editor = prefs.edit()

            editor.remove(key)
            editor.apply()
        }
    }

    /**
     * A null value removes the key. A type outside the listed ones writes nothing, but apply still
     * runs on the empty edit.
     */
    private fun <T> platformSet(key: String, value: T, sharedName: String?) {
        synchronized(locker)
        {
            val prefs: SharedPreferences = getSharedPreferences(sharedName)

            val editor: SharedPreferences.Editor = prefs.edit()

            when (value) {
                null ->
                    // remove key
                    editor.remove(key)
                is String ->
                    // strings
                    editor.putString(key, value as String)
                is Int ->
                    // ints
                    editor.putInt(key, (value as Int))
                is Boolean ->
                    // boolean
                    editor.putBoolean(key, (value as Boolean))
                is Long ->
                    // longs
                    editor.putLong(key, (value as Long))
                is Double ->
                    // use strings
                    editor.putString(key, (value as Double).toString())
                is Float ->
                    // floats
                    editor.putFloat(key, (value as Float))
            }

            editor.apply()
        }
    }

    /**
     * One lock per Preferences instance. It serializes all files opened through this instance, but
     * separate instances do not exclude each other.
     */
    private val locker = Object()

    /**
     * These overloads take an explicit file name. The overloads further down pass null, which
     * selects the default file.
     */
    fun clear(sharedName: String?) = platformClear(sharedName)
    fun containsKey(key: String, sharedName: String?): Boolean = platformContainsKey(key, sharedName)
    fun remove(key: String, sharedName: String?) = platformRemove(key, sharedName)

    /// <summary>Set a value as a <see cref="String" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    fun set(key: String, value: String, sharedName: String?) = platformSet(key, value, sharedName)

    /// <summary>Get a value as a <see cref="String" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: String, sharedName: String?): String = platformGet(key, defaultValue, sharedName)

    /// <summary>Set a value as a <see cref="Boolean" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    fun set(key: String, value: Boolean, sharedName: String?) = platformSet(key, value, sharedName)

    /// <summary>Get a value as a <see cref="Boolean" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Boolean, sharedName: String?): Boolean = platformGet(key, defaultValue, sharedName)

    /// <summary>Set a value as a <see cref="int" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    fun set(key: String, value: Int, sharedName: String?) = platformSet(key, value, sharedName)

    /// <summary>Get a value as a <see cref="int" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Int, sharedName: String?): Int = platformGet(key, defaultValue, sharedName)

    /// <summary>Set a value as a <see cref="double" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    fun set(key: String, value: Double, sharedName: String?) = platformSet(key, value, sharedName)

    /// <summary>Get a value as a <see cref="double" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Double, sharedName: String?): Double = platformGet(key, defaultValue, sharedName)

    /// <summary>Set a value as a <see cref="float" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    fun set(key: String, value: Float, sharedName: String?) = platformSet(key, value, sharedName)

    /// <summary>Get a value as a <see cref="float" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Float, sharedName: String?): Float = platformGet(key, defaultValue, sharedName)

    /// <summary>Set a value as a <see cref="long" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    fun set(key: String, value: Long, sharedName: String?) = platformSet(key, value, sharedName)

    /// <summary>Get a value as a <see cref="long" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <param name="sharedName">The shared preferences name.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Long, sharedName: String?): Long = platformGet(key, defaultValue, sharedName)

    /**
     * Returns the map from SharedPreferences.getAll, which must not be modified. Doubles appear in
     * it as strings.
     */
    fun getAll(): Map<String, *> = getSharedPreferences(null).all
    fun getAll(sharedName: String?): Map<String, *> {
        val prefs = getSharedPreferences(sharedName)
        return prefs.all
    }

    /// <summary>Set a value as a <see cref="String" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    fun set(key: String, value: String) = set(key, value, null)

    /// <summary>Get a value as a <see cref="String" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: String): String = get(key, defaultValue, null)

    /// <summary>Set a value as a <see cref="Boolean" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    fun set(key: String, value: Boolean) = set(key, value, null)

    /// <summary>Get a value as a <see cref="Boolean" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Boolean): Boolean = get(key, defaultValue, null)

    /// <summary>Set a value as a <see cref="int" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    fun set(key: String, value: Int) = set(key, value, null)

    /// <summary>Get a value as a <see cref="int" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Int): Int = get(key, defaultValue, null)

    /// <summary>Set a value as a <see cref="double" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    fun set(key: String, value: Double) = set(key, value, null)

    /// <summary>Get a value as a <see cref="double" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Double): Double = get(key, defaultValue, null)

    /// <summary>Set a value as a <see cref="float" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    fun set(key: String, value: Float) = set(key, value, null)

    /// <summary>Get a value as a <see cref="float" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Float): Float = get(key, defaultValue, null)

    /// <summary>Set a value as a <see cref="long" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="value">The value for the key.</param>
    fun set(key: String, value: Long) = set(key, value, null)

    /// <summary>Get a value as a <see cref="long" />.</summary>
    /// <param name="key">The unique identifier.</param>
    /// <param name="defaultValue">The default value for the key.</param>
    /// <returns>The stored value.</returns>
    fun get(key: String, defaultValue: Long): Long = get(key, defaultValue, null)

    /// <summary>Clears all values from preferences.</summary>
    fun clear() = clear(null)

    /// <summary>Determines if a key exists in preferences.</summary>
    /// <param name="key">The unique identifier.</param>
    fun containsKey(key: String): Boolean = containsKey(key, null)

    /// <summary>Removes a particular key from preferences.</summary>
    /// <param name="key">The unique identifier.</param>
    fun remove(key: String) = remove(key, null)

}
