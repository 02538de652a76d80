package util.internal.core.context;

import android.content.Context;

/** Holds the application context that the SDK was started with. */
public final class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();
    private Context context;

    private ContextManager() {
    }

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
