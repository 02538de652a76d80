// Stand-in for the payment SDK (not to be had): the events its log records.
package tshsdk;

public enum CpsEvent {
    ONE_TAP_REQUIRES_SDK_INITIALIZED
}
