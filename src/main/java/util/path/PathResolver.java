package util.path;

import android.net.Uri;

/** Joins URL parts: each part ends with one "/" so the next can follow it. */
public final class PathResolver {

    private PathResolver() {
    }

    public static String resolve(String part) {
        return part.endsWith("/") ? part : part + "/";
    }

    public static String formatPathSegment(String segment) {
        return Uri.encode(segment) + "/";
    }
}
