/*
 * Implements CipherEngine with a class-wide seed and empty key array that resetState restores; the
 * static initializer runs that reset before updating counter.
 */
package util.enums;

import util.api.CipherEngine;

public class Defaults implements CipherEngine {
    public static long seed;

    public static char[] keyChars;

    public static int index;

    public static int counter = 1;

    public static final String NAME = Defaults.class.getSimpleName();

    static {
        resetState();
        // Counter bookkeeping; the parity result is not used
        int i = index + 111;
        // With index still 0 here, counter becomes 111.
        counter = i % 128;
        int parity = i % 2;
    }

    public static void resetState() {
        seed = -5815332254027607045L;
        keyChars = new char[] {};
    }
}
