/*
 * Holds a custom form's display settings and its components, keeps each component's visibility in
 * sync, and routes submit and decline actions to FormManager. When the form is built, each
 * component's visibility is resolved and a callback is attached through its onSubmit hook that
 * re-resolves visibility for all components and re-renders them. submitForm first validates the
 * visible components and only then looks the form up by formId and hands it to FormManager.
 * declineForm only does the lookup and the decline. Re-renders reach the UI only after onRender
 * has stored a block.
 */
package com.zalbetia.digital.mobilesdk

data class MDCustomFormData internal constructor(
    val formId: String,
    val titleTextColor: String?,
    val darkModeTitleTextColor: String?,
    val titleBackgroundColor: String?,
    val darkModeTitleBackgroundColor: String?,
    val titleText: String?,
    val submitButtonBackgroundColor: String?,
    val submitButtonText: String?,
    val submitButtonTextColor: String?,
    private val components: List<MDFormComponent<*>> = emptyList()
) {
    /**
     * Stays null until onRender is called, so refreshes and validation failures before that render
     * nothing.
     */
    private var renderBlock: ((List<MDFormComponent<*>>) -> Unit)? = null
    private val visibilityHelper: VisibilityResolver = VisibilityResolver()

    init {
        components.forEach {
            // Resolved against the whole list, so one component's visibility can depend on the
            // others.
            it.isVisible = visibilityHelper.resolve(it, components)

            it.onSubmit {
                // Re-resolves every component, since a change in one can show or hide others.
                refreshComponents(this)
            }
        }
    }

    fun onRender(block: (List<MDFormComponent<*>>) -> Unit) {
        renderBlock = block
        // Renders the current components at once; a later call replaces the stored block.
        block.invoke(components)
    }

    fun submitForm(): MDFormSubmissionResult {
        SdkLogger.log("Custom Form response type is Submit")
        val validationResult = validateForm()
        // A failed validation result is returned as is, and FormManager is never reached.
        if (validationResult.isSuccess) {
            SdkLogger.log("Custom Form response is valid")
            with(FormManager.getInstance().findForm(formId)) {
                if (this == null) {
                    val error = MDExternalError(MDExternalError.ExternalError.CUSTOM_FORM_INVALID_ID)
                    SdkLogger.logError(error.message)
                    return MDFormSubmissionResult(isSuccess = false, errorMessage = error.message)
                }
                FormManager.getInstance().submitForm(formId, this, components)
            }
        }

        // Reached after a failed validation or after a successful hand-off, and returns the
        // validation outcome either way.
        return validationResult
    }

    fun declineForm() {
        SdkLogger.log("Custom Form response type is Decline")
        with(FormManager.getInstance().findForm(formId)) {
            if (this == null) {
                SdkLogger.logError(MDExternalError(MDExternalError.ExternalError.CUSTOM_FORM_INVALID_ID).message)
                return
            }
            FormManager.getInstance().declineForm(this)
        }
    }

    private fun refreshComponents(data: MDCustomFormData) {
        data.components.forEach {
            it.isVisible = visibilityHelper.resolve(it, data.components)
        }
        with(data) {
            renderBlock?.invoke(data.components)
        }
    }

    private fun validateForm(): MDFormSubmissionResult {
        components.forEach {
            // Hidden components are skipped, so they can neither fail nor block a submission.
            if (it.isVisible) {
                it.validate()
            }
        }

        val invalidComponents = components.filter {
            // A component with no validation result counts as valid.
            it.isVisible && !(it.validation?.isValid ?: true)
        }

        if (invalidComponents.isNotEmpty()) {
            // Re-renders so the UI can show each component's error state.
            renderBlock?.invoke(components)

            // Create error message
            val errorMessage = StringBuilder().apply {
                append("Custom Form validation failed.")
                append(" The following components are invalid:")
                // For example, two invalid components give the header followed by two lines of the
                // form "name: message".
                invalidComponents.forEach { component ->
                    append("\n${component.uniqueName}: ${component.validation?.errorMessage}")
                }
            }.toString()

            SdkLogger.logError("Form submission failed with error: $errorMessage")
            return MDFormSubmissionResult(isSuccess = false, errorMessage = errorMessage)
        }

        return MDFormSubmissionResult(isSuccess = true)
    }
}
