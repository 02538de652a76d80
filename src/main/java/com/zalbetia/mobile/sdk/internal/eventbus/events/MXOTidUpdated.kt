/*
 * MXO event; copy() reruns construction, giving a fresh timestamp.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class MXOTidUpdated(override val payload: String) : MXOEvent<String>()
