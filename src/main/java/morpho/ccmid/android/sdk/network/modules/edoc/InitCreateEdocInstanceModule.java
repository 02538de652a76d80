/*
 * Posts a CREATE_EDOC_DEVICE event for a registration transaction and returns the encrypted
 * request, plus an optional server URL, from a 2xx reply. The constructor ties the module to the
 * INIT_CREATE_EDOC request type and the synchronous client from NetworkEngine. executeRequest
 * builds the events URL from the overridden buildRequestUrl and the transaction id, adds only the
 * unique id to the JSON from buildRequestJson, posts it and maps the reply into a Bundle. Any
 * non-Ccmid exception is wrapped in a CcmidRequestValidationFailureException.
 */
package morpho.ccmid.android.sdk.network.modules.edoc;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

public class InitCreateEdocInstanceModule extends GenericNetworkModule<Bundle> {
    
	public static final String TAG = InitCreateEdocInstanceModule.class.getSimpleName();
	
    public InitCreateEdocInstanceModule(Context context) {
        super(NetworkRequest.INIT_CREATE_EDOC, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }
    
    @Override
    public Bundle executeRequest(NetworkParameter args) {
        try {
            Context context = args.getContext();
            CryptoContext cryptoContext = args.getCryptoContext();
            Bundle bundle = args.getBundle();
            
            NetworkEvent networkEvent = NetworkEvent.CREATE_EDOC_DEVICE;
            
            // A non-registration transaction throws ClassCastException, and a null one fails at
            // getId. The catch wraps both.
            Transaction transaction = (RegistrationTransaction) args.getTransaction();
     
            String urlRequest = buildRequestUrl(context, cryptoContext.getServerUrl());
            String urlEvent = buildEventUrl(cryptoContext.getServerUrl(), urlRequest, transaction.getId(),
                    "events", networkEvent, context);
            
            JSONObject json = buildRequestJson(networkEvent, bundle);
            
            // include unique Id
            if (bundle.containsKey("UNIQUE_ID")) {
                try {
                    json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            doPost(context, TAG, urlEvent, json);
            
            Bundle result = new Bundle();
            
            int status = getStatusCode();
            JSONObject jsonObject = getResponseJson();
            
            // Success needs a 2xx code and encryptedRemIDRequest. The value is stored under the
            // same result key that CreateEdocInstanceModule uses for encryptedMRZ.
            if ((status / 100) == 2 && jsonObject != null && jsonObject.has("encryptedRemIDRequest")) {
                result.putString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA", jsonObject.getString("encryptedRemIDRequest"));
                // When remIDServerUrl is absent, the result has no REMOTEID_SERVER_URL entry.
                if (jsonObject.has("remIDServerUrl")) {
                    result.putString("REMOTEID_SERVER_URL", jsonObject.getString("remIDServerUrl"));
                }
            } else {
                // If handleFailure returns rather than throws, the caller gets an empty Bundle.
                handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonObject);
            }
            
            return result;
        } catch (Exception e) {
            // A CcmidException passes through unchanged, while other exceptions become validation
            // failures.
            if (e instanceof CcmidException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new CcmidRequestValidationFailureException("Unable to parse server response", e));
        }
    }
    
    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // The version comes from the account settings for this server URL and is applied to the
        // relative registrations path.
        int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl);
        String buildRequestUrl = "api/{version}/transactions/registrations";

        buildRequestUrl = applyVersion(buildRequestUrl, apiVersion);

        return buildRequestUrl;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions escape
        // undeclared.
        throw (T) thrown;
    }
    
}
