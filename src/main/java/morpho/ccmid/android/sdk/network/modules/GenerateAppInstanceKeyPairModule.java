package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.ExceptionUtil;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.deviceauth.DeviceAuthenticator;
import util.deviceauth.DeviceAuthConfig;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;

/**
 * This class is responsible to make the network request in order to generate the
 * appInstance key pair.
 *
 * The client random and the device public key produced by the device authenticator
 * are sent to the server together with the appInstanceId; the server's reply
 * (server random, server certificate and signature) is returned as a
 * {@link DeviceRegistrationKeygenResponse}.
 */
public class GenerateAppInstanceKeyPairModule extends
        GenericNetworkModule<Bundle> {

    public static final String TAG = "GenerateAppInstanceKeyPairModule";

    public GenerateAppInstanceKeyPairModule(Context context) {
        super(NetworkRequest.GENERATE_APP_INSTANCE_KEYPAIR, NetworkEngine
                .getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Network call to generate the appInstance KeyPair
     *
     * @param p The network parameter
     * @return A bundle containing the session ids and the key generation response
     * @throws CcmidException in case of the network fails and/or response validation fails
     */
    public Bundle generateKeyPair(NetworkParameter p) throws CcmidException {
        try {
            String tag = TAG;

            Context context = p.getContext();
            CryptoContext cryptoContext = p.getCryptoContext();
            Bundle args = p.getArguments();
            NetworkEvent networkEvent = NetworkEvent.GENERATE_APP_INSTANCE_KEYPAIR;

            // The transaction must be a RegistrationTransaction. The id is used in the URL, and
            // the unique id is written back to it after success.
            RegistrationTransaction tx = (RegistrationTransaction) p.getTransaction();

            String serverUrl = cryptoContext.getServerUrl();
            // This value is the versioned registrations path, for example
            // "api/{version}/transactions/registrations" with the stored API version filled in. It
            // is combined with the transaction id to form the event URL.
            String apiVersion = buildRequestUrl(context, serverUrl);
            String requestUrl = buildEventUrl(serverUrl, apiVersion, tx.getId(),
                    "events", networkEvent, context);

            /** Builds the request object */
            JSONObject requestParams = buildKeyGenRequest(p, networkEvent);

            /** Put the uniqueId, if present */
            if (args.containsKey("UNIQUE_ID")) {
                // UNIQUE_ID is sent only when the key exists with a non-null value. A
                // JSONException here is printed and swallowed, so the request still goes out
                // without it.
                if (args.getString("UNIQUE_ID") != null) {
                    try {
                        requestParams.put("UNIQUE_ID",
                                args.getString("UNIQUE_ID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            /** Executes the request */
            doPost(context, tag, requestUrl, requestParams);

            /** Validates the response */
            DeviceRegistrationKeygenResponse keyGenResponse = null;
            // Any 2xx status counts as success: 200 gives 200 / 100 = 2, while 302 gives 3 and
            // goes to handleFailure.
            if ((getStatusCode() / 100) == 2) {
                keyGenResponse = parseKeyGenResponse(getResponseJson());
            } else {
                handleFailure(cryptoContext, getStatusCode(), getLastError(),
                        getResponseJson());
                // handleFailure is expected to throw for a failed response
                throw null;
            }

            /** Creates the response bundle */
            Bundle responseBundle = new Bundle();
            // APP_INSTANCE_SESSION_ID is always copied, as null if the argument is absent.
            // REGISTRATION_SESSION_ID is copied only when its key is present.
            responseBundle.putString("APP_INSTANCE_SESSION_ID",
                    args.getString("APP_INSTANCE_SESSION_ID"));
            if (args.containsKey("REGISTRATION_SESSION_ID"))
                responseBundle.putString("REGISTRATION_SESSION_ID",
                        args.getString("REGISTRATION_SESSION_ID"));

            if (args.containsKey("UNIQUE_ID")
                    && (args.getString("UNIQUE_ID") != null)) {
                // The unique id is stored on the transaction only after a 2xx response. A failed
                // request leaves the transaction unchanged.
                tx.setUniqueId(args.getString("UNIQUE_ID"));
            }

            responseBundle.putSerializable(
                    "DEVICE_REGISTRATION_KEYGEN_RESPONSE", keyGenResponse);
            return responseBundle;
        } catch (CcmidException e) {
            throw enrichException(e);
        }
    }

    /**
     * @param p          The parameter object
     * @param networkEvent The network event
     * @return The constructed request
     */
    public JSONObject buildKeyGenRequest(NetworkParameter p,
                                          NetworkEvent networkEvent) throws CcmidException {
        Context context = p.getContext();
        CryptoContext cryptoContext = p.getCryptoContext();
        Bundle args = p.getArguments();

        JSONObject content = buildRequestJson(networkEvent, args);

        RegistrationTransaction tx = (RegistrationTransaction) p.getTransaction();

        TidTkHolder tidTkHolder = TidTkHolder.getInstance(context);
        // The appInstanceId sent to the server is the tid stored for this server URL.
        String tid = tidTkHolder.getTid(cryptoContext.getServerUrl());

        DeviceAuthConfig deviceAuthConfig = p.getDeviceAuthConfig();

        try {

            // The device auth config must be a DeviceAuthenticator; any other type makes this cast
            // throw ClassCastException, which neither catch block below handles.
            DeviceRegistrationKeygenRequest deviceRegistrationData =
                    ((DeviceAuthenticator) deviceAuthConfig).startRegistration();

            /**
             * Put appInstanceId on request body
             */
            content.put("appInstanceId", tid);

            /**
             * Put clientRandom on request body
             */
            byte[] clientRandom = Base64.encodeBase64(deviceRegistrationData
                    .getClientRandom());
            // Base64 output is plain ASCII, so converting it with the default charset gives the
            // same text on any platform.
            content.put("clientRandom", new String(clientRandom));

            /**
             * Put devicePublicKey on request body
             */
            byte[] devicePublicKey = Base64.encodeBase64(deviceRegistrationData
                    .getDevicePublicKey());
            content.put("devicePublicKey", new String(devicePublicKey));

        } catch (DeviceAuthenticatorException e) {
            // The device authenticator's tid, server id and storage id are attached so a failed
            // registration start can be traced to its authenticator configuration.
            throw new ExceptionUtil(enrichException(
                    new CcmidDeviceAuthenticationException("Unable to initialize registration", e)))
                    .put("deviceauth.tid", deviceAuthConfig.getIdentity())
                    .put("deviceauth.serverId", deviceAuthConfig.getSuffix())
                    .put("deviceauth.storageId", deviceAuthConfig.getAlias())
                    .build();
        } catch (JSONException e) {
            throw enrichException(
                    new CcmidRequestValidationFailureException("Unable to parse server response", e));
        }

        return content;
    }

    /**
     * Parses the message sent by the server
     * @param content The content sent by the server
     * @return A {@linkplain DeviceRegistrationKeygenResponse} holding the message
     * @throws CcmidException in case the message cannot be parsed
     */
    private DeviceRegistrationKeygenResponse parseKeyGenResponse(JSONObject content)
            throws CcmidException {

        DeviceRegistrationKeygenResponse keyGenResponse = new DeviceRegistrationKeygenResponse();

        try {
            byte[] data = null;

            // Each field is optional. A missing key leaves that field unset on the DeviceRegistrationKeygenResponse
            // instead of failing, so callers must cope with absent values.
            if (content.has("serverRandom")) {
                data = Base64.decodeBase64(content.getString(
                        "serverRandom").getBytes());
                keyGenResponse.setServerRandom(data);
            }

            if (content.has("serverCertificate")) {
                data = Base64.decodeBase64(content.getString(
                        "serverCertificate").getBytes());
                keyGenResponse.setServerCertificate(data);
            }

            if (content.has("signature")) {
                data = Base64.decodeBase64(content
                        .getString("signature").getBytes());
                keyGenResponse.setSignature(data);
            }

            return keyGenResponse;

        } catch (JSONException e) {
            throw enrichException(
                    new CcmidRequestValidationFailureException("Unable to parse network response.", e));
        }

    }

    /**
     * @see GenericNetworkModule#buildRequestUrl(android.content.Context,
     * java.lang.String)
     */
    @Override
    public String buildRequestUrl(Context context, String serverUrl) {
        int apiVersion = AccountSettingsDAO.getInstance().getApiVersion(
                context, serverUrl);
        // The {version} placeholder is filled with the API version saved in the account settings
        // for this server.
        String requestUrl = applyVersion(
                "api/{version}/transactions/registrations", apiVersion);
        return requestUrl;
    }

}
