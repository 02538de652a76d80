/*
 * Posts an INIT_EDOC_DEVICE event to a transaction's events URL and turns a successful reply into
 * a result Bundle. executeRequest checks its inputs and builds the URL from the crypto context's
 * server URL and the subclass's buildRequestUrl. It then adds the unique id, the authentication
 * data and a non-default SRP key size to the JSON from buildRequestJson, and posts it. Subclasses
 * supply the request type and the HTTP client through the constructor. Any Exception raised inside
 * leaves unchanged if it is a CcmidException, and otherwise wrapped in a
 * CcmidRequestValidationFailureException.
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
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONObject;

public abstract class AbstractInitAuthenticationEdocModule extends GenericNetworkModule<Bundle> {

    public static final String TAG = AbstractInitAuthenticationEdocModule.class.getSimpleName();

    public AbstractInitAuthenticationEdocModule(NetworkRequest networkRequest, NetworkClient networkClient) {
        super(networkRequest, networkClient);
    }

    @Override
    public Bundle executeRequest(NetworkParameter args) {
        try {
            Context context = args.getContext();
            CryptoContext cryptoContext = args.getCryptoContext();
            Bundle bundle = args.getBundle();
            Transaction transaction = args.getTransaction();

            // These checks throw inside the try, so the catch below rewraps them with the
            // parse-failure message. A null bundle fails the same way, through a
            // NullPointerException at the containsKey call.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            if (!bundle.containsKey("AUTHENTICATION_DATA")) {
                throw new IllegalArgumentException("Authentication data must be provided");
            }

            String urlRequest = buildRequestUrl(context, cryptoContext.getServerUrl());
            String urlEvent = buildEventUrl(cryptoContext.getServerUrl(), urlRequest, transaction.getId(),
                    "events", NetworkEvent.INIT_EDOC_DEVICE, context);

            JSONObject json = buildRequestJson(NetworkEvent.INIT_EDOC_DEVICE, bundle);

            // include unique Id
            if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                json.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
            }

            // include authentication data
            if (bundle.containsKey("AUTHENTICATION_DATA")) {
                byte[] input = bundle.getByteArray("AUTHENTICATION_DATA");
                // The bytes are decoded with the platform default charset (UTF-8 on Android) and
                // sent as text. A key holding something other than a byte array yields null here,
                // which ends in the wrapped exception.
                json.put("encryptedMRZ", new String(input));
            }

            //SRP Key size in use
            String srpKey;

            // A key size stored in the terminal preferences takes precedence over the one carried
            // by the crypto context.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeySizeSet()) {
                srpKey = CcmidTerminalPrefs.getInstance(context).getSrpKeySize();
            } else {
                srpKey = cryptoContext.getSrpKey();
            }

            // The size is sent only when it differs from the preference default. A null size from
            // the crypto context throws here and is wrapped below.
            if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getDefaultSrpKeySize()))
                json.put("srpKey", srpKey);

            doPost(context, TAG, urlEvent, json);

            Bundle result = new Bundle();

            int status = getStatusCode();
            JSONObject jsonObject = getResponseJson();

            // Integer division accepts any 2xx code: 204 / 100 = 2 passes, while 302 / 100 = 3
            // goes to handleFailure. A 2xx reply without encryptedRemoteIDRequest also counts as a
            // failure.
            if ((status / 100) == 2 && jsonObject != null && jsonObject.has("encryptedRemoteIDRequest")) {
                result.putString("ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA", jsonObject.getString("encryptedRemoteIDRequest"));

                if (jsonObject.has("remIDServerUrl")) {
                    result.putString("REMOTEID_SERVER_URL", jsonObject.getString("remIDServerUrl"));
                }

                if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
                    result.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                }
            } else {
                // If handleFailure returns instead of throwing, the caller receives an empty
                // Bundle.
                handleFailure(cryptoContext, getStatusCode(), getLastError(), jsonObject);
            }

            return result;
        } catch (Exception e) {
            // A CcmidException passes through unchanged so that its specific type reaches the
            // caller, while anything else becomes a validation failure.
            if (e instanceof CcmidException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new CcmidRequestValidationFailureException("Unable to parse server response", e));
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at the call site, so
        // checked exceptions leave executeRequest without a throws clause. The RuntimeException
        // return type lets callers put throw in front of the call.
        throw (T) thrown;
    }

}
