package morpho.ccmid.api.network;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.spongycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.spongycastle.crypto.params.SRP6GroupParameters;
import org.spongycastle.util.BigIntegers;

/** SRP-6a helpers: the digest (SHA-256), the group of a key size name ("SRP1024", "SRP2048") and verifiers. */
public final class SRPUtil {

    private SRPUtil() {
    }

    public static MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256");
    }

    public static SRP6GroupParameters getGroup(String keySize) {
        return keySize != null && keySize.contains("2048") ? SRP6StandardGroups.rfc5054_2048 : SRP6StandardGroups.rfc5054_1024;
    }

    /** v = g^x mod N with x = H(salt | H(identity | ":" | password)). */
    public static BigInteger computeVerifier(MessageDigest md, byte[] identity, byte[] password, byte[] salt, String keySize) {
        SRP6GroupParameters group = getGroup(keySize);
        md.reset();
        md.update(identity);
        md.update((byte) ':');
        md.update(password);
        byte[] inner = md.digest();
        md.update(salt);
        md.update(inner);
        BigInteger x = new BigInteger(1, md.digest());
        return group.getG().modPow(x, group.getN());
    }

    public static byte[] asUnsignedByteArray(BigInteger value) {
        return BigIntegers.asUnsignedByteArray(value);
    }
}
