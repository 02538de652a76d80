/*
 * Confirms a pending authentication transaction by posting a CONFIRM_TRANSACTION event to the
 * authentications path. The body is the standard event JSON. When the transaction has both a
 * sender name and a description, the body also carries a SHA-256 hash of the displayed request
 * details, encrypted by the CryptoContext and Base64-encoded. execute returns an empty Bundle on
 * 2xx; otherwise it calls handleFailure and returns null.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.PendingTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.StringUtils;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAuthenticationTransactionModule extends GenericNetworkModule<Bundle> {

    public static final String moduleName = "ConfirmAuthenticationTransactionModule";

    public ConfirmAuthenticationTransactionModule(Context context) {
        super(NetworkRequest.CONFIRM_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    public String buildRequestUrl(Context context, String baseUrl) {
        return applyVersion("api/{version}/transactions/authentications",
                AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
    }

    public Bundle execute(NetworkParameter networkParameter) {
        Context context = networkParameter.getContext();
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle data = networkParameter.getData();

        // Casting null succeeds, so a missing transaction reaches the null check. A transaction
        // that is not a PendingTransaction fails here with a ClassCastException.
        Transaction transaction = (PendingTransaction) networkParameter.getTransaction();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction can't be null");
        }
        String idTransaction = transaction.getId();

        NetworkEvent networkEvent = NetworkEvent.CONFIRM_TRANSACTION;

        String url = buildEventUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), idTransaction, "events", networkEvent, context);
        // buildConfirmRequestBody reads the transaction from the parameter again and repeats the
        // null check.
        JSONObject body = buildConfirmRequestBody(networkParameter, networkEvent);

        if (data.containsKey("UNIQUE_ID") && data.getString("UNIQUE_ID") != null) {
            try {
                body.put("UNIQUE_ID", data.getString("UNIQUE_ID"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        doPost(context, moduleName, url, body);

        final int responseCode = getStatusCode();
        final JSONObject response = getResponseJson();

        if (responseCode / 100 == 2) {
            return new Bundle();
        } else {
            handleFailure(cryptoContext, responseCode, getLastError(), response);
            // Returned only when handleFailure returns without throwing.
            return null;
        }
    }

    /**
     * The hash covers, in order, the sender name bytes, the visual if present, the description
     * bytes and the data-to-sign representation if present. Changing the order or the optional
     * parts changes the 32-byte result. For example, with no visual and no data-to-sign, it is
     * SHA-256 of the sender name followed by the description.
     */
    @SneakyThrows
    public JSONObject buildConfirmRequestBody(NetworkParameter networkParameter, NetworkEvent networkEvent) {
        CryptoContext cryptoContext = networkParameter.getCryptoContext();
        Bundle data = networkParameter.getData();

        JSONObject body = buildRequestJson(networkEvent, data);

        try {
            final PendingTransaction transaction = (PendingTransaction) networkParameter.getTransaction();

            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            // When either value is empty according to StringUtils.isEmpty, the body is returned
            // without encryptedRequestInfo.
            if (StringUtils.isEmpty(transaction.getSenderName()) ||
                    StringUtils.isEmpty(transaction.getDescription())) return body;

            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // getBytes() uses the platform default charset, so the hashed bytes depend on it.
            digest.update(transaction.getSenderName().getBytes());
            if (transaction.getVisual() != null) {
                digest.update(transaction.getVisual());
            }

            digest.update(transaction.getDescription().getBytes());
            if (transaction.getDataToSignRepresentation() != null) {
                digest.update(transaction.getDataToSignRepresentation());
            }

            byte[] requestInfoHash = digest.digest();
            // Only the digest is encrypted, not the request details themselves, and then it is
            // Base64-encoded as encryptedRequestInfo.
            byte[] sdkEncryptedRequestInfoHash = cryptoContext.encryptData(requestInfoHash, useKeyDerivation);

            body.put("encryptedRequestInfo", new String(Base64.encodeBase64(sdkEncryptedRequestInfoHash)));
        } catch (NoSuchAlgorithmException e) {
            // Checked security and JSON errors are turned into Ccmid exceptions. The
            // IllegalArgumentException from the null check is not caught here.
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (GeneralSecurityException e) {
            throw new CcmidServiceException("Unable to secure data", e);
        }

        return body;
    }
}
