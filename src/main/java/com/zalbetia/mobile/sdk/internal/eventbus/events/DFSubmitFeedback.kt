/*
 * DF event with a string payload; copy() draws a new id.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

data class DFSubmitFeedback(override val payload: String) : DFEvent<String>()
