// Stand-in for the wallet API's push provisioning request (play-services-tapandpay is not served).
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
    private String displayName = "";
    private String lastDigits = "";
    private int network;
    private int tokenServiceProvider;
    private UserAddress userAddress;
    private byte[] opaquePaymentCard = new byte[0];

    private PushTokenizeRequest() {}

    public String getLastDigits() {
        return lastDigits;
    }

    public static final class Builder {
        private final PushTokenizeRequest request = new PushTokenizeRequest();

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            request.lastDigits = lastDigits;
            return this;
        }

        public Builder setNetwork(int network) {
            request.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            request.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            request.userAddress = userAddress;
            return this;
        }

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            request.opaquePaymentCard = opaquePaymentCard;
            return this;
        }

        public PushTokenizeRequest build() {
            return request;
        }
    }
}
