package morpho.ccmid.android.sdk.util;

import android.content.Context;
import android.content.res.Resources;

/** Optional settings the app gives the SDK as resources, found by name. */
public final class AppSettingsResources {

    private AppSettingsResources() {
    }

    public static String getString(Context context, String name) throws Resources.NotFoundException {
        return context.getResources().getString(id(context, name, "string"));
    }

    public static boolean getBoolean(Context context, String name) throws Resources.NotFoundException {
        return context.getResources().getBoolean(id(context, name, "bool"));
    }

    private static int id(Context context, String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }
}
