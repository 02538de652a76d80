/*
 * MXO event whose string payload holds the updated webview URL.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class MXOWebviewUrlUpdated(override val payload: String) : MXOEvent<String>()
