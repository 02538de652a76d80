/*
 * Holds one response message as a code, a level and its text.
 */
package com.ixdebex.cardmanager.network.data

data class Message(
    val code: String,
    val level: String,
    val text: String
)
