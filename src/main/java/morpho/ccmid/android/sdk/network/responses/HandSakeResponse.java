/*
 * Holds the server's reply to the handshake step: a salt and a server public key decoded from
 * strings in the JSON, a session id taken from whichever of two session keys is present, and an
 * optional unique id. It can also be passed through an Android Parcel. writeToParcel and the
 * Parcel constructor must stay in step, because each field is written after an int flag of 1 or 0
 * that says whether a value follows.
 */
package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

import morpho.ccmid.android.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HandSakeResponse implements Parcelable {
    public static final Parcelable.Creator<HandSakeResponse> CREATOR = new Parcelable.Creator<HandSakeResponse>() {
        @Override
        public HandSakeResponse createFromParcel(Parcel parcel) {
            return new HandSakeResponse(parcel);
        }

        @Override
        public HandSakeResponse[] newArray(int i) {
            return new HandSakeResponse[i];
        }
    };
    public byte[] salt;
    public BigInteger serverPublicKey;
    public String sessionId;
    public String uniqueId = "";

    /**
     * A missing salt or serverPublicKey key makes getString throw JSONException, so no object is
     * built. uniqueId keeps its initial value when its key is absent.
     */
    public HandSakeResponse(JSONObject jSONObject) throws JSONException {
        this.salt = StringUtils.decode(jSONObject.getString("salt"));
        // The decoded bytes are read as an unsigned big-endian magnitude, so the value is never
        // negative.
        this.serverPublicKey = new BigInteger(1, StringUtils.decode(jSONObject.getString("serverPublicKey")));
        // appInstanceSessionId wins when both keys are present. With neither key, sessionId stays
        // null.
        if (jSONObject.has("appInstanceSessionId")) {
            this.sessionId = jSONObject.getString("appInstanceSessionId");
        } else if (jSONObject.has("registrationSessionId")) {
            this.sessionId = jSONObject.getString("registrationSessionId");
        }
        if (jSONObject.has("uniqueId")) {
            this.uniqueId = jSONObject.getString("uniqueId");
        }
    }

    public byte[] getSalt() {
        return this.salt;
    }

    public BigInteger getServerPublicKey() {
        return this.serverPublicKey;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        boolean z = true;
        parcel.writeInt(this.salt != null ? 1 : 0);
        if (this.salt != null) {
            parcel.writeInt(this.salt.length);
            parcel.writeByteArray(this.salt);
        }
        parcel.writeInt(this.serverPublicKey != null ? 1 : 0);
        if (this.serverPublicKey != null) {
            // The key is sent as a hex string. Since it is never negative, toString(16) has no
            // sign; for example, 255 is written as "ff" and read back as 255.
            parcel.writeString(this.serverPublicKey.toString(16));
        }
        if (this.sessionId == null) {
            z = false;
        }
        parcel.writeInt(z ? 1 : 0);
        if (this.sessionId != null) {
            parcel.writeString(this.sessionId);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. A flag of 0 leaves that field null.
     */
    public HandSakeResponse(Parcel parcel) {
        if (parcel.readInt() != 0) {
            this.salt = new byte[parcel.readInt()];
            parcel.readByteArray(this.salt);
        }
        if (parcel.readInt() != 0) {
            this.serverPublicKey = new BigInteger(parcel.readString(), 16);
        }
        if (parcel.readInt() != 0) {
            this.sessionId = parcel.readString();
        }
    }
}
