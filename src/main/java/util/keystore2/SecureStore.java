package util.keystore2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import util.hp.PairCipherState;
import util.hp.PairCipher;
import util.keys2.ByteCodec;

public final class SecureStore {

    public static byte[] dataTable = null;
    public static int offset;
    public static char[] alphabet;
    public static char stepSize;
    public static char mixA;
    public static char mixB;
    public static char mixC;
    public static char mixD;
    public static SecureStore instance;
    // masked copy of the secret, see xorWithMask
    public byte[] cache = null;
    public Context appContext;

    static {
        offset = 0;
        initConstants();
        initTables();
        instance = null;
    }

    public static String decodeString(int lengthCode, short startCode, short valueCode) {
        int index = startCode + 4;
        byte[] table = dataTable;
        int count = 53 - lengthCode;
        int value = 115 - valueCode;
        byte[] bytes = new byte[count];
        int written = 0;
        if (table == null) {
            value = index + -count - 3;
        }
        while (true) {
            index++;
            bytes[written++] = (byte) value;
            if (written == count) {
                return new String(bytes, 0);
            }
            value = value + -table[index] - 3;
        }
    }

    public static synchronized SecureStore instance(Context context) {
        if (instance == null) instance = new SecureStore(context);
        return instance;
    }

    public static void initConstants() {
        alphabet = new char[]{};
        stepSize = '\u0005';

        mixA = '\u0ddd';
        mixD = '\ue3d2';
        mixB = '\u10db';
        mixC = '\uf97a';

    }

    public SecureStore(Context appContext) {
        try {
            this.appContext = appContext;

            initKeyStore();
        } catch (Exception e) {
            if (!(e instanceof InternalComponentException)) {
                throw sneakyThrow(e);
            }
            e.getMessage();
            e.getCause().getMessage();
        }
    }

    public static String unscramble(String input, int length) {

        char[] chars = input != null ? input.toCharArray() : null;

        synchronized (PairCipherState.lock) {
            char[] out = new char[chars.length];
            PairCipherState.index = 0;
            char[] block = new char[2];
            char v1, v0;

            while (PairCipherState.index < chars.length) {
                block[0] = chars[PairCipherState.index];
                block[1] = chars[PairCipherState.index + 1];
                int sum = 58224; // 初始值 = δ * 轮数
                for (int i = 0; i < 16; i++) { // 解密轮数需匹配加密轮数
                    v1 = block[1];
                    v0 = block[0];
                    // 逆向操作顺序
                    v1 -= (((v0 << 4) + mixC) ^ (v0 + sum) ^ ((v0 >>> 5) + mixD));
                    block[1] = v1;
                    v0 -= (((v1 << 4) + mixA) ^ (v1 + sum) ^ ((v1 >>> 5) + mixB));
                    block[0] = v0;
                    sum -= 40503;
                }
                out[PairCipherState.index] = block[0];
                out[PairCipherState.index + 1] = block[1];
                PairCipherState.index += 2;
            }
            return new String(out, 0, length);
        }

    }

    public static String decodeSecret(int index, String value, byte b) {
        int j1;
        char[] data = value != null ? value.toCharArray() : null;
        String ret;
        synchronized (PairCipher.lock) {
            char[] ta = alphabet;
            char sz = stepSize;

            char[] in = new char[index];
            // First, if there are an odd number of characters, undo the shift
            // of the last character
            if (index % 2 != 0) {
                // Reverse the ASCII transposition of last character
                j1 = index - 1;
                in[j1] = (char) (data[j1] - b);
            }
            else {
                j1 = index;
            }
            // If there are at least 2 characters left, undo the grid transposition
            // algorithm
            if (j1 > 1) {
                for (PairCipher.index = 0; PairCipher.index < j1; PairCipher.index += 2) {
                    PairCipher.first = data[PairCipher.index];
                    PairCipher.second = data[PairCipher.index + 1];
                    if (PairCipher.first == PairCipher.second) {
                        in[PairCipher.index] = (char) (PairCipher.first - b);
                        in[PairCipher.index + 1] = (char) (PairCipher.second - b);
                    } else {
                        PairCipher.firstRow = PairCipher.first / sz;// row
                        PairCipher.firstColumn = PairCipher.first % sz;// column
                        PairCipher.secondRow = PairCipher.second / sz;// row
                        PairCipher.secondColumn = PairCipher.second % sz;// column
                        // If the two chars are in the same row or column, undo the last
                        // row/column transposition
                        if (PairCipher.firstColumn == PairCipher.secondColumn) {
                            // Reverse the last column transposition
                            PairCipher.firstRow = (PairCipher.firstRow + sz - 1) % sz;
                            PairCipher.secondRow = (PairCipher.secondRow + sz - 1) % sz;
                            int firstIndex = PairCipher.firstRow * sz + PairCipher.firstColumn;
                            int secondIndex = PairCipher.secondRow * sz + PairCipher.secondColumn;
                            in[PairCipher.index] = ta[firstIndex];
                            in[PairCipher.index + 1] = ta[secondIndex];
                        } else if (PairCipher.firstRow == PairCipher.secondRow) {

                            PairCipher.firstColumn = (PairCipher.firstColumn + sz - 1) % sz;
                            PairCipher.secondColumn = (PairCipher.secondColumn + sz - 1) % sz;
                            int firstIndex = PairCipher.firstRow * sz + PairCipher.firstColumn;
                            int secondIndex = PairCipher.secondRow * sz + PairCipher.secondColumn;
                            in[PairCipher.index] = ta[firstIndex];
                            in[PairCipher.index + 1] = ta[secondIndex];
                        } else {
                            int firstIndex = PairCipher.firstRow * sz + PairCipher.secondColumn;
                            int secondIndex = PairCipher.secondRow * sz + PairCipher.firstColumn;
                            in[PairCipher.index] = ta[firstIndex];
                            in[PairCipher.index + 1] = ta[secondIndex];
                        }
                    }
                }
            }
            // Next, undo the XOR mask (self-canceling)
            int m = 0x359A;
            for (int i = 0; i < index; i++) {
                in[i] ^= m;
            }
            ret = new String(in);
        }
        return ret;

    }

