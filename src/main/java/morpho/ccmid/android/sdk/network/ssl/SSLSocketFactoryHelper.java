/*
 * Sets up TLS trust for the SDK's connections. getActiveTrustManager picks the platform default
 * trust manager, or, when the legacy composite flag in the app settings is true, a composite that
 * falls back to a trust manager built from certificate files in the app's assets.
 * createSocketFactory then wraps whichever manager it is given in a TLS context. The system
 * manager is created once per process in a static block. The asset-based and composite managers
 * are built on first use and kept in static fields guarded by LOCK, so every helper instance
 * shares them.
 */
package morpho.ccmid.android.sdk.network.ssl;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import morpho.ccmid.android.sdk.util.AppSettingsResources;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;

import org.apache.commons.lang3.ArrayUtils;

public class SSLSocketFactoryHelper {
    /**
     * Static, so each is built once per process and shared by all helpers, whatever context they
     * were made with.
     */
    public static X509TrustManager compositeTrustManager;
    public static X509TrustManager cachedTrustManager;
    public static final X509TrustManager systemTrustManager;

    public static final String TAG = SSLSocketFactoryHelper.class.getSimpleName();

    /**
     * Used by both cachedTrustManager and compositeTrustManager.
     */
    public static final Object LOCK = new Object();

    public final Context context;

    static {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());

            // Using null here initialises the TrustManagerFactory with the default
            // trust store.
            trustManagerFactory.init((KeyStore) null);

