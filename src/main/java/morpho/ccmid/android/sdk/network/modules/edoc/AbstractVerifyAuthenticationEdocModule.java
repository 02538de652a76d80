/*
 * Posts a VERIFY_EDOC_DEVICE event carrying the encoded authentication data to a transaction's
 * events URL. On a 2xx reply it attaches a fresh RoamingCryptoContext to the caller's
 * CryptoContext. Input checks, URL building, unique-id handling and SRP key size handling follow
 * the same steps as AbstractInitAuthenticationEdocModule, and the HTTP client and request type
 * come from the subclass through the constructor. The returned Bundle holds no entries, so the
 * outcome shows only in the CryptoContext. Any Exception leaves unchanged if it is a
 * CcmidException, and otherwise wrapped in a CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONObject;

import util.crypto.CryptoUtils;

public abstract class AbstractVerifyAuthenticationEdocModule extends GenericNetworkModule<Bundle> {

    public static final String TAG = AbstractVerifyAuthenticationEdocModule.class.getSimpleName();

    public AbstractVerifyAuthenticationEdocModule(NetworkRequest networkRequest, NetworkClient networkClient) {
        super(networkRequest, networkClient);
    }

    @Override
    public Bundle executeRequest(NetworkParameter args) {
        try {
            Context context = args.getContext();
            CryptoContext cryptoContext = args.getCryptoContext();
            Bundle bundle = args.getBundle();
            Transaction transaction = args.getTransaction();

            // A missing transaction or authentication data, or a null bundle, throws inside the
            // try and is rewrapped by the catch below.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            if (!bundle.containsKey("AUTHENTICATION_DATA")) {
                throw new IllegalArgumentException("Authentication data must be provided");
            }

            String urlRequest = buildRequestUrl(context, cryptoContext.getServerUrl());
            String urlEvent = buildEventUrl(cryptoContext.getServerUrl(), urlRequest, transaction.getId(),
                    "events", NetworkEvent.VERIFY_EDOC_DEVICE, context);

            JSONObject json = buildRequestJson(NetworkEvent.VERIFY_EDOC_DEVICE, bundle);

            // include unique Id
            if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
            }

            // include authentication data
            if (bundle.containsKey("AUTHENTICATION_DATA")) {
                byte[] input = bundle.getByteArray("AUTHENTICATION_DATA");
                // Unlike the init request, the bytes go through StringUtils.encodeBytes rather
                // than being decoded as text.
                json.put("encryptedRemoteIDResponse", StringUtils.encodeBytes(input));
            }

            //SRP Key size in use
            String srpKey;

            // A key size from the terminal preferences takes precedence over the crypto context's
            // size. The size is added to the JSON only when it differs from the preference
            // default.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet())
                srpKey = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            else
                srpKey = cryptoContext.getSrpKey();

            if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize()))
                json.put("srpKey", srpKey);

            doPost(context, TAG, urlEvent, json);

            Bundle result = new Bundle();

            int status = getStatusCode();
            JSONObject jsonObject = getResponseJson();

            // Any 2xx status counts as success, for example 201 / 100 = 2. This path needs no
            // field in the response body.
            if ((status / 100) == 2) {
            	
            	// set up the roaming crypto context with a fresh transcipher key
            	byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);
            	// Thirty-two random bytes from SP800SecureRandomHelper are passed to
            	// CryptoUtils.deriveKey along with the bytes of a fixed literal. Both values go
            	// into a new RoamingCryptoContext.
            	byte[] kdfTrans = CryptoUtils.deriveKey(transcipherKey, "1234".getBytes());
            	RoamingCryptoContext roamingContext = new RoamingCryptoContext();
            	roamingContext.setTranscipherKey(transcipherKey);
            	roamingContext.setKdfTrans(kdfTrans);
            	// Each successful call generates new random bytes, so every verification sets a
            	// different transcipher key on the CryptoContext.
            	cryptoContext.setRoamingCryptoContext(roamingContext);
            	
            } else {
                // This path creates no roaming context.
                handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonObject);
            }

            // The Bundle is returned empty on both paths.
            return result;
        } catch (Exception e) {
            // A CcmidException keeps its type, while any other exception becomes a validation
            // failure with the parse-failure message.
            if (e instanceof CcmidException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new CcmidRequestValidationFailureException("Unable to parse server response", e));
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions escape without
        // a throws clause.
        throw (T) thrown;
    }

}
