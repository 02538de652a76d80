/*
 * An integer-valued component limited to the bounds from RatingOneToSevenRange.range(), with a()
 * as the minimum and d() as the maximum. Validation mirrors the other rating components: it checks
 * absence, then type, then inclusive range, returning the first failure. On success it returns the
 * Integer as the result's value, which submitUserInput then keeps.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.List;

public final class MDRatingOneToSevenFormComponent extends MDFormComponent<Integer> {

    private final MDFormComponentType componentType = MDFormComponentType.RATING_1_TO_7;

    public MDRatingOneToSevenFormComponent(
            final int componentId,
            String label,
            String placeholder,
            String description,
            List<MDFormAlternative> alternatives,
            MDFormAutocompleteAttribute autocompleteAttribute,
            MDFormViewFormat view,
            String uniqueName,
            String role,
            boolean required,
            FormRules conditions) {

        super(componentId,
                uniqueName,
                label,
                placeholder,
                description,
                alternatives,
                autocompleteAttribute,
                required,
                view,
                role,
                conditions);
    }

    @Override
    public MDFormComponentType getComponentType() {
        return componentType;
    }

    @Override
    public MDValidationResult<Integer> validateInput(Object userInput) {

        // the int argument flags which parameters fall back to their defaults
        if (userInput == null && !isRequired()) {
            // An optional field left empty passes and carries no value.
            return new MDValidationResult<>(null, true, null, 5, null);
        }

        // Any null reaching this line belongs to a required field, because the optional case has
        // already returned.
        if (userInput == null && isRequired()) {
            return new MDValidationResult<>(null,
                false,
                    "This field is required and cannot be empty.", 1, null
            );
        }

        // Rejects every non-Integer, including boxed Long or Short values and numeric strings,
        // whatever their magnitude.
        if (!(userInput instanceof Integer)) {
            return new MDValidationResult<>(null,
                    false,
                    "Expected integer between "
                        + RatingOneToSevenRange.range().a()
                        + " and "
                        + RatingOneToSevenRange.range().d()
                        + ", got "
                        + (userInput != null ? util.h8.G.b(userInput.getClass()).getSimpleName() : null)
                        + ".", 1, null
            );
        }

        // The range object supplies the inclusive limits; the failure message below calls range()
        // again rather than reusing these locals.
        util.n8.a range = RatingOneToSevenRange.range();
        int min = range.a(), max = range.d();
        int number = (int) userInput;

        // Were the bounds 1 and 7, input 7 would pass, while 8 would fail with "Value must be an
        // integer between 1 and 7. Value entered: 8".
        Boolean validPredicate = min <= number && number <= max;

        if (validPredicate) {
            return new MDValidationResult<>((Integer) userInput,
                    true,
                    null, 4, null
            );
        } else {
            return new MDValidationResult<>(null,
                    false,
                    "Value must be an integer between "
                      + RatingOneToSevenRange.range().a()
                      + " and "
                      + RatingOneToSevenRange.range().d()
                      + ". Value entered: "
                      + userInput, 1, null
            );
        }
    }
}
