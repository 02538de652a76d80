/*
 * Supplies a Firebase messaging token only when Google Play services reports SUCCESS; otherwise
 * the callback receives null at once without contacting Firebase.
 */
package com.ixdebex.eq.myedenred

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Fetches the push notification token from the available push provider.
 */
object PushInit {

    fun fetchPushNotificationToken(context: Context, onTokenFetched: (String?) -> Unit){
       if(getPreferredNotificationService(context) != PushNotificationProviders.GMS){
           onTokenFetched(null)
           return
       }
       // The callback runs later, when the task completes. A failed fetch also yields null, so
       // callers cannot tell a missing provider from a failed request.
       FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
           if (task.isSuccessful) {
               onTokenFetched(task.result)
           } else {
               onTokenFetched(null)
           }
       }
    }

    /**
     * Any status other than SUCCESS maps to NONE; HMS is never returned here.
     */
    fun getPreferredNotificationService(context: Context): String {
        val gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return if (gmsAvailable == ConnectionResult.SUCCESS) {
            PushNotificationProviders.GMS;
        } else PushNotificationProviders.NONE
    }

}
