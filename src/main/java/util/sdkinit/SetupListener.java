/*
 * Callbacks for setup outcome: an error, completion, or progress by stage.
 */
package util.sdkinit;

public interface SetupListener {
    void onError(InitError initError);

    void onSetupComplete();

    void onSetupProgress(InitStage initStage, String str);
}