            // Get hold of the default trust manager
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only the first trust manager of the default factory is used, cast to
            // X509TrustManager.
            systemTrustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            LogUtil.log(Log.ERROR, TAG, "Could not init default TrustManager", e);
            // Throwing here makes class initialisation fail, so no method of this class can be
            // used in that process.
            throw new RuntimeException(e);
        }
    }

    public SSLSocketFactoryHelper(Context context) {
        // Keeps the application context rather than the caller's, so the helper can outlive an
        // Activity without holding a reference to it.
        this.context = context.getApplicationContext();
    }


    /**
     * Checks whether the assets folder ssl-ca-certificates contains any files.
     */
    public boolean hasCaCertificates() {
        // True when the folder lists at least one entry. A missing folder counts as empty.
        List<String> resList = listAssetFiles("ssl-ca-certificates");
        android.util.Log.i(TAG, "resList: =" + resList.size());
        return resList.size() > 0;
    }

    /**
     * Helper to get the active TrustManager: the composite one if the legacy flag is set, else the system default.
     *
     * @return The active TrustManager for usage.
     */
    public X509TrustManager getActiveTrustManager() throws GeneralSecurityException {
        // The flag is read from the app settings on every call, but the composite itself is built
        // only once.
        if (isLegacyCompositeEnabled()) {
            return getCompositeTrustManager();
        } else {
            return systemTrustManager;
        }
    }

    /**
     * Checks if integrator needs to enable legacy composite trust manager.
     */
    public boolean isLegacyCompositeEnabled() {
        boolean isLegacyCompositeEnabled = false;
        try {
            isLegacyCompositeEnabled = AppSettingsResources.getBoolean(context, "IDEMIA_CCMID_USE_LEGACY_COMPOSITE_TRUST_MANAGER");
        } catch (Resources.NotFoundException e) {
            // NotFoundException is happened when the 'IDEMIA_CCMID_USE_LEGACY_COMPOSITE_TRUST_MANAGER'
            // flag is not defined, we will return false in this case.
        }
        return isLegacyCompositeEnabled;
    }

    /**
     * Default Android TrustManager on this device.
     *
     * @return A TrustManager.
     */
    public static X509TrustManager getSystemTrustManager() {
        return systemTrustManager;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Composite TrustManager: tries the system default first, then the one built from assets/ssl-certificates.
     */
    public X509TrustManager getCompositeTrustManager() throws GeneralSecurityException {
        synchronized (LOCK) {
            if (compositeTrustManager == null) {
                // Uses the shared cachedTrustManager. If getTrustManager was already called with
                // another folder or flag, that earlier manager is the one the composite falls back
                // to.
                final X509TrustManager appTrustManager = getTrustManager("ssl-certificates", false);
                compositeTrustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        try {
                            systemTrustManager.checkClientTrusted(chain, authType);
                        } catch (CertificateException ce) {
                            LogUtil.log(Log.DEBUG, TAG,
                                    "Could not trust server with system default TrustManager: " + ce, null);
                            //System Trust manager does not trust, try app defined trust manager
                            LogUtil.log(Log.DEBUG, TAG, "Trying app defined TrustManager...", null);
                            appTrustManager.checkClientTrusted(chain, authType);
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        // The system check runs first. Only a CertificateException moves on to the
                        // app manager, and if that also rejects the chain, its exception reaches
                        // the caller. checkClientTrusted above follows the same order.
                        try {
                            systemTrustManager.checkServerTrusted(chain, authType);
                        } catch (CertificateException ce) {
                            LogUtil.log(Log.DEBUG, TAG,
                                    "Could not trust server with system default TrustManager: " + ce, null);
                            //System Trust manager does not trust, try app defined trust manager
                            LogUtil.log(Log.DEBUG, TAG, "Trying app defined TrustManager...", null);
                            appTrustManager.checkServerTrusted(chain, authType);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Joins the issuers of both managers into one array, system issuers first.
                        return ArrayUtils.addAll(systemTrustManager.getAcceptedIssuers(),
                                appTrustManager.getAcceptedIssuers());
                    }
                };
            }
            return compositeTrustManager;
        }
    }

    /**
     * Application-defined TrustManager
     */
    public X509TrustManager getTrustManager(String assetFolder, boolean trustCaOnly) throws GeneralSecurityException {
        synchronized (LOCK) {
            // The arguments only matter on the first call. Later calls return the cached manager,
            // whatever folder or flag they pass.
            if (cachedTrustManager == null) {
                KeyStore keyStore = loadKeyStore(assetFolder, trustCaOnly);
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                cachedTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            }
            return cachedTrustManager;
        }
    }

    public SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, and the random source comes from SP800SecureRandomHelper.
            // Any setup failure is rethrown as an unchecked exception.
            sslContext.init(null, new TrustManager[]{trustManager}, SP800SecureRandomHelper.createNewSecureRandom());
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        return sslContext.getSocketFactory();
    }

    public final boolean isCertificateAuthority(X509Certificate x509Certificate) {
        // getBasicConstraints returns -1 for a non-CA certificate and the path length limit
        // otherwise, so a value of 0 still counts as a CA.
        int pathLength = x509Certificate.getBasicConstraints();
        boolean isCA = pathLength > -1;

        return isCA;
    }

    public final KeyStore loadKeyStore(String certificateFolderPath, boolean trustCaOnly)
            throws GeneralSecurityException {
        // Load the KeyStore.
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // Loading with null creates an empty in-memory store, which the loop below fills.
            keyStore.load(null, null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }

        // Generate the List of X509 Certificates
        CertificateFactory x509CertificateFactory = CertificateFactory.getInstance("X.509");

        Log.v(TAG, "folder: " + certificateFolderPath);
        List<String> resList = listAssetFiles(certificateFolderPath);
        AssetManager am = context.getAssets();
        for (String filePathStr : resList) {
            Log.v(TAG, "Loading file: " + filePathStr);
            InputStream is = null;
            X509Certificate x509Certificate;
            try {
                is = am.open(certificateFolderPath + File.separator + filePathStr);

                x509Certificate = (X509Certificate) x509CertificateFactory.generateCertificate(is);
                // Certificates that are expired or not yet valid throw here and are skipped with a
                // debug log, in the same way as files that can't be parsed.
                x509Certificate.checkValidity();
            } catch (IOException e) {
                LogUtil.log(Log.ERROR, TAG, "Could not load file", e);
                continue;
            } catch (Exception e) {
                LogUtil.log(Log.DEBUG, TAG, "Could not load certificate", e);
                continue;
            } finally {
                // Runs on every path, including the continue branches, so each opened stream gets
                // closed.
                closeQuietly(is);
            }

            if (trustCaOnly) {
                if (isCertificateAuthority(x509Certificate)) {
                    // The asset file name becomes the alias, so each file gives at most one entry.
                    // For a file holding several certificates, generateCertificate reads only the
                    // first.
                    keyStore.setCertificateEntry(filePathStr, x509Certificate);
                }
            } else {
                keyStore.setCertificateEntry(filePathStr, x509Certificate);
            }
        }
        return keyStore;
    }

    public List<String> listAssetFiles(String filePath) {
        List<String> resList;
        AssetManager am = context.getResources().getAssets();

        try {
            // Returns bare file names inside the folder, which loadKeyStore joins back to the
            // folder path with File.separator.
            resList = Arrays.asList(am.list(filePath));
        } catch (IOException e) {
            // A missing folder is logged and gives an empty list instead of an exception.
            LogUtil.log(Log.INFO, TAG, "Did not find folder: " + filePath, null);
            resList = new ArrayList<>();
        }
        return resList;
    }

    /**
     * Accepts null for streams that never opened, and ignores errors on close.
     */
    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }


}
