package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;

/** The keys a roaming keyring's transfer needs, kept beside the SRP context that verified the factor. */
public class RoamingCryptoContext extends CryptoContext {
    private byte[] transcipherKey;
    private byte[] kdfTrans;
    private byte[] kdfTk;

    public RoamingCryptoContext() {
        super();
    }

    public byte[] getTranscipherKey() {
        return transcipherKey;
    }

    public void setTranscipherKey(byte[] transcipherKey) {
        this.transcipherKey = transcipherKey;
    }

    public byte[] getKdfTrans() {
        return kdfTrans;
    }

    public void setKdfTrans(byte[] kdfTrans) {
        this.kdfTrans = kdfTrans;
    }

    public byte[] getKdfTk() {
        return kdfTk;
    }

    public void setKdfTk(byte[] kdfTk) {
        this.kdfTk = kdfTk;
    }
}
