/*
 * Bridges the SDK's feedback-submitted event to Flutter. The event data is flattened into a
 * string-keyed map and sent through ZalbetiaFeedbackCallback, with a result handler that
 * createLoggedCallback builds from the method name.
 */
package com.zalbetia.digital.zalbetia_digital

import com.zalbetia.digital.mobilesdk.MDFeedbackListener
import com.zalbetia.digital.mobilesdk.MDFeedbackListenerData

class ZalbetiaFeedbackAdapter(
    private val feedbackCallback: ZalbetiaFeedbackCallback, private val createLoggedCallback: (String) -> (Result<Unit>) -> Unit
) : MDFeedbackListener() {
    private fun createFeedbackListenerMap(data: MDFeedbackListenerData?): MutableMap<String, Any?> {
        // A null event still yields all four keys, each mapped to null.
        return mutableMapOf(
            "timestamp" to data?.timestamp,
            "engagementId" to data?.engagementId,
            "feedbackClientCorrelationId" to data?.feedbackClientCorrelationId,
            "payload" to data?.feedbackPayload,
        )
    }

    override fun onFeedbackSubmitted(feedbackData: MDFeedbackListenerData?) {
        feedbackCallback.feedbackDidSubmit(createFeedbackListenerMap(feedbackData),
            createLoggedCallback("feedbackDidSubmit"))
    }
}
