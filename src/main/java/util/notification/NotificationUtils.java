/*
 * Abstract class whose only member is a static init method with an empty body.
 */
package util.notification;

public abstract class NotificationUtils {

    public static void init() {}
}
