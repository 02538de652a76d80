/*
 * Wire strings for a step's phase; StepMapper checks COMPLETE.value.
 */
package com.ixdebex.connect.internal.features.step.enums

internal enum class StepPhase(val value: String) {
    START("start"),
    COMPLETE("complete"),
}
