/*
 * Defines the value types that describe how an in-app message is styled: display mode, text and
 * vertical alignment, font styles, borders, margins, sizes, theme-aware colors and corner radii.
 * The alignment enums turn into Android Gravity flags. Margin and CornerRadius keep four ints in
 * one array and compare by content. Size works out its unit from a text suffix or keyword when it
 * is built. ThemeColors and CornerRadius.toPixelArray need a Context, because the color choice
 * depends on the device night mode and the pixel values depend on screen density.
 */
package com.batch.android.properties

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import com.batch.android.utils.BatchDisplayUtils
import java.io.Serializable

abstract class StyleProperties {

    enum class DisplayMode {
        MODAL,
        FULLSCREEN,
        WEBVIEW
    }

    enum class TextAlignment {
        LEFT,
        CENTER,
        RIGHT;

        /**
         * START and END are used instead of LEFT and RIGHT, so LEFT and RIGHT swap sides in
         * right-to-left layouts.
         */
        fun getGravity(): Int {
            return when (this) {
                LEFT -> Gravity.START
                CENTER -> Gravity.CENTER_HORIZONTAL
                RIGHT -> Gravity.END
            }
        }
    }

    enum class VerticalAlignment {
        TOP,
        CENTER,
        BOTTOM;

        fun getGravity(): Int {
            return when (this) {
                TOP -> Gravity.TOP
                CENTER -> Gravity.CENTER_VERTICAL
                BOTTOM -> Gravity.BOTTOM
            }
        }
    }

    enum class FontStyle {
        BOLD,
        ITALIC,
        UNDERLINE,
        STROKE
    }

    /**
     * The color stays a light and dark pair, so which one applies is only decided later through
     * ThemeColors.resolve.
     */
    data class Border(
        val width: Int = 0,
        val color: ThemeColors
    ) : Serializable

    /**
     * Represents a margin with four values (top, right, bottom, left)
     */
    data class Margin(val value: IntArray = intArrayOf(0, 0, 0, 0)) : Serializable {
        /**
         * Array order is top, right, bottom, left; all getters index into it, so a
         * primary-constructor array shorter than four throws on access.
         */
        constructor(value: Int) : this(intArrayOf(value, value, value, value))
        /**
         * For example, Margin(8, 16) stores [8, 16, 8, 16].
         */
        constructor(vertical: Int, horizontal: Int) : this(intArrayOf(vertical, horizontal, vertical, horizontal))
        constructor(top: Int, right: Int, bottom: Int, left: Int) : this(intArrayOf(top, right, bottom, left))

        fun getTop(): Float = value[0].toFloat()
        fun getRight(): Float = value[1].toFloat()
        fun getBottom(): Float = value[2].toFloat()
        fun getLeft(): Float = value[3].toFloat()

        /**
         * Checks if all margin values are 0
         * @return true if all values are 0, false otherwise
         */
        fun isEmpty() = value.all { it == 0 }


        /**
         * Overridden because data-class equality on an IntArray field compares references, so two
         * equal margins would differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Margin) return false
            return value.contentEquals(other.value)
        }


        override fun hashCode(): Int {
            return value.contentHashCode()
        }


    }

    /**
     * Represents a size value that can be in "auto", "fill", pixels or percentage.
     * Format for pixels: "100px"
     * Format for percentage: "50%"
     */
    data class Size(val value: String) : Serializable {
        /**
         * Set once in init and never changed here; the suffix decides the unit.
         */
        var unit: SizeUnit

        init {
            // The suffixes are checked before the keywords, and "auto" and "fill" must match
            // exactly; anything else, including the empty string, makes construction throw.
            unit = when {
                value.endsWith(PERCENT_SUFFIX) -> SizeUnit.PERCENTAGE
                value.endsWith(PIXEL_SUFFIX) -> SizeUnit.PIXEL
                value == AUTO_VALUE -> SizeUnit.AUTO
                value == FILL_VALUE -> SizeUnit.FILL
                else -> throw IllegalArgumentException("Invalid size value: $value")
            }
        }

