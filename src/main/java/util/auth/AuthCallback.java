package util.auth;

/**
 * Told of a pending card activation's progress (StateListener.onUpdate). No code of the app calls it yet.
 */
public interface AuthCallback {
}
