/*
 * Bridges the mobile SDK's custom-intercept listener to Flutter. When target evaluation succeeds,
 * the SDK data is flattened into a nested map and sent through the callback. A completion handler,
 * built from a label, goes with it.
 */
package com.zalbetia.digital.zalbetia_digital

import com.zalbetia.digital.mobilesdk.MDCustomInterceptListener
import com.zalbetia.digital.mobilesdk.MDCustomInterceptListenerData

class ZalbetiaCustomInterceptAdapter (
  private val customInterceptCallback: ZalbetiaCustomInterceptCallback,
  private val createLoggedCallback: (String) -> ((Result<Unit>) -> Unit)
) : MDCustomInterceptListener() {

  /**
   * Every key is always present. Each value is null when the data or its payload is null, and
   * engagementType is sent as its string form.
   */
  private fun createCustomInterceptListenerMap
          (mdCustomInterceptListenerData: MDCustomInterceptListenerData?): Map<String, Any?> {
    return mapOf(
      "engagementId" to mdCustomInterceptListenerData?.engagementId,
      "formPreloadTimestamp" to mdCustomInterceptListenerData?.formPreloadTimestamp,
      "engagementType" to mdCustomInterceptListenerData?.engagementType?.toString(),
      "payload" to mapOf(
        "titleText" to mdCustomInterceptListenerData?.customInterceptPayload?.titleText,
        "subtitleText" to mdCustomInterceptListenerData?.customInterceptPayload?.subtitleText,
        "provideFeedbackText" to mdCustomInterceptListenerData?.customInterceptPayload?.provideFeedbackText,
        "declineText" to mdCustomInterceptListenerData?.customInterceptPayload?.declineText,
        "deferText" to mdCustomInterceptListenerData?.customInterceptPayload?.deferText
      ),
      "targetingEvaluationTimestamp" to mdCustomInterceptListenerData?.targetingEvaluationTimestamp
    )
  }

  /**
   * The label matches the Flutter method's name; what the returned handler does with the result is
   * left to createLoggedCallback.
   */
  override fun onTargetEvaluationSuccess(mdCustomInterceptListenerData: MDCustomInterceptListenerData) {
    customInterceptCallback
      .targetEvaluationDidSuccess(
        createCustomInterceptListenerMap(mdCustomInterceptListenerData = mdCustomInterceptListenerData),
        createLoggedCallback("targetEvaluationDidSuccess") )
  }
}
