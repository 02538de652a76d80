/*
 * Runs SDK initialization inside a started service that TshInit or TshInitWorker launches. On
 * Android 8 and above it first moves itself to the foreground with a sticky notification. On every
 * start command it hands control to the shared TshInit from SdkHelper, which drives the CPS and MG
 * SDK initialization.
 */
package com.ixdebex.eq.myedenred.epay.init;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.ixdebex.eq.myedenred.epay.SdkHelper;
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger;
import com.ixdebex.eq.myedenred.epay.utils.NotificationUtil;

public final class TshInitService extends Service {
    public static final Companion Companion = new Companion();
    private static final String TAG = TshInitService.class.getSimpleName();

    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        EPayLogger.d(TAG, "onStartCommand");
        // On Android 8 and above the service is started with startForegroundService, so it has to
        // promote itself with startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification cpsServiceNotification = NotificationUtil.INSTANCE.getCpsStickyNotification(this);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and above passes the connected-device foreground type; 10000 is the
                // notification id used in both branches.
                startForeground(10000, cpsServiceNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(10000, cpsServiceNotification);
            }
        }

        // The init sequence runs again on each start command, including a sticky restart.
        SdkHelper.Companion.getInstance().getInit().onServiceStartCommand(this);

        // START_STICKY
        return 1;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
