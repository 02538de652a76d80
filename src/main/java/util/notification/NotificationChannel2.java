/*
 * Declares an empty abstract class with no members, usable only through subclasses.
 */
package util.notification;

public abstract class NotificationChannel2 {
}
