/*
 * Provides the WorkManager job that TshInit enqueues on Android 12 and above. When run, it starts
 * TshInitService as a foreground service and reports success at once. It does not wait for the SDK
 * initialization that the service then begins.
 */
package com.ixdebex.eq.myedenred.epay.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixdebex.eq.myedenred.epay.utils.EPayLogger;

public final class TshInitWorker extends Worker {

    public static final Companion Companion = new Companion();
    private static final String TAG = TshInitWorker.class.getSimpleName();
    /**
     * Kept so doWork can build the service intent.
     */
    private final Context ctx;

    public TshInitWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
        this.ctx = ctx;
    }
    @Override
    public ListenableWorker.Result doWork() {
        EPayLogger.d(TAG, "doWork");
        // Enqueued only on Android 12 and above, so this check always passes there. It also keeps
        // startForegroundService, which needs Android 8, from being called on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Intent intent = new Intent(this.ctx, TshInitService.class);
            ctx.startForegroundService(intent);
        }
        // Success means only that the service was started, not that initialization succeeded.
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
