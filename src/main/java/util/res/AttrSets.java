/*
 * Groups mode and orientation int constants with two attribute id arrays.
 */
package util.res;

public abstract class AttrSets {
    public static final int modeNone = 0;
    public static final int modeSingle = 1;
    public static final int modeDouble = 2;

    public static final int orientationNone = 0;
    public static final int orientationSingle = 1;

    public static final int[] fullAttrs = new int[]{
            16842755,
            16842960,
            16842961};

    /**
     * Holds the first and third entries of fullAttrs, leaving out the middle one.
     */
    public static final int[] minimalAttrs = new int[]{
            16842755,
            16842961};
}
