/*
 * Holds a token string and its reference. Each getter and setter advances two class-wide static
 * counters modulo 128 and, for some parities, raises an exception after the field has been read or
 * written. Because of this, call order across all instances decides which calls return normally.
 */
package util.wallet;

public class PaymentToken {

    public String reference;
    public String token;

    // Running state for the opaque branch checks in the accessors
    public static int flowState, flowKey = 1;

    public String getToken() {
        int step = flowState + 87;
        int next = flowKey = step % 128;
        int parity = step % 2;
        String token = this.token;
        int after = next + 19;
        flowState = after % 128;
        int afterParity = after % 2;
        return token;
    }

    public void setToken(String token) {
        int key = flowKey;
        // ((key | 0x5b) << 1) - (key ^ 0x5b) equals key + 0x5b. With flowKey 1 that gives 92,
        // which is even, so the setter returns.
        int step = ((key | 0x5b) << 1) - (key ^ 0x5b);
        flowState = step % 128;
        int parity = step % 2;
        this.token = token;
        if (parity != 0) {
            throw null;
        }
    }

    public String getReference() {
        int state = flowState;
        // This is flowState + 0x23; from flowState 0 it gives 35, so flowKey becomes 35 and the
        // reference is returned.
        int step = (state & 0x23) + (state | 0x23);
        flowKey = step % 128;
        int parity = step % 2;
        String reference = this.reference;
        if (parity == 0) {
            int trap = 96 / 0;
        }
        return reference;
    }

    public void setReference(String reference) {
        int step = flowKey + 13;
        flowState = step % 128;
        int parity = step % 2;
        this.reference = reference;
        if (parity != 0) {
            int trap = 95 / 0;
        }
    }

}
