/*
 * MXO event carrying the interaction name string as its payload.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class MXOInteractionNameUpdated(override val payload: String) : MXOEvent<String>()
