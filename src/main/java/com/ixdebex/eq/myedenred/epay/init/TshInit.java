/*
 * Starts SDK initialization by launching TshInitService in a way that fits the Android version,
 * either directly or through TshInitWorker. The service then calls onServiceStartCommand, which
 * starts the CPS SDK, registers the pre-FP entry, and after a delay on the main thread starts the
 * MG SDK. Progress is reported through updateState, moving from INIT_IN_PROGRESS to
 * INIT_SUCCESSFUL or INIT_FAILED.
 */
package com.ixdebex.eq.myedenred.epay.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixdebex.eq.myedenred.epay.utils.EPayLogger;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import tshsdk.CpsEvent;
import tshsdk.EventLogger;

import android.os.Handler;
import android.os.Looper;

public final class TshInit extends TshInitBase {
    public static final Companion Companion = new Companion();
    static final String TAG = TshInit.class.getSimpleName();

    @Override
    public void init(Context context) {
        super.init(context);
        EPayLogger.d(TAG, "SDKLoaderReceiver start service");

        // Used only below Android 12; on newer versions TshInitWorker builds its own intent.
        Intent startIntent = new Intent(context, TshInitService.class);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and above: enqueue a one-time worker that starts the service
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(TshInitWorker.class));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            EPayLogger.d(TAG, "SDKLoaderReceiver start foreground Service for OS Android 8 and above");
            // Requires the service to call startForeground soon after starting, which
            // TshInitService does in onStartCommand.
            context.startForegroundService(startIntent);
        } else {
            EPayLogger.d(TAG, "SDKLoaderReceiver start background Service for OS below Android 8");
            context.startService(startIntent);
        }
    }

    /**
     * Called from TshInitService on every start command, so a sticky restart runs the whole
     * sequence again. The state is INIT_IN_PROGRESS until a failure or the MG SDK callback sets it.
     */
    public final void onServiceStartCommand(Context context) {
        // Base initialization runs again with the service context before any SDK call.
        super.init(context);
        updateState(TshInitState.INIT_IN_PROGRESS);
        initCpsSdk(new InitSdkCallback() {
        public void onSuccess() {
            EventLogger.logEvent(context, CpsEvent.ONE_TAP_REQUIRES_SDK_INITIALIZED);
            // The MG SDK is scheduled only after this registration has run.
            TshInit.this.registerPreFpEntry();
           // The MG SDK start is posted to the main looper, so it runs on the main thread whatever
           // thread the CPS callback used, after getINIT_DELAY_MS milliseconds.
           Handler handler = new Handler(Looper.getMainLooper());
           TshInit init = TshInit.this;
           handler.postDelayed(() -> init.initMgSdk(new InitSdkCallback() {
                public void onSuccess() {
                    // This is the only place that sets INIT_SUCCESSFUL.
                    init.updateState(TshInitState.INIT_SUCCESSFUL);
                 }

                public void onError(String error) {
                    init.updateState(TshInitState.INIT_FAILED, error);
                }
  }), init.getINIT_DELAY_MS());
    }

        // The MG SDK is never started after a CPS failure.
        public void onError(String error) {
             EPayLogger.e(TAG, "InitSdkCallback#onError(): " + error);
             TshInit.this.updateState(TshInitState.INIT_FAILED, error);
        }
   });
}

    public static final class Companion {
        private Companion() {
        }
    }
}
