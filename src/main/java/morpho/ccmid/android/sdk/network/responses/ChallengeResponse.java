package morpho.ccmid.android.sdk.network.responses;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a verify event: its SRP proof M2 ("serverChallenge", hex). */
public class ChallengeResponse {
    private final byte[] challenge;

    public ChallengeResponse(JSONObject json) throws JSONException, DecoderException {
        this.challenge = Hex.decodeHex(json.getString("serverChallenge"));
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getM2() {
        return challenge;
    }
}
