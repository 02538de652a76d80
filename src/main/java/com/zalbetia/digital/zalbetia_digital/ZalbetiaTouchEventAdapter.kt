package com.zalbetia.digital.zalbetia_digital

import com.zalbetia.digital.mobilesdk.MDTouchEventListener
import com.zalbetia.digital.mobilesdk.MDTouchEventListenerData

/** Forwards each touch the SDK reports to Flutter's touchEventDidReceive. */
class ZalbetiaTouchEventAdapter(
    private val touchEventCallback: ZalbetiaTouchEventCallback, private val createLoggedCallback: (String) -> (Result<Unit>) -> Unit
) : MDTouchEventListener() {
    override fun onTouchEvent(touchEventData: MDTouchEventListenerData?) {
        touchEventCallback.touchEventDidReceive(
            mutableMapOf(
                "timestamp" to touchEventData?.timestamp,
                "x" to touchEventData?.x,
                "y" to touchEventData?.y,
            ),
            createLoggedCallback("touchEventDidReceive")
        )
    }
}
