/*
 * DXA event whose string payload holds the updated session id.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class DXASessionIdUpdated(override val payload: String) : DXAEvent<String>()
