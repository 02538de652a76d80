/*
 * Bridges SDK form lifecycle events to Flutter. Each listener override turns the event data into
 * the same string-keyed map and forwards it to the matching ZalbetiaFormCallback method, with a
 * result handler that createLoggedCallback builds from that method's name.
 */
package com.zalbetia.digital.zalbetia_digital

import com.zalbetia.digital.mobilesdk.MDFormListener

class ZalbetiaFormAdapter(
    private val formCallback: ZalbetiaFormCallback, private val createLoggedCallback: (String) -> (Result<Unit>) -> Unit
) : MDFormListener() {
    private fun createFormListenerMap(data: com.zalbetia.digital.mobilesdk.MDFormListenerData?): MutableMap<String, Any?> {
        // With null data, the three toString() entries become the string "null" rather than null,
        // because Kotlin's nullable toString() is applied after the safe call; the other keys map
        // to null.
        return mutableMapOf(
            "timestamp" to data?.timestamp,
            "engagementId" to data?.engagementId,
            "formTriggerType" to data?.getFormTriggerType().toString(),
            "url" to data?.url,
            "isBlocked" to data?.isBlocked,
            "formLocaleSet" to data?.formLocaleSet,
            "formLocaleDisplay" to data?.formLocaleDisplay,
            "formHeaderAppearanceSet" to data?.formHeaderAppearanceSet.toString(),
            "formHeaderAppearanceDisplay" to data?.formHeaderAppearanceDisplay.toString(),
        )
    }

    /**
     * The string given to createLoggedCallback is the name of the callback method being invoked.
     */
    override fun onCodeFormReady(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.codeFormDidReady(
            createFormListenerMap(listenerData), createLoggedCallback("codeFormDidReady")
        )
    }

    override fun onFormClosed(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.formDidClose(
            createFormListenerMap(listenerData), createLoggedCallback("formDidClose")
        )
    }

    override fun onFormDismissed(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.formDidDismiss(
            createFormListenerMap(listenerData), createLoggedCallback("formDidDismiss")
        )
    }

    override fun onFormDisplayed(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.formDidDisplay(
            createFormListenerMap(listenerData), createLoggedCallback("formDidDisplay")
        )
    }

    override fun onFormLinkSelected(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.formDidLinkSelect(
            createFormListenerMap(listenerData), createLoggedCallback("formDidLinkSelect")
        )
    }

    override fun onFormSubmitted(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.formDidSubmit(
            createFormListenerMap(listenerData), createLoggedCallback("formDidSubmit")
        )
    }

    /**
     * Each override maps one SDK event to one Flutter method by name, so a new event needs both a
     * matching ZalbetiaFormCallback method and its own logged name.
     */
    override fun onFormThankYouPrompt(listenerData: com.zalbetia.digital.mobilesdk.MDFormListenerData?) {
        formCallback.formDidThankYouPrompt(
            createFormListenerMap(listenerData), createLoggedCallback("formDidThankYouPrompt")
        )
    }
}
