package morpho.ccmid.android.sdk.util;

import android.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the activation QR code that the server shows for a registration: URL-safe Base64 of
 * {"serverUrl", "transactionId", "activationCode", "srpKey"}.
 */
public final class AcodeUtil {

    /** What an activation QR code holds. */
    public static class QrCodeData {
        private final String serverUrl;
        private final String transactionId;
        private final String activationCode;
        private final String srpKey;

        public QrCodeData(String serverUrl, String transactionId, String activationCode, String srpKey) {
            this.serverUrl = serverUrl;
            this.transactionId = transactionId;
            this.activationCode = activationCode;
            this.srpKey = srpKey;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public String getSrpKey() {
            return srpKey;
        }
    }

    private AcodeUtil() {
    }

    /** The QR code's data, or null when the text is not an activation code. */
    public static QrCodeData decodeQrCodeData(String qrCode) {
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(qrCode, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8"));
            return new QrCodeData(json.getString("serverUrl"), json.getString("transactionId"),
                    json.getString("activationCode"), json.optString("srpKey", "SRP1024"));
        } catch (JSONException | IllegalArgumentException | java.io.UnsupportedEncodingException | NullPointerException e) {
            return null;
        }
    }
}
