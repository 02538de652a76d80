package morpho.ccmid.android.sdk.network.modules.finger;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the class that calls the server for enrolling a fingerprint
 *
 */
public class CreateFingerInstanceModule extends AbstractEnrollFingerModule {

    public static final String logTag = "CreateFingerInstanceModule";

    /**
     * Constructor for the CreateFingerInstanceModule
     *
     * @param ctx a Context representing the context
     */
    public CreateFingerInstanceModule(Context ctx) {
        super(NetworkRequest.CREATE_FINGER, NetworkEngine.getInstance(ctx).getSyncHttpClientCcmid());
    }

    /**
     * This methode enroll the finger for a transaction request
     *
     * @param networkParameter a NetworkParameter representing the parameters
     * @return Bundle a Bundle with a EnrolmentData parcelable
     */
    public Bundle submitFingerCreation(NetworkParameter networkParameter) {
        try {
            //Building the json request
            Context ctx = networkParameter.getContext();
            CryptoContext ctxtest = networkParameter.getCryptoContext();
            Bundle extraBundle = networkParameter.getBundle();

            NetworkEvent networkEvent = NetworkEvent.CREATE_FINGER_DEVICE;
            // A transaction that is not a RegistrationTransaction fails this cast and surfaces as
            // a CcmidRequestValidationFailureException from the generic catch below.
            RegistrationTransaction transaction = (RegistrationTransaction) networkParameter.getTransaction();

            // The URL is built before the body and uses the base class path for CREATE_FINGER.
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

            // Any 2xx counts as success: 201 / 100 == 2, while 300 / 100 == 3.
            if (resultCode / 100 == 2) {
                b.putParcelable("ENROLMENT_DATA", new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED, ""));
                return b;
            }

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
}
