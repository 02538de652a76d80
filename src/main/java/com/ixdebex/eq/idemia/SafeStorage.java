/*
 * Keeps session values in an EncryptedSharedPreferences file protected by an AES256-GCM master
 * key. The username lives under a fixed key. The keyring id and server URL are stored under keys
 * suffixed with the current username, so setUsername must run before them for values to land under
 * the intended user. The notification token and its type are stored once, for all users.
 */
package com.ixdebex.eq.idemia;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

import com.ixdebex.eq.idemia.models.DataModel;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

// Encrypted key/value storage for the IDEMIA session data.
public final class SafeStorage {

	private final Context context;

	private MasterKey masterKey;

	private SharedPreferences sharedPreferences;

	/**
	 * Building the master key or the encrypted file can throw GeneralSecurityException or
	 * IOException, so no instance exists if either step fails.
	 */
	public SafeStorage(Context context) throws GeneralSecurityException, IOException {
		this.context = context;
		masterKey = new MasterKey.Builder(context, "_androidx_security_master_key_")
			.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
			.build();
		// Preference keys are encrypted deterministically with AES256-SIV, so the same key name
		// always maps to the same stored entry, while values use AES256-GCM.
		sharedPreferences = EncryptedSharedPreferences.create(
			context,
			"IDEMIA_STORAGE",
			masterKey,
			EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
			EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
		);
	}

	public final String getUsername() {
		// Returns an empty string when no username was saved, so the per-user keys then become
		// just "KEYRING_" and "SERVER_URL_".
		return sharedPreferences.getString("USERNAME", "");
	}

	public final void setUsername(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("USERNAME", value);
		// apply() updates the in-memory map at once and writes to disk in the background, so later
		// reads in this process already see the new value.
		editor.apply();
	}

	public final String getKeyringId() {
		// The key is built from the current username; for a username of "user1" it reads
		// "KEYRING_user1", and it returns null if nothing is stored.
		return sharedPreferences.getString("KEYRING_" + getUsername(), null);
	}

	public final void setKeyringId(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("KEYRING_" + getUsername(), value);
		editor.apply();
	}

	public final String getNotificationToken() {
		return sharedPreferences.getString("NOTIFICATION_TOKEN", null);
	}

	public final void setNotificationToken(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("NOTIFICATION_TOKEN", value);
		editor.apply();
	}

	public final DataModel.PushNotificationServerType getNotificationTokenType() {
		// Reads 1 when no type has been stored, the same number the setter writes for null.
		return DataModel.PushNotificationServerType.forNumber(sharedPreferences.getInt("NOTIFICATION_TYPE", 1));
	}

	public final void setNotificationTokenType(DataModel.PushNotificationServerType value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// A null type is stored as 1, which matches the getter's default.
		editor.putInt("NOTIFICATION_TYPE", value != null ? value.getNumber() : 1);
		editor.apply();
	}

	public final String getServerUrl() {
		return sharedPreferences.getString("SERVER_URL_" + getUsername(), null);
	}

	public final void setServerUrl(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("SERVER_URL_" + getUsername(), value);
		editor.apply();
	}

	public final MasterKey getMasterKey() {
		return masterKey;
	}

	public final void setMasterKey(MasterKey masterKey) {
		this.masterKey = masterKey;
	}

	public final SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * Every accessor reads through this field, so replacing it redirects all later reads and
	 * writes to the new preferences object.
	 */
	public final void setSharedPreferences(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}
}
