package util.outcome;

/** The payment SDK's result of a call: success flag, value and label (util.invoke.OutcomeImpl). */
public interface Outcome {
    Object getValue();

    String getLabel();

    boolean isSuccessful();
}
