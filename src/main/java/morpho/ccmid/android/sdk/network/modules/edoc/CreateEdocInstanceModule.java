/*
 * Posts a VERIFY_EDOC_DEVICE event for a registration transaction under
 * api/{version}/transactions/registrations and returns the encryptedMRZ field from a 2xx reply.
 * The constructor fixes the request type to CREATE_EDOC and takes the synchronous client from
 * NetworkEngine, so the module is built from a Context alone. executeRequest adds the unique id
 * and any authentication data to the JSON from buildRequestJson, posts it and maps the reply. The
 * overridden buildRequestUrl supplies the path. Any non-Ccmid exception is wrapped in a
 * CcmidRequestValidationFailureException.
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
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateEdocInstanceModule extends GenericNetworkModule<Bundle> {
	
    public static final String TAG = CreateEdocInstanceModule.class.getSimpleName();
    
    public CreateEdocInstanceModule(Context context) {
        super(NetworkRequest.CREATE_EDOC, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }
    
    @Override
    public Bundle executeRequest(NetworkParameter args) {
        try {
            Context context = args.getContext();
            CryptoContext cryptoContext = args.getCryptoContext();
            Bundle bundle = args.getBundle();
            
            NetworkEvent networkEvent = NetworkEvent.VERIFY_EDOC_DEVICE;
            
            // The cast throws ClassCastException for a non-registration transaction, and a null
            // transaction fails at getId below. Both errors end up wrapped by the catch.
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
           
            // include authentication data for device enrollment
            if (bundle.containsKey("AUTHENTICATION_DATA")) {
                byte[] input = bundle.getByteArray("AUTHENTICATION_DATA");
                json.put("encryptedRemoteIDResponse", StringUtils.encodeBytes(input));
            }
     
            doPost(context, TAG, urlEvent, json);
            
            Bundle result = new Bundle();

            int status = getStatusCode();
            JSONObject jsonObject = getResponseJson();

            // Success needs a 2xx code and an encryptedMRZ field, so a 200 reply without that
            // field goes to handleFailure.
            if ((status / 100) == 2 && jsonObject != null && jsonObject.has("encryptedMRZ")) {
                // The value is copied as a string under the result key, with no decoding.
                result.putString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA", jsonObject.getString("encryptedMRZ"));
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonObject);
            }
            
            return result;
        } catch (Exception e) {
            // A CcmidException keeps its type, while other exceptions are wrapped.
            if (e instanceof CcmidException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new CcmidRequestValidationFailureException("Unable to parse server response", e));
        }
    }
    
    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        // The API version is looked up for this server URL and passed with the {version} template
        // to applyVersion. The resulting path is relative, and buildEventUrl joins it with the
        // server URL.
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
