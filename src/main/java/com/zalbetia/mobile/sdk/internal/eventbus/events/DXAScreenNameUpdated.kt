/*
 * DXA event; two instances with equal screen names compare equal.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class DXAScreenNameUpdated(override val payload: String) : DXAEvent<String>()
