/*
 * DXA event carrying the lead id string as its payload.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class DXALeadIdUpdated(override val payload: String) : DXAEvent<String>()
