// Stand-in for the payment SDK (not to be had): the outcome of a back-end call on a digitized card.
package tshsdk;

public interface MobileGatewayCallback {
    void onSuccess(String digitalCardId);

    void onError(String digitalCardId, MobileGatewayError error);
}
