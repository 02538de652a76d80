// Stand-in for the payment SDK (not to be had): a digitized card's state and whether it can pay.
package tshsdk;

public final class DigitalCardStatus {
    private final DigitalCardState state;
    private final boolean valid;

    DigitalCardStatus(DigitalCardState state, boolean valid) {
        this.state = state;
        this.valid = valid;
    }

    public DigitalCardState getState() {
        return state;
    }

    /** Active and not retired: its payment keys may be replenished. */
    public boolean isValid() {
        return valid;
    }
}
