/*
 * An empty abstract class that declares no fields or methods of its own.
 */
package util.camera;

public abstract class BaseSupportChecker {
}
