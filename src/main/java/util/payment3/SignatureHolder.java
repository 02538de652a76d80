/*
 * Holds a Signature, a ServiceLocator callback and a payload array, each null until set; the
 * accessors read and write the fields directly while advancing two static counters shared by all
 * instances.
 */
package util.payment3;

import java.security.Signature;

import util.biometric.ServiceLocator;

public class SignatureHolder {
    public static int counter = 1;

    public static int savedCounter;

    static {
        int current = counter;
        // (c & k) + (c | k) equals c + k; with counter 1 and k = 0x61 the sum is 98, so
        // savedCounter starts at 98.
        int next = (current & 0x61) + (current | 0x61);
        savedCounter = next % 128;
        if (next % 2 != 0) {
            int fault = 26 / 0;
        }
    }

    public ServiceLocator callback = null;
    public Signature signature = null;
    /**
     * payload has no accessor here and is read and written directly.
     */
    public byte[] payload = null;

    public void setSignature(Signature signature) {
        int current = counter;
        // ((c | k) << 1) - (c ^ k) equals c + k, here counter plus 61.
        int next = ((current | 0x3d) << 1) - (current ^ 0x3d);
        savedCounter = next % 128;
        this.signature = signature;
        int after = current + 101;
        savedCounter = after % 128;
        if (after % 2 != 0) {
            int fault = 22 / 0;
        }
    }

    public void setCallback(ServiceLocator callback) {
        int current = savedCounter;
        int next = current + 1;
        counter = next % 128;
        this.callback = callback;
        if (next % 2 == 0) {
            int fault = 88 / 0;
        }
        current += 65;
        counter = current % 128;
        if (current % 2 == 0) {
            int fault = 89 / 0;
        }
    }

    public ServiceLocator getCallback() {
        int current = savedCounter;
        int next = current + 59;
        counter = next % 128;
        ServiceLocator result = this.callback;
        // Same sum identity, here savedCounter plus 123.
        int after = ((current | 0x7b) << 1) - (current ^ 0x7b);
        counter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public Signature getSignature() {
        int current = counter;
        int next = current + 17;
        savedCounter = next % 128;
        Signature result = this.signature;
        // (c ^ k) + ((c & k) << 1) is another form of c + k, here counter plus 49.
        int after = (current ^ 0x31) + ((current & 0x31) << 1);
        savedCounter = after % 128;
        return result;
    }

}
