/*
 * Builds a lookup table, indexed by HttpMethod ordinal, that maps each listed method to a fixed
 * small case number from 1 to 8. Between entries, flag and tempA are stepped with modulo-128
 * arithmetic.
 */
package util.api;

import util.http.HttpMethod;

public abstract class EnumMapping {

    /**
     * Sized to the current HttpMethod count, so any constant not listed keeps the default 0.
     */
    public static final int[] $SwitchMap$util$http$HttpMethod;
    public static int tempA;
    public static int flag = 1;

    static {
        $SwitchMap$util$http$HttpMethod = new int[HttpMethod.values().length];
        try {
            // Each entry sits in its own try so that a constant missing at run time skips only
            // that entry, leaving its slot 0.
            $SwitchMap$util$http$HttpMethod[HttpMethod.PUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.TRACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.OPTIONS.ordinal()] = 4;
            int tempB = flag;
            // XOR plus the doubled AND equals tempB + 5; with flag starting at 1 this gives 6, so
            // tempA becomes 6.
            int next = (tempB ^ 5) + ((tempB & 5) << 1);
            tempA = next % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.PATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.POST.ordinal()] = 6;
            flag = (tempA + 9) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.GET.ordinal()] = 7;
            int tempB = flag;
            // OR doubled minus XOR equals tempB + 115; with flag 15 this gives 130, and 130 % 128
            // leaves tempA at 2.
            int next = ((tempB | 115) << 1) - (tempB ^ 115);
            tempA = next % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$util$http$HttpMethod[HttpMethod.HEAD.ordinal()] = 8;
            flag = (tempA + 73) % 128;
        } catch (NoSuchFieldError e) {
        }
        int tempC = flag;
        int next = (tempC ^ 29) + ((tempC & 29) << 1);
        tempA = next % 128;
    }
}
