/*
 * Holds a step's type and phase, either of which may be null.
 */
package com.ixdebex.connect.client.models.step

data class Step(val type: String?, val phase: String?)
