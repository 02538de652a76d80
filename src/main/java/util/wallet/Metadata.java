package util.wallet;

/** A PayloadEnvelope's optional metadata; an envelope built without any holds DEFAULT. */
public final class Metadata {
    public static final Metadata DEFAULT = new Metadata();
}
