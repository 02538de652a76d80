/*
 * One-shot broadcast receiver: it stops listening first, then passes the deep-link URL carried by
 * the intent to the supplied onReceive, but only when the permission check passes.
 */
package com.ixdebex.connect.core.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import util.nf.l;

public final class AuthenticationSessionManager$registerBroadcastReceiver$broadcastReceiver$1 extends BroadcastReceiver {

    final l onReceive;

    public AuthenticationSessionManager$registerBroadcastReceiver$broadcastReceiver$1(l onReceive) {

        super();
        this.onReceive = onReceive;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context != null) {

            // Unregistering before anything else means at most one broadcast is handled per
            // registration, even when the permission check then fails.
            context.unregisterReceiver(this);
        }

        if (context != null && context.checkCallingOrSelfPermission("com.ixdebex.connect.permission.deep.link")
                == PackageManager.PERMISSION_GRANTED) {

            String url = null;

            if (intent != null) {

                url = intent.getStringExtra("com.ixdebex.connect.deeplink.url");

            }

            // A missing intent or URL extra is passed on as an empty string, not null.
            onReceive.invoke(url == null ? "" : url);

        } else {

            Log.e("AuthenticationSessionManager", "Permission denied");
        }
    }
}
