package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

import morpho.ccmid.android.sdk.util.LogUtil;

import com.ixdebex.eq.myedenred.R;

/**
 * Per-account settings are kept in separate SharedPreferences files, keyed by user name or app
 * instance id.
 */
public class AccountSettingsDAO
{
	// Tag for logging messages
	public static final String TAG = AccountSettingsDAO.class.getName();

	// Shared Preferences
	private static final String SHARED_PREFS_ACC_SETTINGS_API_VERSION = "acc_settings_api_version";
	private static final String SHARED_PREFS_ACC_SETTINGS_ENH_KEY_ENCRYPTION = "acc_settings_enh_key_encryption";
	private static final String SHARED_PREFS_APP_UPDATE_STATUS = "app_update_status";
	
	private static final String SHARED_PREFS_APPINSTANCE_API_VERSION = "idemia.ccmid.settings.appinstance.apiversion";

	public SharedPreferences apiVersionPrefs = null;
	public SharedPreferences enhKeyEncryptionPrefs = null;
	public SharedPreferences appInstancePrefs = null;

	public static AccountSettingsDAO instance;

	public AccountSettingsDAO()
	{

	}

	/**
	 * Returns the unique AccountSettingsDAO instance.
	 * 
	 * @return The {@link AccountSettingsDAO} instance.
	 */
	public static AccountSettingsDAO getInstance()
	{
		// Not synchronized. Concurrent first calls may each create an instance, and the last
		// assignment wins.
		if (instance == null)
		{
			instance = new AccountSettingsDAO();
		}

		return instance;
	}

	/**
	 * Caches the preferences of the first Context passed in. Later contexts are ignored until a
	 * setter clears the cache.
	 */
	public final SharedPreferences getApiVersionPrefs(final Context ctx)
	{
		if (apiVersionPrefs == null)
		{
			apiVersionPrefs = ctx.getSharedPreferences(SHARED_PREFS_ACC_SETTINGS_API_VERSION, Context.MODE_PRIVATE);
		}

		return apiVersionPrefs;
	}

	public final SharedPreferences getAppInstancePrefs(final Context ctx)
	{
		if (appInstancePrefs == null)
		{
			appInstancePrefs = ctx.getSharedPreferences(SHARED_PREFS_APPINSTANCE_API_VERSION, Context.MODE_PRIVATE);
		}

		return appInstancePrefs;
	}

	public final SharedPreferences getEnhKeyEncryptionPrefs(final Context ctx)
	{
		if (enhKeyEncryptionPrefs == null)
		{
			enhKeyEncryptionPrefs = ctx.getSharedPreferences(SHARED_PREFS_ACC_SETTINGS_ENH_KEY_ENCRYPTION, Context.MODE_PRIVATE);
		}

		return enhKeyEncryptionPrefs;
	}

	/**
	 * Retrieves the stored API version for the given user name (account).
	 * 
	 * @param ctx Context of the application.
	 * @param userName The user name for which to get the API version.
	 * @return The API version or 4 if not yet stored.
	 */
	public int getApiVersion(final Context ctx, final String userName)
	{
		final SharedPreferences prefs = getApiVersionPrefs(ctx);

		// The default of 4 applies both to a null user name and to an account with no stored
		// entry.
		int ret = 4;

		if (userName != null && prefs.contains(userName))
		{
			ret = prefs.getInt(userName, 4);
		}

		return ret;
	}

	/**
	 * Stores an API version for the given user name (account).
	 * 
	 * @param ctx Context of the application.
	 * @param userName The user name for which to save the API version.
	 * @param apiVersion The API version.
	 */
	public void setApiVersion(final Context ctx, final String userName, final int apiVersion)
	{
		// Reset preference object to get up to date entries
		apiVersionPrefs = null;

		// Writes through a fresh handle from ctx. The cleared cache is reloaded from ctx on the
		// next read. commit() writes synchronously.
		final SharedPreferences.Editor edit = ctx.getSharedPreferences(SHARED_PREFS_ACC_SETTINGS_API_VERSION, Context.MODE_PRIVATE).edit();
		edit.putInt(userName, apiVersion);
		edit.commit();
	}

	public boolean hasApiVersion(final Context ctx, final String userName)
	{
		final SharedPreferences prefs = getApiVersionPrefs(ctx);

		return userName != null && prefs.contains(userName);
	}
	
	/**
	 * get appinstance api version
	 */
	
	 public int getAppInstanceApiVersion(final Context ctx, final String appInstanceId)
     {
          final SharedPreferences prefs = getAppInstancePrefs(ctx);

          // The default of 4 applies both to a null id and to an instance with no stored entry.
          int ret = 4;

          if (appInstanceId != null && prefs.contains(appInstanceId))
          {
                  ret = prefs.getInt(appInstanceId, 4);
          }

          return ret;
     }
	 
