/*
 * An integer-valued rating component whose input must lie between the a() and d() values of
 * RatingRange.range(). validateInput checks absence, then type, then range, and returns the first
 * failure. When every check passes it returns the input as an Integer, which the base class keeps
 * as the submitted value.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.List;

public final class MDRatingFormComponent extends MDFormComponent<Integer> {

    private final MDFormComponentType componentType = MDFormComponentType.RATING;

    public MDRatingFormComponent(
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
            // An absent answer to an optional field is valid with no value.
            return new MDValidationResult<>(null, true, null, 5, null);
        }

        // The branch above has returned for optional fields, so this condition holds whenever
        // userInput is null.
        if (userInput == null && isRequired()) {
            return new MDValidationResult<>(null,
                false,
                "This field is required and cannot be empty.", 1, null
            );
        }

        // Only an Integer gets past this check; a Double such as 3.0 or a String such as "3" fails
        // with a message naming the bounds and the input's simple class name.
        if (!(userInput instanceof Integer)) {
            return new MDValidationResult<>(null,
                    false,
                    "Expected integer between "
                        + RatingRange.range().a()
                        + " and "
                        + RatingRange.range().d()
                        + ", got "
                        + (userInput != null ? util.h8.G.b(userInput.getClass()).getSimpleName() : null)
                        + ".", 1, null
            );
        }

        // The bounds are read once for the comparison, and the failure text reads them again.
        util.n8.a range = RatingRange.range();
        int min = range.a(), max = range.d();
        int number = (int) userInput;

        // Both ends are inclusive. Were the bounds 1 and 5, input 5 would pass, while 0 and 6
        // would each fail with a message echoing the value entered.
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
                        + RatingRange.range().a()
                        + " and "
                        + RatingRange.range().d()
                        + ". Value entered: "
                        + userInput, 1, null
            );
        }
    }
}
