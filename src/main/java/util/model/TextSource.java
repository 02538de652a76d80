package util.model;

/** Base of the payment SDK's text body part (util.enums.ByteText); it declares nothing the code uses. */
public abstract class TextSource {
}
