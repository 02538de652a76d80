/*
 * Holds one drawable resource id as a compile-time int constant.
 */
package util.drawable;

public abstract class DrawableIds {
    public static final int defaultIcon = 2131230838;
}
