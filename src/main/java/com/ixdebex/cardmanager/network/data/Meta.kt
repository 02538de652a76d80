/*
 * Pairs a response status string with its list of reported messages.
 */
package com.ixdebex.cardmanager.network.data

data class Meta(
    val status: String,
    val messages: List<Message>
)
