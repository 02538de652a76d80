/*
 * Pairs each field kind with a serverName string that can differ from the constant's name: TEXT
 * has "label", and DROPDOWN has "select".
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events.model

internal enum class FormFieldType(val serverName: String) {
    TEXT("label"),
    IMAGE("image"),
    TEXT_AREA("textArea"),
    TEXT_INPUT("textInput"),
    EMAIL("emailInput"),
    RADIO_BUTTONS("radio"),
    CHECKBOXES("checkbox"),
    RATING_1_TO_7("grading1to7"),
    RATING_1_TO_10("grading1to10"),
    RATING_0_TO_10("grading0to10"),
    RATING("grading"),
    NPS("nps"),
    DROPDOWN("select")
}
