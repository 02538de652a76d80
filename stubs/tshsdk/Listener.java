// Stand-in for the payment SDK (not to be had): the payment mode a default card is kept for.
package tshsdk;

public enum Listener {
    CONTACTLESS
}
