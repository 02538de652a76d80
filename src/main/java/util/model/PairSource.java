package util.model;

/** Base of the payment SDK's key/value body part (util.enums.BytePair); it declares nothing the code uses. */
public abstract class PairSource {
}
