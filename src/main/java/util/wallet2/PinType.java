/*
 * Kinds of PIN a flow can require: a mobile PIN, or none.
 */
package util.wallet2;

public enum PinType {
    MOBILE_PIN,
    NONE
}
