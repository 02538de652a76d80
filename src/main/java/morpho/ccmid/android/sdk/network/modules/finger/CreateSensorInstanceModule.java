package morpho.ccmid.android.sdk.network.modules.finger;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the class that calls the server for enrolling a sensor
 *
 */
public class CreateSensorInstanceModule extends AbstractEnrollFingerModule {

    public static final String logTag = "CreateSensorInstanceModule";

    /**
     * Constructor for the CreateSensorInstanceModule
     *
     * @param ctx a Context representing the context
     */
    public CreateSensorInstanceModule(Context ctx) {
        super(NetworkRequest.CREATE_SENSOR, NetworkEngine.getInstance(ctx).getSyncHttpClientCcmid());
    }

    /**
     * This methode enroll the sensor for a transaction request
     *
     * @param networkParameter a NetworkParameter representing the parameters
     * @return Bundle a Bundle with a EnrolmentData parcelable
     */
    public Bundle submitSensorCreation(NetworkParameter networkParameter) {
        try {
            //Building the json request
            Context ctx = networkParameter.getContext();
            CryptoContext ctxtest = networkParameter.getCryptoContext();
            Bundle extraBundle = networkParameter.getBundle();

            NetworkEvent networkEvent = NetworkEvent.CREATE_SENSOR_DEVICE;
            // A transaction that is not a RegistrationTransaction fails this cast and surfaces as
            // a CcmidRequestValidationFailureException from the generic catch below.
            RegistrationTransaction transaction = (RegistrationTransaction) networkParameter.getTransaction();

            String finalEventUrl = buildEventUrl(ctxtest.getServerUrl(), buildRequestUrl(ctx, ctxtest.getServerUrl()), transaction.getId(), "events", networkEvent, ctx);


            JSONObject request = buildJsonRequest(networkParameter, networkEvent);

            // Added after buildJsonRequest so it sits at the top level of the body. A JSON error
            // is only printed, and the post goes ahead without UNIQUE_ID. A null value leaves no
            // UNIQUE_ID field.
            if (extraBundle.containsKey("UNIQUE_ID")) {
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

            // Any 2xx counts as success: 204 / 100 == 2, while 302 / 100 == 3.
            if (resultCode / 100 == 2) {
                b.putParcelable("ENROLMENT_DATA", new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED, ""));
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
     * This methode builds the request url for a sensor creation
     *
     * @param context       a Context representing the context
     * @param serverBaseUrl a String representing the url off the server
     * @return String returns a String representing the requrl for a sensor creation
     */
    @Override
    public String buildRequestUrl(Context context, String serverBaseUrl) {
        // Overridden because the base switch has no CREATE_SENSOR case and would return null.
        // Sensor creation posts to the same registrations path as finger creation.
        int mv = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
        return applyVersion("api/{version}/transactions/registrations", mv);
    }
}
