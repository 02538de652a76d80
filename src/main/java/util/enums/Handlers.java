/*
 * Static factories return a new Defaults, PrimaryHandler or SecondaryHandler, typed as their
 * service interfaces. Each factory first adds a constant to base and stores that sum mod 128 in
 * index. It returns normally only when the sum is even.
 */
package util.enums;

import util.api.CipherEngine;
import util.api.PrimaryService;
import util.api.SecondaryService;

public abstract class Handlers {
    public static int index;
    public static int base = 1;
    public static CipherEngine createDefault() {
        Defaults defaults = new Defaults();
        int current = base;
        // Counter bookkeeping; an odd result ends in a NullPointerException
        int i = (current ^ 89) + ((current & 89) << 1);
        index = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            return defaults;
        }
        return defaults;
    }

    public static PrimaryService createPrimary() {
        PrimaryHandler primaryHandler = new PrimaryHandler();
        int current = base;
        // Counter bookkeeping; an odd result ends in an ArithmeticException
        int i = ((current | 25) << 1) - (current ^ 25);
        index = i % 128;
        if (i % 2 == 0) {
            return primaryHandler;
        }
        int quotient = 28 / 0;
        return primaryHandler;
    }

    public static SecondaryService createSecondary() {
        SecondaryHandler secondaryHandler = new SecondaryHandler();
        // Counter bookkeeping; an odd result ends in a NullPointerException
        int i = base + 93;
        index = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            return secondaryHandler;
        }
        return secondaryHandler;
    }
}
