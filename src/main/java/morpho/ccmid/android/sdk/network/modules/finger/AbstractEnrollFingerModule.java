package morpho.ccmid.android.sdk.network.modules.finger;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

import util.crypto.CryptoUtils;

/**
 * This is the abstract class that is used to enroll and update fingers
 *
 */
public abstract class AbstractEnrollFingerModule extends GenericNetworkModule<Bundle> {

    /**
     * Kept beside the copy given to the superclass so buildRequestUrl can switch on it. Subclasses
     * whose request has no case in that switch override buildRequestUrl.
     */
    public NetworkRequest request;

    /**
     * Constructor for the AbstractEnrollFingerModule
     *
     * @param request       a NetworkRequest representing the request to be performed against the server
     * @param networkClient a NetworkClient representing the networkclient off ccmid
     */
    public AbstractEnrollFingerModule(NetworkRequest request,
                                      NetworkClient networkClient) {
        super(request, networkClient);
        this.request = request;
    }

    /**
     * This methode makes the json request for an enrolment event
     *
     * @param networkParameter a NetworkParameter representing the parameters
     * @param networkEvent     a NetworkEvent representing the networkEvent off ccmid
     * @return a JSONObject representing the json request for the enrolment event
     */
    public JSONObject buildJsonRequest(NetworkParameter networkParameter,
                                       NetworkEvent networkEvent) throws CcmidException {
        //Building the json request
        Context context = networkParameter.getContext();
        CryptoContext ctx = networkParameter.getCryptoContext();
        Bundle extraBundle = networkParameter.getBundle();

        // The base event JSON is built first, and the key fields below are only added to it.
        // Without AUTHENTICATION_DATA the JSON is sent as built. The bundle must not be null.
        JSONObject json = buildRequestJson(networkEvent, extraBundle);
        try {
            // devicePublicKey and encryptedKdfAppKey are sent together and only when
            // AUTHENTICATION_DATA is present. That path also needs a transaction with an
            // application instance and a stored TK.
            if (extraBundle.containsKey("AUTHENTICATION_DATA")) {
                Transaction transaction = networkParameter.getTransaction();
                json.put("devicePublicKey", StringUtils.bytesToString(extraBundle.getByteArray("AUTHENTICATION_DATA")));

                //Derive a key from the TK and the application id, then encrypt it
                String applicationId = transaction.getApplicationInstance().getId();

                TidTkHolder tidTkHolder = TidTkHolder.getInstance(context);
                byte[] tkKey = tidTkHolder.getTk().getBytes();

                // getBytes() uses the platform default charset for the application id. The derived
                // key goes into the JSON only in the encrypted form below.
                byte[] kdftk = CryptoUtils.deriveKey(tkKey, applicationId.getBytes());
                byte[] ackdftk = ctx.encryptData(kdftk, useKeyDerivation);

                json.put("encryptedKdfAppKey", StringUtils.bytesToString(ackdftk));
            }

            return json;
        } catch (JSONException e) {
            // A JSON failure is reported as a validation failure. Any other exception, a
            // CcmidException included, is wrapped in a new CcmidException.
            throw new CcmidRequestValidationFailureException("Error building JSON request", e);
        } catch (Exception e) {
            throw new CcmidException("Error building JSON request", e);
        }
    }

    /**
     * This methode builds the request url for the module's request
     *
     * @param context       a Context representing the context
     * @param serverBaseUrl a String representing the url off the server
     * @return String returns a String representing the requrl, or null for an unsupported request
     */
    @Override
    public String buildRequestUrl(Context context, String serverBaseUrl) {
        // Only CREATE_FINGER and the VERIFY_* requests have a path here. Each reads the API
        // version stored for this server and puts it in place of {version}. Any other request,
        // such as CREATE_SENSOR or UPDATE_FINGER, falls through to null.
        switch (request) {
            case CREATE_FINGER:
                int mv = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
                return applyVersion("api/{version}/transactions/registrations", mv);
            case VERIFY_AUTHENTICATION_SENSOR:
                int mv3 = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
                return applyVersion("api/{version}/transactions/authentications", mv3);
            case VERIFY_DELETE_SENSOR:
                int mv5 = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
                return applyVersion("api/{version}/transactions/deleteKeyrings", mv5);
            case VERIFY_SIGNATURE_SENSOR:
                int mv4 = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
                return applyVersion("api/{version}/transactions/signatures", mv4);
            case VERIFY_UPDATE_SENSOR:
                int mv6 = AccountSettingsDAO.getInstance().getApiVersion(context, serverBaseUrl);
                return applyVersion("api/{version}/transactions/updateAfs", mv6);
        }
        return null;
    }
}
