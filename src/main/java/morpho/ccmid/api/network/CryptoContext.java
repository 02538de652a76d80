package morpho.ccmid.api.network;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import org.spongycastle.crypto.CryptoException;
import org.spongycastle.crypto.agreement.srp.SRP6Client;
import org.spongycastle.crypto.agreement.srp.SRP6Util;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.params.SRP6GroupParameters;
import org.spongycastle.util.BigIntegers;

/**
 * One SRP-6a handshake of the client (RFC 5054 group named by the key size, SHA-256): A is made up front
 * and sent with the init event; the server's salt and B give the session key K and the proof M1, and the
 * server's M2 is checked, which gives K. Data is then encrypted under K (AES-CBC, the IV in front), or under SHA-256(K)
 * when the server derives keys. A handshake may follow a preceding one (the terminal's), whose K signs it.
 */
public class CryptoContext {

    public enum SRPType { TK, ACODE, PIN, PASSWORD, PUK }

    public enum SRPStatus { INIT, FAILURE, VERIFIED }

    private String serverUrl;
    private String srpKey;
    private SRPType srpType;
    private byte[] identity;
    private byte[] password;
    private CryptoContext precedentSRPContext;
    private RoamingCryptoContext roamingCryptoContext;
    private SRPStatus status = SRPStatus.INIT;
    private Exception failureReason;
    private Client client;
    private BigInteger a;
    private byte[] m1;
    private byte[] k;

    protected CryptoContext() {
    }

    public CryptoContext(String serverUrl, String srpKey, SRPType srpType, byte[] identity, byte[] password,
            CryptoContext precedentSRPContext) {
        this.serverUrl = serverUrl;
        this.srpKey = srpKey;
        this.srpType = srpType;
        this.identity = identity;
        this.password = password;
        this.precedentSRPContext = precedentSRPContext;
        SRP6GroupParameters group = SRPUtil.getGroup(srpKey);
        this.client = new Client();
        client.init(group, new SHA256Digest(), new SecureRandom());
        this.a = client.generateClientCredentials(new byte[0], identity, password);
    }

    /** SRP6Client whose x is set again once the server's salt is known (A does not depend on it). */
    private static final class Client extends SRP6Client {
        void setSalt(byte[] salt, byte[] identity, byte[] password) {
            x = SRP6Util.calculateX(digest, N, salt, identity, password);
        }

        BigInteger key() {
            return S;
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getSrpKey() {
        return srpKey;
    }

    public SRPType getSRPType() {
        return srpType;
    }

    public byte[] getIdentity() {
        return identity;
    }

    public byte[] getPassword() {
        return password;
    }

    public CryptoContext getPrecedentSRPContext() {
        return precedentSRPContext;
    }

    public BigInteger getA() {
        return a;
    }

    public byte[] getM1() {
        return m1;
    }

    public byte[] getK() {
        return k;
    }

    public SRPStatus getStatus() {
        return status;
    }

    public void setStatus(SRPStatus status) {
        this.status = status;
    }

    public Exception getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(Exception failureReason) {
        this.failureReason = failureReason;
    }

    public RoamingCryptoContext getRoamingCryptoContext() {
        return roamingCryptoContext;
    }

    public void setRoamingCryptoContext(RoamingCryptoContext roamingCryptoContext) {
        this.roamingCryptoContext = roamingCryptoContext;
    }

    public void computeSessionKey(byte[] salt, BigInteger serverPublicKey) throws CryptoException {
        client.setSalt(salt, identity, password);
        client.calculateSecret(serverPublicKey);
    }

    public void computeClientChallengeM1() throws CryptoException {
        m1 = BigIntegers.asUnsignedByteArray(client.calculateClientEvidenceMessage());
    }

    public void verifyServerChallenge(byte[] m2) throws CryptoException {
        if (!client.verifyServerEvidenceMessage(new BigInteger(1, m2))) {
            throw new CryptoException("Server evidence message M2 does not match");
        }
        k = BigIntegers.asUnsignedByteArray(32, client.calculateSessionKey());
    }

    public byte[] encryptData(byte[] data, boolean useKeyDerivation) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(dataKey(useKeyDerivation), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    public byte[] decryptData(byte[] data, boolean useKeyDerivation) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(dataKey(useKeyDerivation), "AES"),
                new IvParameterSpec(Arrays.copyOf(data, 16)));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    private byte[] dataKey(boolean useKeyDerivation) throws GeneralSecurityException {
        if (k == null) {
            throw new GeneralSecurityException("No SRP session key yet");
        }
        return useKeyDerivation ? MessageDigest.getInstance("SHA-256").digest(k) : k;
    }
}
