/*
 * An integer-valued component whose input must fall within the bounds taken from
 * NpsRangeProvider.range(), using a() as the lower bound and d() as the upper. validateInput
 * checks absence, then type, then range, and returns the first failure. When every check passes it
 * returns the Integer itself, which the base class then keeps as the submitted value.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.List;

public final class MDNPSFormComponent extends MDFormComponent<Integer> {
    private final MDFormComponentType componentType = MDFormComponentType.NPS;

    public MDNPSFormComponent(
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
            // An absent answer to an optional field counts as valid and carries no value.
            return new MDValidationResult<>(null, true, null, 5, null);
        }

        if (userInput == null && isRequired()) {
            return new MDValidationResult<>(null,
                false,
                "This field is required and cannot be empty.", 1, null
            );
        }

        // Any non-Integer, such as a Long or a numeric String, is rejected here even if its number
        // is in range. The message reports both bounds and the simple name obtained from the
        // input's class.
        if (!(userInput instanceof Integer)) {
            return new MDValidationResult<>(null,
                    false,
                    "Expected integer between "
                        + NpsRangeProvider.range().a()
                        + " and "
                        + NpsRangeProvider.range().d()
                        + ", got "
                        + (userInput != null ? util.h8.G.b(userInput.getClass()).getSimpleName() : null)
                        + ".", 1, null
            );
        }

        // Fetches the bounds once for the check; the failure message below calls range() again for
        // its text.
        util.n8.a range = NpsRangeProvider.range();
        int min = range.a(), max = range.d();
        int number = (int) userInput;

        // Both ends are inclusive. Were the bounds 0 and 10, input 10 would pass, while 11 would
        // fail with "Value must be an integer between 0 and 10. Value entered: 11".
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
                        + NpsRangeProvider.range().a()
                        + " and "
                        + NpsRangeProvider.range().d()
                        + ". Value entered: "
                        + userInput, 1, null
            );
        }
    }
}
