package util.app;

import android.content.Context;

/**
 * The SDK's holder of the application context (also named util.transport.ContextHolder2 and
 * util.internal.core.context.ContextManager in its files): the SDK's start sets it (setContext), its parts read it.
 */
public final class AppContext {
    private static final AppContext instance = new AppContext();
    private static Context context;

    public static AppContext getInstance() {
        return instance;
    }

    public static void setContext(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
