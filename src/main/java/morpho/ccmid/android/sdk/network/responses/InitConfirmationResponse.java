/*
 * Holds the salt and server public key that the server returns when it confirms initialisation,
 * decoding both from strings in the JSON reply. It can be passed through an Android Parcel with
 * the same layout as the handshake reply minus the session fields: an int presence flag before
 * each value, the salt's length before its bytes, and the key as a hex string.
 */
package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

import morpho.ccmid.android.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitConfirmationResponse implements Parcelable {
    public static final Parcelable.Creator<InitConfirmationResponse> CREATOR = new Parcelable.Creator<InitConfirmationResponse>() {
        @Override
        public InitConfirmationResponse createFromParcel(Parcel parcel) {
            return new InitConfirmationResponse(parcel);
        }

        @Override
        public InitConfirmationResponse[] newArray(int i) {
            return new InitConfirmationResponse[i];
        }
    };
    public byte[] salt;
    public BigInteger serverPublicKey;

    /**
     * Both keys are required. A missing one makes getString throw JSONException, so no object is
     * built.
     */
    public InitConfirmationResponse(JSONObject jSONObject) throws JSONException {
        this.salt = StringUtils.decode(jSONObject.getString("salt"));
        // The decoded bytes are read as an unsigned big-endian magnitude, so the value is never
        // negative.
        this.serverPublicKey = new BigInteger(1, StringUtils.decode(jSONObject.getString("serverPublicKey")));
    }

    public byte[] getSalt() {
        return this.salt;
    }

    public BigInteger getServerPublicKey() {
        return this.serverPublicKey;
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
        if (this.serverPublicKey == null) {
            z = false;
        }
        parcel.writeInt(z ? 1 : 0);
        if (this.serverPublicKey != null) {
            // The key makes a hex round trip. Because it is never negative, 4096 is written as
            // "1000" and read back with radix 16 unchanged.
            parcel.writeString(this.serverPublicKey.toString(16));
        }
    }

    /**
     * Must read in the order writeToParcel writes. A 0 flag leaves that field null.
     */
    public InitConfirmationResponse(Parcel parcel) {
        if (parcel.readInt() != 0) {
            this.salt = new byte[parcel.readInt()];
            parcel.readByteArray(this.salt);
        }
        if (parcel.readInt() != 0) {
            this.serverPublicKey = new BigInteger(parcel.readString(), 16);
        }
    }
}
