package util.model;

/** Base of the payment SDK's segment body part (util.enums.Segment); it declares nothing the code uses. */
public abstract class SegmentSource {
}
