package com.zalbetia.digital.zalbetia_digital

import com.zalbetia.digital.mobilesdk.MDInterceptListener
import com.zalbetia.digital.mobilesdk.MDInterceptListenerData

/**
 * Forwards each SDK intercept event to the Flutter method of matching name, passing the event map and
 * a callback logged under that method name.
 */
class ZalbetiaInterceptAdapter(
    private val interceptCallback: ZalbetiaInterceptCallback, private val createLoggedCallback: (String) -> (Result<Unit>) -> Unit
) : MDInterceptListener() {
    private fun createInterceptListenerMap(data: MDInterceptListenerData?): MutableMap<String, Any?> {
        return mutableMapOf(
            "timestamp" to data?.timestamp,
            "engagementId" to data?.engagementId,
            "engagementType" to data?.engagementType?.toString(),
        )
    }

    override fun onInterceptDisplayed(listenerData: MDInterceptListenerData?) {
        interceptCallback.interceptDidDisplay(
            createInterceptListenerMap(listenerData), createLoggedCallback("interceptDidDisplay")
        )
    }

    override fun onInterceptAccepted(listenerData: MDInterceptListenerData?) {
        interceptCallback.interceptDidAccept(
            createInterceptListenerMap(listenerData), createLoggedCallback("interceptDidAccept")
        )
    }

    override fun onInterceptDeclined(listenerData: MDInterceptListenerData?) {
        interceptCallback.interceptDidDecline(
            createInterceptListenerMap(listenerData), createLoggedCallback("interceptDidDecline")
        )
    }

    override fun onInterceptDeferred(listenerData: MDInterceptListenerData?) {
        interceptCallback.interceptDidDefer(
            createInterceptListenerMap(listenerData), createLoggedCallback("interceptDidDefer")
        )
    }
}
