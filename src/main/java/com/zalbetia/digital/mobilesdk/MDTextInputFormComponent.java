/*
 * Validates single-line text answers for a form component built without answer alternatives. The
 * checks run in order. A null answer is valid when optional. A null or zero-length string is
 * rejected when required. Any non-String is rejected. A string longer than the view's max length,
 * when one is set, is rejected. Anything left is returned as the accepted value.
 */
package com.zalbetia.digital.mobilesdk;

import util.kotlin.DefaultConstructorMarker;
import util.kotlin.Intrinsics;
import util.kotlin.Reflection;

public final class MDTextInputFormComponent extends MDFormComponent<String> {
    private final MDFormComponentType componentType = MDFormComponentType.TEXT_INPUT;

    public MDTextInputFormComponent(int id, String placeholder, String description, String hint, MDFormAutocompleteAttribute autoCompleteAttribute, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules) {
        Intrinsics.checkNotNullParameter(uniqueName, "uniqueName");
        super(id, uniqueName, placeholder, description, hint, null, autoCompleteAttribute, required, view, label, rules, 32, null);
    }

    // Uses null for every optional parameter whose bit is set in mask.
    public MDTextInputFormComponent(int id, String placeholder, String description, String hint, MDFormAutocompleteAttribute autoCompleteAttribute, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules, int mask, DefaultConstructorMarker marker) {
        // id, uniqueName and required are never replaced, so bits 1, 0x40 and 0x100 have no
        // effect; marker is not read.
        this(id, (mask & 2) != 0 ? null : placeholder, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : hint, (mask & 0x10) != 0 ? null : autoCompleteAttribute, (mask & 0x20) != 0 ? null : view, uniqueName, (mask & 0x80) != 0 ? null : label, required, (mask & 0x200) != 0 ? null : rules);
    }

    @Override
    public MDValidationResult<String> validateInput(Object result) {
        if (result == null && !isRequired()) {
            return new MDValidationResult<String>(null, true, null, 5, null);
        }
        // Whitespace-only strings are not empty here, and an empty string on an optional field
        // passes on to be accepted as a valid value.
        if (isRequired() && (result == null || (result instanceof String && ((String) result).length() == 0))) {
            return new MDValidationResult<String>(null, false, "This field is required and cannot be empty.", 1, null);
        }

        if (!(result instanceof String)) {
            return new MDValidationResult<String>(null, false, "Expected String, got " + (result != null ? Reflection.b(result.getClass()).getSimpleName() : null) + ".", 1, null);
        }

        MDFormViewFormat view = getView();
        // A null view or a null max length skips the limit entirely; with a max length of 3, "abc"
        // is accepted and "abcd" is rejected.
        if ((view != null ? view.getMaxLength() : null) != null && ((String) result).length() > getView().getMaxLength().intValue()) {
            return new MDValidationResult<String>(null, false, "Text exceeds maximum length of " + getView().getMaxLength() + " characters.", 1, null);
        }

        return new MDValidationResult<String>((String) result, true, null, 4, null);

    }

    @Override
    public MDFormComponentType getComponentType() {
        return componentType;
    }
}