	 /**
	     * set appinstance api version
	     */
	    public void setAppInstanceApiVersion(final Context ctx, final String appInstanceId, final int apiVersion)
	    {
	            // Reset preference object to get up to date entries
	    	appInstancePrefs = null;

	            // Writes through a fresh handle. The cleared cache is reloaded on the next read.
	            final SharedPreferences.Editor edit = ctx.getSharedPreferences(SHARED_PREFS_APPINSTANCE_API_VERSION, Context.MODE_PRIVATE).edit();
	            edit.putInt(appInstanceId, apiVersion);
	            edit.commit();
	    }

	     public boolean hasAppInstanceApiVersion(final Context ctx, final String appInstanceId)
	     {
	             final SharedPreferences prefs = getAppInstancePrefs(ctx);

	             return appInstanceId != null && prefs.contains(appInstanceId);
		}

	/**
	 * Stores the enhanced key encryption for the given user name (account).
	 * 
	 * @param ctx
	 *            Context of the application.
	 * @param userName
	 *            The user name for which to save the enhanced key encryption.
	 * @param enhKeyEncryption
	 *            <code>true</code> to enable enhanced key encryption, <code>false</code> otherwise.
	 */
	public void setEnhKeyEncryption(final Context ctx, final String userName, final boolean enhKeyEncryption)
	{
		// Reset preference object to get up to date entries
		enhKeyEncryptionPrefs = null;

		// Writes through a fresh handle. The cleared cache is reloaded on the next read.
		final SharedPreferences.Editor edit = ctx.getSharedPreferences(SHARED_PREFS_ACC_SETTINGS_ENH_KEY_ENCRYPTION, Context.MODE_PRIVATE).edit();
		edit.putBoolean(userName, enhKeyEncryption);
		edit.commit();
	}

	/**
	 * Retrieves the stored enhanced key encryption for the given user name (account).
	 * 
	 * @param ctx
	 *            Context of the application.
	 * @param userName
	 *            The user name for which to get the enhanced key encryption.
	 * 
	 * @return <code>true</code> if enhanced key encryption shall be used, <code>false</code> otherwise.
	 */
	public boolean getEnhKeyEncryption(final Context ctx, final String userName)
	{
		final SharedPreferences prefs = getEnhKeyEncryptionPrefs(ctx);

		// An account with no stored entry reads as false, the same as an explicit false.
		if (prefs.contains(userName))
		{
			return prefs.getBoolean(userName, false);
		}

		return false;
	}

	public boolean isHostAllowed(final Context context, final String hostName)
	{
		String[] rArray = null;

		try
		{
			rArray = context.getResources().getStringArray(R.array.allowedHosts);
		}
		catch (Resources.NotFoundException e)
		{
			LogUtil.log(Log.ERROR, TAG, e.getMessage(), null);
			return false;
		}

		for (final String str : rArray)
		{
			try
			{
				// hostName is parsed again for every entry. If it is malformed, a stack trace is
				// printed on each pass, nothing matches, and the method returns false.
				if (str.equalsIgnoreCase(new URL(hostName).getHost()))
				{
					return true;
				}
			}
			catch (final MalformedURLException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean getAppUpdateStatus(final Context ctx){
		// The value is stored under a key equal to the file name. It reads false until it has been
		// set.
		final SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREFS_APP_UPDATE_STATUS, Context.MODE_PRIVATE);
		return prefs.getBoolean(SHARED_PREFS_APP_UPDATE_STATUS, false);
	}
	
	
	public void setAppUpdateStatus(final Context ctx, final boolean appUpdateStatus)
	{
		final SharedPreferences.Editor edit = ctx.getSharedPreferences(SHARED_PREFS_APP_UPDATE_STATUS, Context.MODE_PRIVATE).edit();
		edit.putBoolean(SHARED_PREFS_APP_UPDATE_STATUS, appUpdateStatus);
		edit.commit();
	}

	/**
	 * The API level of the server at this URL, as recorded by the last RetrieveServerApiLevel.
	 */
	public int getServerVersion(final Context ctx, final String serverUrl)
	{
		return getApiVersion(ctx, serverUrl);
	}

	/**
	 * Pinning is on when the app ships the certificates to pin (assets/ssl-certificates).
	 */
	public boolean isCertificatePinningEnabled(final Context ctx, final String serverUrl)
	{
		try
		{
			final String[] certificates = ctx.getAssets().list("ssl-certificates");
			return certificates != null && certificates.length > 0;
		}
		catch (final java.io.IOException e)
		{
			return false;
		}
	}
}
