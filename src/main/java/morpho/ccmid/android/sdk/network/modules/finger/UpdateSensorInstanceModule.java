package morpho.ccmid.android.sdk.network.modules.finger;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the class that calls the server for updating a sensor
 *
 */
public class UpdateSensorInstanceModule extends AbstractEnrollFingerModule {

    public static final String logTag = "UpdateSensorInstanceModule";

    /**
     * Constructor for the UpdateSensorInstanceModule
     *
     * @param ctx a Context representing the context
     */
    public UpdateSensorInstanceModule(Context ctx) {
        super(NetworkRequest.UPDATE_SENSOR, NetworkEngine.getInstance(ctx).getSyncHttpClientCcmid());
    }

    /**
     * This methode updates the sensor for a transaction request
     *
     * @param networkParameter a NetworkParameter representing the parameters
     * @return Bundle a Bundle holding the unique id, if one was given
     */
    public Bundle submitSensorUpdate(NetworkParameter networkParameter) {
        try {
            //Building the json request
            Context ctx = networkParameter.getContext();
            CryptoContext ctxtest = networkParameter.getCryptoContext();
            Bundle extraBundle = networkParameter.getBundle();

            NetworkEvent networkEvent = NetworkEvent.UPDATE_SENSOR_DEVICE;
            // There is no cast here, unlike the create modules, so any Transaction is accepted.
            Transaction transaction = networkParameter.getTransaction();

            String finalEventUrl = buildEventUrl(ctxtest.getServerUrl(), buildRequestUrl(ctx, ctxtest.getServerUrl()), transaction.getId(), "events", networkEvent, ctx);

            JSONObject request = buildJsonRequest(networkParameter, networkEvent);

            // containsKey is also true for a key stored with a null value, hence the extra null
            // check. A JSON error is only printed, and the post goes ahead without UNIQUE_ID.
            if (extraBundle.containsKey("UNIQUE_ID") && extraBundle.getString("UNIQUE_ID") != null) {
                try {
                    request.put("UNIQUE_ID", extraBundle.getString("UNIQUE_ID"));
                } catch(JSONException e){
                    e.printStackTrace();
                }
            }

            //do the http post
            doPost(ctx, logTag, finalEventUrl, request);

            Bundle b = new Bundle();
            int resultCode = getStatusCode();
            JSONObject respJson = getResponseJson();

            // Any 2xx is success, e.g. 200 / 100 == 2. The bundle echoes UNIQUE_ID back only when
            // one was given; otherwise it is returned empty.
            if (resultCode / 100 == 2) {
                if (extraBundle.containsKey("UNIQUE_ID") && extraBundle.getString("UNIQUE_ID") != null)
                    b.putString("UNIQUE_ID", extraBundle.getString("UNIQUE_ID"));
                return b;
            }

            // Error statuses go to handleFailure. A CcmidException from anywhere above is rethrown
            // as it is; any other exception becomes a CcmidRequestValidationFailureException.
            handleFailure(ctxtest, getStatusCode(), getLastError(), respJson);

        } catch (CcmidException e) {
            //If we get an error that we handled.
            throw e;
        } catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        // Reached only when handleFailure returns instead of throwing.
        return null;
    }

    /**
     * This methode builds the request url for a sensor update
     *
     * @param context       a Context representing the context
     * @param serverBaseUrl a String representing the url off the server
     * @return String returns a String representing the requrl for a sensor update
     */
    @Override
    public String buildRequestUrl(Context context, String serverBaseUrl){
        // Overridden because the base switch has no UPDATE_SENSOR case and would return null. The
        // path is the same updateAfs path the finger update uses.
        int mv = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
        return applyVersion("api/{version}/transactions/updateAfs", mv);
    }
}
