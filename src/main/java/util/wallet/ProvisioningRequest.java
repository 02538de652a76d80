/*
 * Describes a provisioning request by card id, wallet id and PaymentMethod source, and is built by
 * ProvisioningRequestBuilder. The builder checks the source and card id, then fills a new instance
 * through the static setters and applyState. Every accessor advances the shared static counters
 * flowState and flowKey modulo 128 and branches on parity, so results depend on the order of calls
 * across all instances. Each field is assigned or read before any parity branch raises an
 * exception. The class has no state field: getState returns null whenever it returns, and
 * applyState hands back its argument unchanged.
 */
package util.wallet;

import util.enums.Arguments;

public final class ProvisioningRequest {

    // Running state for the opaque branch checks in the accessors
    public static int flowState, flowKey = 1;

    // ---------------------- Fields ----------------------
    public String cardId;
    public String walletId;
    public PaymentMethod source;

    // ---------------------- Constructor ----------------------
    public ProvisioningRequest() {
    }

    // ---------------------- Getters ----------------------
    public PaymentMethod getSource() {
        int key = flowKey;
        // Both bit forms reduce to sums taken from the same starting flowKey, key + 0x35 and key +
        // 5. With key 1 these give 54 and 6, both even, so the source is returned.
        int step = ((key | 0x35) << 1) - (key ^ 0x35);
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        PaymentMethod source = this.source;
        int after = (key ^ 5) + ((key & 5) << 1);
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return source;
    }

    public String getCardId() {
        int state = flowState;
        // This equals flowState + 0x1b. The second step adds 0x49 to that result, and the card id
        // comes back only when the final sum is even.
        int step = ((state | 0x1b) << 1) - (state ^ 0x1b);
        int next = step % 128;
        flowKey = next;
        int parity = step % 2;
        String cardId = this.cardId;
        int after = (next ^ 0x49) + ((next & 0x49) << 1);
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 82 / 0;
        }
        return cardId;
    }

    public String getWalletId() {
        int key = flowKey;
        int step = (key ^ 0x43) + ((key & 0x43) << 1);
        int next = flowState = step % 128;
        int parity = step % 2;
        String walletId = this.walletId;
        int after = next + 81;
        flowKey = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return walletId;
    }

    public Result getState() {
        int step = flowKey + 63;
        int next = step % 128;
        flowState = next;
        int parity = step % 2;
        int after = (next ^ 0x3d) + ((next & 0x3d) << 1);
        flowKey = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    // ---------------------- Setters ----------------------
    public static PaymentMethod setSource(ProvisioningRequest provisioningRequest, PaymentMethod source) {
        int key = flowKey;
        int step = key + 119;
        flowState = step % 128;
        int parity = step % 2;
        provisioningRequest.source = source;
        int after = ((key | 0x45) << 1) - (key ^ 0x45);
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return source;
    }

    public static String setCardId(ProvisioningRequest provisioningRequest, String cardId) {
        int step = flowKey + 115;
        int next = step % 128;
        flowState = next;
        int parity = step % 2;
        provisioningRequest.cardId = cardId;
        int after = (next & 0x5d) + (next | 0x5d);
        flowKey = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return cardId;
    }

    public static String setWalletId(ProvisioningRequest provisioningRequest, String walletId) {
        int state = flowState;
        // Both flowKey writes start from the original flowState, so the second one overwrites the
        // first. With flowState 0, flowKey goes to 19 and then ends at 117.
        int step = ((state | 0x13) << 1) - (state ^ 0x13);
        flowKey = step % 128;
        int parity = step % 2;
        provisioningRequest.walletId = walletId;
        int after = state + 117;
        flowKey = after % 128;
        int afterParity = after % 2;
        return walletId;
    }

    public static Result applyState(ProvisioningRequest provisioningRequest, Result state) {
        int step = flowKey + 81;
        flowState = step % 128;
        int parity = step % 2;
        // getClass is called here only to raise NullPointerException for a null request; the state
        // argument is never stored.
        provisioningRequest.getClass();
        int after = flowKey + 73;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 2 / 0;
        }
        return state;
    }

    // ---------------------- Builder ----------------------
    public static class ProvisioningRequestBuilder {

        public PaymentMethod source;
        public String cardId;
        /**
         * No constructor sets walletId, so it stays null unless assigned through this public field
         * before build.
         */
        public String walletId;
        /**
         * Inside build these counters shadow the outer class's, so the final parity check reads
         * and writes the builder's copies while the setters update ProvisioningRequest's.
         */
        public static int flowState, flowKey = 1;

        public ProvisioningRequestBuilder(PaymentMethod source, String cardId) {
            Arguments.ArgumentCheck.check(source, cardId);
            this.source = source;
            this.cardId = cardId;
        }

        public ProvisioningRequest build() {
            ProvisioningRequest req = new ProvisioningRequest();
            setSource(req, source);
            setCardId(req, cardId);
            setWalletId(req, walletId);
            applyState(req, null);
            int state = flowState;
            // This equals state + 0x7b. On first use the builder's flowState is 0, giving 123,
            // which is odd, so build returns the request.
            int step = (state ^ 0x7b) + ((state & 0x7b) << 1);
            flowKey = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return req;
        }
    }
}
