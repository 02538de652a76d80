/*
 * A single-choice component whose answer must be the ID of one of its alternatives. validateInput
 * first gathers those IDs and then checks absence, emptiness, type and membership, in that order.
 * It returns the first failure, or the input string itself when every check passes.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MDRadioButtonsFormComponent extends MDFormComponent<String> {

    private final MDFormComponentType componentType = MDFormComponentType.RADIO_BUTTONS;

    public MDRadioButtonsFormComponent(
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
    public MDValidationResult<String> validateInput(Object userInput) {

        List<String> alternatives;
        // A null alternatives list becomes an empty list, so every non-empty string then fails the
        // membership check.
        if (this.getAlternatives() != null) {
            alternatives = new ArrayList<>(this.getAlternatives().size());
            for (MDFormAlternative alternative : this.getAlternatives()) {
                alternatives.add(alternative.getAlternativeId());
            }
        } else {
            alternatives = Collections.emptyList();
        }

        // the int argument flags which parameters fall back to their defaults
        if (userInput == null && !isRequired()) {
            // An absent answer to an optional field passes and carries no value.
            return new MDValidationResult<>(null, true, null, 5, null);
        }

        // A null reaching here belongs to a required field, since the optional case returned
        // above. An empty string is also rejected with the required message, for any field.
        if (isRequired() && userInput == null || (userInput instanceof String && ((String) userInput).length()==0)) {
            return new MDValidationResult<>(null,
                false,
                "This field is required and cannot be empty.", 1, null
            );
        }

        // Null cannot reach this point, so this rejects any non-String input, such as an Integer
        // ID.
        if (userInput == null ? false : !(userInput instanceof String)) {
            return new MDValidationResult<>(null,
                    false,
                    "Expected String, got "
                        + (userInput != null ? util.h8.G.b(userInput.getClass()).getSimpleName() : null)
                        + ".", 1, null
            );
        }

        String inputId = (String) userInput;
        // List.contains compares with equals, so the match is exact and case-sensitive. With IDs
        // "a" and "b", input "b" passes, while "B" fails with a message ending in "a, b".
        boolean validPredicate = alternatives.contains(inputId);

        if (validPredicate) {
            return new MDValidationResult<>(inputId,
                    true,
                    null, 4, null);
        } else {
            return new MDValidationResult<>(null,
                    false,
                    "Value should match the ID of one of the provided alternatives "
                        + String.join(", ", alternatives), 1, null
            );
        }
    }

}
