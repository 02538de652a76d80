/*
 * Holds the shared state of one form field and runs the submit-and-validate cycle that each
 * concrete component plugs into through getComponentType and validateInput. A caller passes raw
 * input to submitUserInput, which stores it and asks the subclass to validate it. The validated
 * value is kept only when the result is valid, and then the block registered by onSubmit is fired.
 * Visibility, the raw input, the submitted value, the validation result and the registered block
 * can change after construction, while every other field is fixed. Hiding the component clears
 * both held inputs, so a hidden field carries no value.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.List;

public abstract class MDFormComponent<T> {

    private final int componentId;
    private final String uniqueName;
    private final String label;
    private final String placeholder;
    private final String description;
    private final List<MDFormAlternative> alternatives;
    private final MDFormAutocompleteAttribute autocompleteAttribute;
    private final boolean required;
    private final MDFormViewFormat view;
    private final String role;
    /**
     * Starts true in the constructor and is changed only through setVisible.
     */
    private boolean visible;
    /**
     * Set by submitUserInput only when validation passes; a failed submission or hiding the
     * component resets it to null.
     */
    private T submittedValue;
    /**
     * The last raw input as given, kept even when it failed validation.
     */
    private Object userInput;
    private MDValidationResult<T> validation;
    private final FormRules conditions;
    /**
     * Registered through onSubmit and null until then, in which case submissions run without a
     * callback.
     */
    private util.g8.a submitBlock;

    public MDFormComponent(
        final int componentId,
        String uniqueName,
        String label,
        String placeholder,
        String description,
        List<MDFormAlternative> alternatives,
        MDFormAutocompleteAttribute autocompleteAttribute,
        boolean required,
        MDFormViewFormat view,
        String role,
        FormRules conditions) {

        this.componentId = componentId;
        this.uniqueName = uniqueName;
        this.label = label;
        this.placeholder = placeholder;
        this.description = description;
        this.alternatives = alternatives;
        this.autocompleteAttribute = autocompleteAttribute;
        this.required = required;
        this.view = view;
        this.role = role;
        this.conditions = conditions;
        this.visible = true;
    }

    public final int getComponentId() {
        return componentId;
    }

    public final String getUniqueName() {
        return uniqueName;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDescription() {
        return description;
    }

    public final String getPlaceholder() {
        return placeholder;
    }

    public final MDFormViewFormat getView() {
        return view;
    }

    public final boolean isRequired() {
        return required;
    }

    public final MDFormAutocompleteAttribute getAutocompleteAttribute() {
        return autocompleteAttribute;
    }

    public final List<MDFormAlternative> getAlternatives() {
        return alternatives;
    }

    public final MDValidationResult<T> getValidation() {
        return validation;
    }

    public abstract MDFormComponentType getComponentType();

    public abstract MDValidationResult<T> validateInput(final Object userInput);

    public final void validate$ZalbetiaDigitalSDK_release() {
        // Prefers the last valid value and falls back to the raw input, so a field whose last
        // submission failed is re-checked against that failing input. A component never submitted,
        // or hidden since, validates null.
        validation = validateInput(this.submittedValue != null ? this.submittedValue : this.userInput);
    }

    public final void onSubmit$ZalbetiaDigitalSDK_release(util.g8.a block) {
        this.submitBlock = block;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setValidation$ZalbetiaDigitalSDK_release(MDValidationResult<T> validation) {
        this.validation = validation;
    }

    public final void setVisible$ZalbetiaDigitalSDK_release(boolean visible) {
        this.visible = visible;
        // Only hiding clears the inputs; showing the component again leaves them null rather than
        // restoring them, and the stored validation result is left unchanged.
        if (!this.visible) {
            this.submittedValue = null;
            this.userInput = null;
        }
    }

    public final void submitUserInput(Object userInput) {
        this.userInput = userInput;
        this.validation = validateInput(userInput);
        // A null or failed result leaves submittedValue null, so a previously valid value is
        // dropped by any later invalid submission.
        this.submittedValue = validation != null && validation.isValid() ? (T) validation.getValue() : null;

        // The callback runs after the state above is updated, whether or not the input was valid,
        // so it can read the new validation and value.
        if (this.submitBlock != null) {
            this.submitBlock.invoke();
        }
    }

    public final T getSubmittedValue$ZalbetiaDigitalSDK_release() {
        return submittedValue;
    }

    public final FormRules getConditions$ZalbetiaDigitalSDK_release() {
        return conditions;
    }

    public final String getRole$ZalbetiaDigitalSDK_release() {
        return role;
    }
}