        enum class SizeUnit {
            PIXEL, PERCENTAGE, AUTO, FILL
        }

        fun getNumber(): Float {
            return when (unit) {
                // "50%" gives 50f. Init only checks the suffix, so a value like "abcpx" builds
                // fine but throws NumberFormatException here.
                SizeUnit.PERCENTAGE -> value.removeSuffix(PERCENT_SUFFIX).toFloat()
                SizeUnit.PIXEL -> value.removeSuffix(PIXEL_SUFFIX).toFloat()
                // AUTO and FILL have no number, so callers must check isAuto or isFill instead of
                // trusting this 0.
                SizeUnit.AUTO -> 0f
                SizeUnit.FILL -> 0f
            }
        }

        fun isAuto()= unit == SizeUnit.AUTO

        fun isFill()= unit == SizeUnit.FILL

        fun isPercentage()= unit == SizeUnit.PERCENTAGE

        fun isPixel()= unit == SizeUnit.PIXEL

        companion object {
            private const val PERCENT_SUFFIX = "%"
            private const val PIXEL_SUFFIX = "px"
            private const val AUTO_VALUE = "auto"
            private const val FILL_VALUE = "fill"
        }
    }

    data class ThemeColors(val light: String, val dark: String): Serializable{
        fun resolve(context: Context): String {
            val resources = context.resources
            // Keeps only the night bits of uiMode; undefined or unknown modes fall back to light.
            val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            val currentValue = when (nightMode) {
                Configuration.UI_MODE_NIGHT_NO -> light
                Configuration.UI_MODE_NIGHT_YES -> dark
                Configuration.UI_MODE_NIGHT_UNDEFINED -> light
                else -> light
            }

            // The chosen string is passed through rgbaToArgb to reorder its channels, and the
            // result is returned.
            return BatchDisplayUtils.rgbaToArgb(currentValue)
        }
    }

    /**
     * The default is 4 on every corner; the order runs clockwise from top-left.
     */
    data class CornerRadius(val value: IntArray = intArrayOf(4, 4, 4, 4)) : Serializable {
        constructor(value: Int) : this(intArrayOf(value, value, value, value))
        /**
         * For example, CornerRadius(8, 0) stores [8, 8, 0, 0], rounding only the top corners.
         */
        constructor(topValues: Int, bottomValues: Int) : this(intArrayOf(topValues, topValues, bottomValues, bottomValues))
        constructor(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) : this(intArrayOf(topLeft, topRight, bottomRight, bottomLeft))

        fun getTopLeft(): Float = value[0].toFloat()
        fun getTopRight(): Float = value[1].toFloat()
        fun getBottomRight(): Float = value[2].toFloat()
        fun getBottomLeft(): Float = value[3].toFloat()

        /**
         * Converts the corner radius values to a FloatArray
         * @return FloatArray containing the top-left, top-right, bottom-right and bottom-left values, each twice
         */
        fun toFloatArray(): FloatArray {
            // Each corner gets two equal values, making eight in total; CornerRadius(8, 0) gives
            // [8,8,8,8,0,0,0,0].
            return floatArrayOf(
                getTopLeft(), getTopLeft(),
                getTopRight(), getTopRight(),
                getBottomRight(), getBottomRight(),
                getBottomLeft(), getBottomLeft()
            )
        }

        /**
         * The stored values are treated as dp and converted one by one with the context's display
         * metrics.
         */
        fun toPixelArray(context: Context): FloatArray {
            val floatArray = toFloatArray()
            return floatArray.map { value ->
                BatchDisplayUtils.dpToPx(context.resources, value).toFloat()
            }.toFloatArray()
        }


        /**
         * Compares array contents for the same reason as Margin.equals, and hashCode stays
         * consistent with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CornerRadius) return false
            return value.contentEquals(other.value)
        }


        override fun hashCode(): Int {
            return value.contentHashCode()
        }


    }
}
