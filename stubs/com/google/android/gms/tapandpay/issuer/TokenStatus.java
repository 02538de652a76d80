// Stand-in for the wallet API's token status (play-services-tapandpay is not served).
package com.google.android.gms.tapandpay.issuer;

public final class TokenStatus {
    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    /** True when the token is the wallet's default card. */
    public boolean isSelected() {
        return selected;
    }
}