    public static boolean isTampered() {
        boolean hasKey = false;
        try {
            String pass = decodeSecret((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15, "", (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 25)).intern();
            Object keyStore = invoke(null, decodeString(31, dataTable[101], dataTable[59]), decodeString(42, (short) 272, dataTable[50]), new Class<?>[] { String.class }, new Object[] { pass });
            byte lengthCode = (byte) (dataTable[303] - 1);
            invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0xca), dataTable[13]), new Class<?>[] { KeyStore.LoadStoreParameter.class }, new Object[] { null });

            String alias = unscramble("", 6 - Color.green(0)).intern();
            lengthCode = dataTable[275];
            if ((Boolean) invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0x13), dataTable[67]), new Class<?>[] { String.class }, new Object[] { alias })) {
                alias = unscramble("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 6).intern();
                hasKey = invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(dataTable[40], dataTable[4], dataTable[50]), new Class<?>[] { String.class, char[].class }, new Object[] { alias, null }) != null;
            }
        } catch (Exception e) {
            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        return hasKey;
    }

    public final synchronized void initKeyStore() {
        try {
            try {
                String pass = decodeSecret(14 - ImageFormat.getBitsPerPixel(0), "", (byte) (TextUtils.getCapsMode("", 0, 0) + 25)).intern();
                Object keyStore = invoke(null, decodeString(31, dataTable[101], dataTable[59]), decodeString(42, (short) 272, dataTable[50]), new Class<?>[] { String.class }, new Object[] { pass });
                byte lengthCode = (byte) (dataTable[303] - 1);
                invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0xca), dataTable[13]), new Class<?>[] { KeyStore.LoadStoreParameter.class }, new Object[] { null });

                // an existing usable key ends the setup; lookup failures fall through to generating one
                try {
                    String alias = unscramble("", KeyEvent.keyCodeFromString("") + 6).intern();
                    lengthCode = dataTable[275];
                    if ((Boolean) invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0x13), dataTable[67]), new Class<?>[] { String.class }, new Object[] { alias })) {
                        alias = unscramble("", (ViewConfiguration.getTapTimeout() >> 16) + 6).intern();
                        if (invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(dataTable[40], dataTable[4], dataTable[50]), new Class<?>[] { String.class, char[].class }, new Object[] { alias, null }) != null) {
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }

                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                String algorithm = unscramble("", (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 3).intern();
                int providerLength = Drawable.resolveOpacity(0, 0) + 15;
                float fraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                String provider = decodeSecret(providerLength, "", (byte) (25 - (fraction1 > 0.0F ? 1 : fraction1 == 0.0F ? 0 : -1))).intern();

                final Object keyGenerator = invoke(null, decodeString(dataTable[52], (short) 110, dataTable[59]), decodeString(42, (short) 272, dataTable[50]), new Class<?>[] { String.class, String.class }, new Object[] { algorithm, provider });
                String alias = unscramble("", 6 - View.MeasureSpec.getMode(0)).intern();
                Object keyGenParameterSpec = newInstance(decodeString(dataTable[15], dataTable[13], dataTable[0]), new Class<?>[] { String.class, int.class }, new Object[] { alias, 3 });
                String[] firstValues = { unscramble("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 3).intern() };
                keyGenParameterSpec = invoke(keyGenParameterSpec, decodeString(dataTable[15], dataTable[13], dataTable[0]), decodeString(dataTable[275], (short) 219, dataTable[15]), new Class<?>[] { String[].class }, new Object[] { firstValues });
                keyGenParameterSpec = invoke(keyGenParameterSpec, decodeString(dataTable[15], dataTable[13], dataTable[0]), decodeString((byte) -dataTable[77], (short) (offset & 0x3ed), dataTable[15]), new Class<?>[] { boolean.class }, new Object[] { Boolean.FALSE });
                String[] secondValues = { unscramble("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9).intern() };
                lengthCode = (byte) -dataTable[37];
                keyGenParameterSpec = invoke(keyGenParameterSpec, decodeString(dataTable[15], dataTable[13], dataTable[0]), decodeString(lengthCode, (short) (lengthCode | 0xc7), dataTable[15]), new Class<?>[] { String[].class }, new Object[] { secondValues });
                lengthCode = dataTable[79];
                final Object algorithmParameterSpec = invoke(keyGenParameterSpec, decodeString(dataTable[15], dataTable[13], dataTable[0]), decodeString(lengthCode, (short) (lengthCode | 0xce), (byte) -dataTable[14]), new Class<?>[0], new Object[0]);
                invoke(keyGenerator, decodeString(dataTable[52], (short) 110, dataTable[59]), decodeString((byte) (dataTable[303] - 1), dataTable[254], dataTable[35]), new Class<?>[] { AlgorithmParameterSpec.class }, new Object[] { algorithmParameterSpec });
                invoke(keyGenerator, decodeString(dataTable[52], (short) 110, dataTable[59]), decodeString(42, (short) (42 << 2), dataTable[50]), new Class<?>[0], new Object[0]);
            } catch (final KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                throw new InternalComponentException(decodeSecret(Color.rgb(0, 0, 0) + 16777245, "", (byte) (70 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern(), e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean hasCache() {

        return this.cache != null;
    }

    public synchronized byte[] getSecret() {
        try {
            if (hasCache()) {
                return xorWithMask(this.cache);
            }
            try {
                // decrypt the stored secret if there is one, else create and encrypt a new one
                int mode;
                if (SecretStorage.getInstance(appContext).hasData()) {
                    mode = 2;
                } else {
                    mode = 1;
                }

                long elapsedRealtime = SystemClock.elapsedRealtime();
                String pass = decodeSecret((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16, "", (byte) (ImageFormat.getBitsPerPixel(0) + 32)).intern();
                final Object cipher = invoke(null, decodeString((byte) (dataTable[92] - 1), (short) 92, dataTable[59]), decodeString(42, (short) 272, dataTable[50]), new Class<?>[] { String.class }, new Object[] { pass });
                pass = decodeSecret(View.getDefaultSize(0, 0) + 15, "", (byte) (24 - TextUtils.indexOf("", '0', 0))).intern();
                Object keyStore = invoke(null, decodeString(31, dataTable[101], dataTable[59]), decodeString(42, (short) 272, dataTable[50]), new Class<?>[] { String.class }, new Object[] { pass });
                byte lengthCode = (byte) (dataTable[303] - 1);
                invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0xca), dataTable[13]), new Class<?>[] { KeyStore.LoadStoreParameter.class }, new Object[] { null });
                String alias = unscramble("", AndroidCharacter.getMirror('0') - 42).intern();
                final SecretKey secretKey = (SecretKey) invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(dataTable[40], dataTable[4], dataTable[50]), new Class<?>[] { String.class, char[].class }, new Object[] { alias, null });
                byte[] input;
                if (mode == 1) {
                    input = new byte[16];
                    final SecureRandom secureRandom = (SecureRandom) newInstance(decodeString(dataTable[43], (short) 178, dataTable[59]), new Class<?>[0], new Object[0]);
                    secureRandom.nextBytes(input);
                    invoke(cipher, decodeString((byte) (dataTable[92] - 1), (short) 92, dataTable[59]), decodeString((byte) (dataTable[303] - 1), dataTable[254], dataTable[35]), new Class<?>[] { int.class, Class.forName(decodeString((byte) -dataTable[93], (short) 203, dataTable[59])) }, new Object[] { mode, secretKey });
                }
                else {
                    // stored layout: [iv length, data length, iv..., data...]
                    byte[] stored = SecretStorage.getInstance(appContext).readData();
                    if ((stored[0] == 0) && (stored[1] == 0)) {
                        this.cache = new byte[0];
                        return this.cache;
                    }

                    final byte[] iv = new byte[stored[0]];
                    for (int i = 0; i < stored[0]; i++) {
                        iv[i] = stored[2 + i];
                    }

                    input = new byte[stored[1]];

                    for (int i = 0; i < stored[1]; i++)
                        input[i] = stored[2 + stored[0] + i];

                    final Object parameterSpec = newInstance(decodeString((byte) (dataTable[0] + 1), (short) 282, dataTable[59]), new Class<?>[] { int.class, byte[].class }, new Object[] { 128, iv });
                    invoke(cipher, decodeString((byte) (dataTable[92] - 1), (short) 92, dataTable[59]), decodeString((byte) (dataTable[303] - 1), dataTable[254], dataTable[35]), new Class<?>[] { int.class, Class.forName(decodeString((byte) -dataTable[93], (short) 203, dataTable[59])), AlgorithmParameterSpec.class }, new Object[] { mode, secretKey, parameterSpec });
                }

                final byte[] result = (byte[]) invoke(cipher, decodeString((byte) (dataTable[92] - 1), (short) 92, dataTable[59]), decodeString(dataTable[151], (short) (offset & 0x3e7), (byte) -dataTable[47]), new Class<?>[] { byte[].class }, new Object[] { input });
                if (mode != 1) {
                    this.cache = xorWithMask(result.clone());
                    return result;
                }
                final byte[] ivEnc = (byte[]) invoke(cipher, decodeString((byte) (dataTable[92] - 1), (short) 92, dataTable[59]), decodeString(dataTable[79], (short) 268, dataTable[50]), new Class<?>[0], new Object[0]);
                final byte[] toStore = new byte[result.length + ivEnc.length + 2];
                toStore[0] = (byte) ivEnc.length;
                toStore[1] = (byte) result.length;
                for (int i = 0; i < ivEnc.length; i++) {
                    toStore[i + 2] = ivEnc[i];
                }
                for (int i = 0; i < result.length; i++) {
                    toStore[ivEnc.length + i + 2] = result[i];
                }
                SecretStorage.getInstance(appContext).writeData(toStore);
                ByteCodec.wipe(toStore);
                this.cache = xorWithMask(input.clone());
                return input;
            } catch (final KeyPermanentlyInvalidatedException e) {
                try {
                    reset();
                } catch (Exception ex) {
                }
                throw new InternalComponentException(unscramble("", 54 - TextUtils.lastIndexOf("", '0')).intern(), e);
            } catch (final NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchPaddingException | KeyStoreException | IOException | CertificateException | UnrecoverableKeyException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                throw new InternalComponentException(unscramble("", TextUtils.indexOf("", "", 0) + 21).intern(), e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final byte[] xorWithMask(byte[] enc) {
        int i = 0;
        byte[] res = new byte[enc.length];
        float pointLength = PointF.length(0.0F, 0.0F);
        byte[] mask = ByteCodec.decode(unscramble("",
                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 32).intern());

        while (i < enc.length) {
            res[i] = (byte) ((enc[i]) ^ (mask[i]));
            i++;
        }
        return res;
    }

    public static void initTables() {
        dataTable = new byte[]{};
        offset = 158;
    }

    public synchronized void reset() {
        try {
            this.cache = null;
            SecretStorage.getInstance(appContext).clearData();
            try {
                int passLength = 15 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                String pass = decodeSecret(passLength, "", (byte) (25 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))).intern();
                Object keyStore = invoke(null, decodeString(31, dataTable[101], dataTable[59]), decodeString(42, (short) 272, dataTable[50]), new Class<?>[] { String.class }, new Object[] { pass });
                byte lengthCode = (byte) (dataTable[303] - 1);
                invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0xca), dataTable[13]), new Class<?>[] { KeyStore.LoadStoreParameter.class }, new Object[] { null });

                String alias = unscramble("", 6 - View.resolveSize(0, 0)).intern();
                lengthCode = dataTable[275];
                if ((Boolean) invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(lengthCode, (short) (lengthCode | 0x13), dataTable[67]), new Class<?>[] { String.class }, new Object[] { alias })) {
                    alias = unscramble("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 6).intern();
                    invoke(keyStore, decodeString(31, dataTable[101], dataTable[59]), decodeString(42, (short) 258, (byte) -dataTable[47]), new Class<?>[] { String.class }, new Object[] { alias });
                }
            } catch (final IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException ignore) {
            }
            instance = null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Calls a method looked up by name; a failed call rethrows its cause when it has one
    private static Object invoke(Object target, String className, String methodName, Class<?>[] parameterTypes, Object[] args) throws Throwable {
        try {
            return Class.forName(className).getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Creates an instance of a class looked up by name; a failure rethrows its cause when it has one
    private static Object newInstance(String className, Class<?>[] parameterTypes, Object[] args) throws Throwable {
        try {
            return Class.forName(className).getDeclaredConstructor(parameterTypes).newInstance(args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
