// Stand-in for the payment back end (not to be had): it issues the encrypted pass data of a card that the
// issuer lets the user digitize (AES-GCM under a key drawn from the one-time authentication data), checks
// it at enrolment, and installs the digitized card when its push is applied.
package tshsdk;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {
    /** A card the issuer lets the user digitize: what Dart gets from the issuer for requestDigitizationData. */
    public static final class Pass {
        public final String encryptedPassData;
        public final String authenticationData;
        public final String digitalCardId;
        public final String panSuffix;

        Pass(String encryptedPassData, String authenticationData, String digitalCardId, String panSuffix) {
            this.encryptedPassData = encryptedPassData;
            this.authenticationData = authenticationData;
            this.digitalCardId = digitalCardId;
            this.panSuffix = panSuffix;
        }
    }

    /** Cards digitized on the back end, waiting for their install push: digital card id to pan|expiry. */
    private static final Map<String, String[]> digitized = new ConcurrentHashMap<>();

    private Backend() {
    }

    /** Issues the pass data of a new card (a random card number). */
    public static Pass issuePass() {
        StringBuilder pan = new StringBuilder("5");
        while (pan.length() < 16) {
            pan.append(Wallet.RANDOM.nextInt(10));
        }
        String expiry = String.format("%02d/%02d", 1 + Wallet.RANDOM.nextInt(12), 30 + Wallet.RANDOM.nextInt(5));
        String digitalCardId = "DC-" + Wallet.newId();
        String authenticationData = Wallet.newId();
        String plain = pan + "|" + expiry + "|" + digitalCardId;
        try {
            byte[] iv = new byte[12];
            Wallet.RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(authenticationData), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return new Pass(Base64.encodeToString(out, Base64.NO_WRAP), authenticationData, digitalCardId,
                    pan.substring(12));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The card's pan|expiry|digitalCardId; a Failure when the data does not open with that authentication. */
    static String[] open(String encryptedPassData, String authenticationData) {
        try {
            byte[] in = Base64.decode(encryptedPassData, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(authenticationData), new GCMParameterSpec(128, in, 0, 12));
            String plain = new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
            return plain.split("\\|");
        } catch (Exception e) {
            throw new Wallet.Failure(Wallet.DIGITIZATION_REFUSED, "Card data refused: " + e.getClass().getSimpleName());
        }
    }

    static void digitized(String[] card) {
        digitized.put(card[2], card);
    }

    /** The install push: the digitized card joins the device, without payment keys yet. */
    static Wallet.Card install(String digitalCardId) {
        String[] card = digitized.remove(digitalCardId);
        if (card == null) {
            return null;
        }
        Wallet.Card installed = new Wallet.Card(Wallet.newId(), digitalCardId, card[0].substring(12), card[1]);
        Wallet.cards.put(installed.id, installed);
        return installed;
    }

    private static SecretKeySpec key(String authenticationData) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(authenticationData.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}
