/*
 * Models one form field as a sealed hierarchy in which each subclass fixes its FormFieldType and
 * the Kotlin type of its value: String? for the text, email, radio, dropdown and image fields,
 * List<String>? for checkboxes, and Int? for the rating and NPS fields. Because the class is
 * sealed, a when over FormField can be exhaustive.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events.model

internal sealed class FormField<T> {

    abstract val value: T
    abstract val name: String
    abstract val type: FormFieldType

    /**
     * The value is a var with a private setter that starts as null, and nothing in this class
     * assigns it, so it stays null. Since it is declared in the body rather than the constructor,
     * the data class equals, hashCode and copy use only name.
     */
    data class Text(override val name: String) : FormField<String?>() {
        override val type = FormFieldType.TEXT
        override var value: String? = null
            private set
    }

    data class TextArea(override val name: String, override val value: String?) :
        FormField<String?>() {
        override val type = FormFieldType.TEXT_AREA
    }

    data class TextInput(override val name: String, override val value: String?) :
        FormField<String?>() {
        override val type = FormFieldType.TEXT_INPUT
    }

    data class Email(override val name: String, override val value: String?) :
        FormField<String?>() {
        override val type = FormFieldType.EMAIL
    }

    data class RadioButtons(
        override val name: String,
        override val value: String?
    ) : FormField<String?>() {
        override val type = FormFieldType.RADIO_BUTTONS
    }

    data class Checkboxes(
        override val name: String,
        override val value: List<String>?
    ) : FormField<List<String>?>() {
        override val type = FormFieldType.CHECKBOXES
    }

    /**
     * The rating subclasses differ only in type; no range is checked on value, so Rating1to10
     * accepts 11 or a negative number.
     */
    data class Rating1to7(
        override val name: String,
        override val value: Int?
    ) : FormField<Int?>() {
        override val type = FormFieldType.RATING_1_TO_7
    }

    data class Rating1to10(
        override val name: String,
        override val value: Int?
    ) : FormField<Int?>() {
        override val type = FormFieldType.RATING_1_TO_10
    }

    data class Rating0to10(
        override val name: String,
        override val value: Int?
    ) : FormField<Int?>() {
        override val type = FormFieldType.RATING_0_TO_10
    }

    data class Rating(override val name: String, override val value: Int?) :
        FormField<Int?>() {
        override val type = FormFieldType.RATING
    }

    data class NPS(override val name: String, override val value: Int?) :
        FormField<Int?>() {
        override val type = FormFieldType.NPS
    }

    data class Dropdown(override val name: String, override val value: String?) :
        FormField<String?>() {
        override val type = FormFieldType.DROPDOWN
    }

    /**
     * As with Text, the value is never assigned here and stays null, and equality depends on name
     * alone.
     */
    data class Image(override val name: String) : FormField<String?>() {
        override val type = FormFieldType.IMAGE
        override var value: String? = null
            private set
    }
}
