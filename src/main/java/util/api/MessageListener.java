/*
 * Callback contract that receives a single message string.
 */
package util.api;

public interface MessageListener {
    void onMessage(String message);
}
