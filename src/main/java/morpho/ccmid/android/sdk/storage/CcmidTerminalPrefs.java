package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import morpho.ccmid.utils.StringUtils;

/**
 * Stores and manages the terminal's shared preferences: the SRP key size, the terminal friendly name and the app link.
 * 
 */
public class CcmidTerminalPrefs
{
	private static final String SRPKEYSIZE_KEY = "srpKeySize";
	private static final String TERMINALFRIENDLYNAME_KEY = "terminalFriendlyName";
	private static final String PREFS_NAME = "ccmid_terminal_prefs";
	private static final String APPLINK_KEY = "idemia_ccmid_appLink";

	public static CcmidTerminalPrefs instance;

	public String srpKeySize = null;
	public boolean srpKeySizeSet = false;
	public String terminalFriendlyName = null;
	public String appLink = null;

	/**
	 * Stored values are read once here. Later writes are only reflected in memory through this
	 * object's setters or a new loadPrefs call.
	 */
	public CcmidTerminalPrefs(final Context context)
	{
		loadPrefs(context);
	}

	/**
	 * Lazy and unsynchronized. Only the first caller's Context is used for loading.
	 */
	public static CcmidTerminalPrefs getInstance(final Context context)
	{
		if (instance == null)
		{
			instance = new CcmidTerminalPrefs(context);
		}

		return instance;
	}

	public final void loadPrefs(final Context context)
	{
		// Only keys that are present overwrite fields. Absent keys leave the current in-memory
		// values, which start as null.
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// SRP Key Size
		if (settings.contains(SRPKEYSIZE_KEY))
		{
			// srpKeySizeSet records that a stored value exists, separate from the default returned
			// by getDefaultSrpKeySize.
			srpKeySize = settings.getString(SRPKEYSIZE_KEY, null);
			// if value has been set, we override the default one
			srpKeySizeSet = true;
		}
		if (settings.contains(TERMINALFRIENDLYNAME_KEY))
		{
			terminalFriendlyName = settings.getString(TERMINALFRIENDLYNAME_KEY, null);
		}
		if (settings.contains(APPLINK_KEY))
		{
			appLink = settings.getString(APPLINK_KEY, null);
		}
	}

	public final void saveString(final Context context, final String key, final String value)
	{
		// Empty keys or values are dropped without notice, so a stored value cannot be cleared
		// through this method.
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
			return;

		final SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns the default SRP Key size in case it has not been set (see setSrpKeySize) </br>The default is SRP1024
	 */
	public String getDefaultSrpKeySize()
	{
		// This constant is never stored, and getSrpKeySize does not fall back to it.
		return "SRP1024";
	}

	/**
	 * Sets the size of the SRP Key. If save is set to true, the setting is stored in shared preferences and marked as set. If save is set to false, the
	 * value is only kept in memory.
	 * 
	 * @param srpKeySize size of the SRP Key
	 * @param save set if the value should be stored in the shared preferences
	 */
	public void setSrpKeySize(final Context context, final String srpKeySize, final boolean save)
	{
		// Empty input leaves the current value unchanged. With save false, the value lives only in
		// memory and srpKeySizeSet keeps its previous state.
		if (StringUtils.isEmpty(srpKeySize))
			return;

		this.srpKeySize = srpKeySize;

		if (save)
		{
			saveString(context, SRPKEYSIZE_KEY, srpKeySize);
			srpKeySizeSet = true;
		}
	}

	/**
	 * Returns the size of the SRP Key to be used
	 */
	public String getSrpKeySize()
	{
		// Null until a value has been loaded or set.
		return this.srpKeySize;
	}

	public boolean isSrpKeySizeSet()
	{
		return this.srpKeySizeSet;
	}

	public String getTerminalFriendlyName()
	{
		return this.terminalFriendlyName;
	}

	public void setTerminalFriendlyName(final Context context, final String terminalFriendlyName)
	{
		// Empty names are ignored. A non-empty name is always persisted as well as kept in memory.
		if (StringUtils.isEmpty(terminalFriendlyName))
			return;

		this.terminalFriendlyName = terminalFriendlyName;

		saveString(context, TERMINALFRIENDLYNAME_KEY, terminalFriendlyName);
	}

	public String getAppLink()
	{
		return appLink;
	}

	public void setAppLink(final Context context, final String appLink)
	{
		// Empty links are ignored. A non-empty link is always persisted.
		if (StringUtils.isEmpty(appLink))
			return;

		this.appLink = appLink;
		
		this.saveString(context, APPLINK_KEY, appLink);
	}
}
