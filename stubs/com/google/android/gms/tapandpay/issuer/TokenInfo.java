// Stand-in for the wallet API's token description (play-services-tapandpay is not served).
package com.google.android.gms.tapandpay.issuer;

public final class TokenInfo {
    private final String issuerTokenId;
    private final String fpanLastFour;
    private final int tokenState;

    public TokenInfo(String issuerTokenId, String fpanLastFour, int tokenState) {
        this.issuerTokenId = issuerTokenId;
        this.fpanLastFour = fpanLastFour;
        this.tokenState = tokenState;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public int getTokenState() {
        return tokenState;
    }
}
