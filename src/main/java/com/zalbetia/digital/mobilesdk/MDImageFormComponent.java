/*
 * A form component that shows an image by URL and takes no answer. It passes a null label,
 * placeholder, alternatives list and autocomplete attribute to the base class, and it accepts any
 * input. Because validation always succeeds with a null value, submitting leaves its submitted
 * value null.
 */
package com.zalbetia.digital.mobilesdk;

public final class MDImageFormComponent extends MDFormComponent<String> {

    private final MDFormComponentType componentType = MDFormComponentType.IMAGE;

    @Override
    public MDFormComponentType getComponentType() {
        return componentType;
    }

    private final String imageUrl;

    public MDImageFormComponent(
        final int componentId,
        final String imageUrl,
        String description,
        MDFormViewFormat view,
        String uniqueName,
        String role,
        boolean required,
        FormRules conditions) {
        super(componentId,
            uniqueName,
            null,
            null,
            description,
            null,
            null,
            required,
            view,
            role,
            conditions);

        this.imageUrl = imageUrl;
    }

        /**
         * Ignores userInput entirely, so even a required image component always passes, and it
         * never yields a value.
         */
        @Override
        public MDValidationResult<String> validateInput(Object userInput) {

            // the int argument flags which parameters fall back to their defaults
            return new MDValidationResult<>(null,
                true,
                null, 5, null);
        }

    public final String getImageUrl() {
        return imageUrl;
    }
}
