/*
 * Static pass-throughs to Drawable's XML inflation and to TypedArray's configuration query, so
 * callers can inflate drawables from a parser already placed on an element.
 */
package util.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {

    public static Drawable createFromXml(Resources r, XmlPullParser parser,
                                         AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // The parser must already be on the drawable's start tag, because createFromXmlInner picks
        // the drawable type from that element's name.
        return Drawable.createFromXmlInner(r, (XmlPullParser) parser, attrs, theme);
    }

    /**
     * Inflates into the given drawable instead of creating one.
     */
    public static void inflateFromXml(Drawable d, Resources r, XmlPullParser parser,
                                      AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Fills the existing drawable from the element's attributes instead of allocating a new
        // one.
        d.inflate(r, (XmlPullParser) parser, attrs, theme);
    }

    public static int getChangingConfigs(TypedArray a) {
        // Returns a bitmask of the configuration changes that can alter the values in this
        // TypedArray.
        return a.getChangingConfigurations();
    }

}
