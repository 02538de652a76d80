// Stand-in for the payment SDK (not to be had): the state of a digitized card.
package tshsdk;

public enum DigitalCardState {
    ACTIVE,
    SUSPENDED,
    RETIRED,
    UNKNOWN
}
