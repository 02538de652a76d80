/*
 * Holds a mandatory byte payload, an optional label and optional Metadata, and is assembled by
 * EnvelopeBuilder. The builder checks the payload, defaults the metadata to Metadata.DEFAULT, and
 * fills a new envelope through the static setters. Every setter and accessor also advances two
 * static counters shared by all instances: flowState starts at 0, flowKey starts at 1, and each is
 * reduced modulo 128. Several of these methods raise an exception on a given parity, so whether a
 * call returns depends on the calls made before it anywhere in the class.
 */
package util.wallet;

import util.enums.Guards;

public final class PayloadEnvelope {

    // Running state for the opaque branch checks in the accessors
    public static int flowState, flowKey = 1;

    /**
     * Example with flowState at 0: the step is 23, so flowKey becomes 23 and parity is odd, and
     * the payload is returned. The payload is assigned before the parity check, so it is stored
     * even when the division by zero throws ArithmeticException.
     */
    public static byte[] setPayload(PayloadEnvelope envelope, byte[] payload) {
        int step = flowState + 23;
        flowKey = step % 128;
        int parity = step % 2;
        envelope.payload = payload;
        if (parity == 0) {
            int trap = 35 / 0;
        }
        return payload;
    }

    public static Metadata setMetadata(PayloadEnvelope envelope, Metadata metadata) {
        int step = flowKey + 17;
        int next = step % 128;
        flowState = next;
        int parity = step % 2;
        envelope.metadata = metadata;
        if (parity != 0) {
            throw null;
        }
        next += 31;
        flowKey = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return metadata;
    }

    public static String setLabel(PayloadEnvelope envelope, String label) {
        int key = flowKey;
        // (key & 0x7b) + (key | 0x7b) equals key + 0x7b. With flowKey 1 the step is 124, flowState
        // becomes 124, parity is even, and the label is returned.
        int step = (key & 0x7b) + (key | 0x7b);
        flowState = step % 128;
        int parity = step % 2;
        envelope.label = label;
        if (parity != 0) {
            throw null;
        }
        return label;
    }


    public byte[] getPayload() {
        int step = flowState + 39;
        int next = step % 128;
        flowKey = next;
        int parity = step % 2;
        byte[] payload = this.payload;
        int after = (next & 0x19) + (next | 0x19);
        flowState = after % 128;
        int afterParity = after % 2;
        return payload;
    }

    public String getLabel() {
        int step = flowKey + 51;
        int next = step % 128;
        flowState = next;
        int parity = step % 2;
        String label = this.label;
        int after = (next & 0x5b) + (next | 0x5b);
        flowKey = after % 128;
        if (after % 2 == 0) {
            int trap = 87 / 0;
        }
        return label;
    }


    public Metadata getMetadata() {
        int step = flowKey + 23;
        flowState = step % 128;
        Metadata metadata;
        if (step % 2 != 0) {
            metadata = this.metadata;
            int trap = 41 / 0;
        } else {
            metadata = this.metadata;
        }
        return metadata;
    }

    public Outcome getDetails() {
        int state = flowState;
        int step = ((state | 0x27) << 1) - (state ^ 0x27);
        flowKey = step % 128;
        if (step % 2 == 0) {
            int trap = 14 / 0;
        }
        int after = (state ^ 0x17) + ((state & 0x17) << 1);
        flowKey = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    public byte[] payload; // mandatory
    public Metadata metadata; // optional
    public String label; // optional

    public static class EnvelopeBuilder {
        public byte[] payload;
        public String label;
        public Metadata metadata;
        /**
         * These counters shadow the outer class's counters inside build. The final parity step
         * there uses the builder's copies, while setPayload, setLabel and setMetadata update
         * PayloadEnvelope's.
         */
        public static int flowState, flowKey = 1;

        public EnvelopeBuilder(byte[] payload) {
            Guards.ByteGuard.check(payload);
            this.payload = payload;
            // Metadata gets a default here, but label stays null until it is assigned through its
            // public field before build.
            this.metadata = Metadata.DEFAULT;
        }

        public PayloadEnvelope build() {
            PayloadEnvelope e = new PayloadEnvelope();
            setPayload(e, payload);
            setLabel(e, label);
            setMetadata(e, metadata);
            int key = flowKey;
            // On first use the builder's flowKey is 1, so the step is 68 and flowState becomes 68.
            // This step never branches, so build returns the envelope once the setters return.
            int step = (key & 0x43) + (key | 0x43);
            flowState = step % 128;
            int parity = step % 2;
            return e;
        }
    }
}
