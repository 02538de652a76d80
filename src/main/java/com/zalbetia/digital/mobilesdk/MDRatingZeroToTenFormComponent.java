/*
 * Validates answers for a rating form component whose bounds come from
 * ZeroToTenRangeProvider.getRange(). A null answer is valid on an optional field and rejected on a
 * required one. A non-Integer is rejected with its class name. An Integer is accepted only if it
 * falls between the two range values, inclusive. Accepted answers are returned as the result's
 * value, and rejected ones get a message and no value.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.List;
import util.kotlin.DefaultConstructorMarker;
import util.kotlin.Intrinsics;
import util.kotlin.Reflection;

public final class MDRatingZeroToTenFormComponent extends MDFormComponent<Integer> {
    private final MDFormComponentType componentType = MDFormComponentType.RATING_0_TO_10;

    public MDRatingZeroToTenFormComponent(int id, String placeholder, String description, String hint, List<MDFormAlternative> alternatives, MDFormAutocompleteAttribute autoCompleteAttribute, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules) {
        Intrinsics.checkNotNullParameter(uniqueName, "uniqueName");
        super(id, uniqueName, placeholder, description, hint, alternatives, autoCompleteAttribute, required, view, label, rules, null);
    }

    // Uses null for every optional parameter whose bit is set in mask.
    public MDRatingZeroToTenFormComponent(int id, String placeholder, String description, String hint, List alternatives, MDFormAutocompleteAttribute autoCompleteAttribute, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 0x80 and 0x200 would cover id, uniqueName and required, which are always passed
        // through as given, so only the other bits have an effect; marker is never read.
        this(id, (mask & 2) != 0 ? null : placeholder, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : hint, (mask & 0x10) != 0 ? null : alternatives, (mask & 0x20) != 0 ? null : autoCompleteAttribute, (mask & 0x40) != 0 ? null : view, uniqueName, (mask & 0x100) != 0 ? null : label, required, (mask & 0x400) != 0 ? null : rules);
    }

    @Override
    public MDValidationResult<Integer> validateInput(Object result) {
        // Optional-and-null is handled before the required test, so an unanswered optional rating
        // is valid and carries no value.
        if (result == null && !isRequired()) {
            return new MDValidationResult<Integer>(null, true, null, 5, null);
        }
        if (result == null && isRequired()) {
            return new MDValidationResult<Integer>(null, false, "This field is required and cannot be empty.", 1, null);
        }

        // The test is for Integer exactly, not Number, so a Short or Long in range is still
        // rejected here with its simple class name in the message.
        if (!(result instanceof  Integer)) {
            return new MDValidationResult<Integer>(null, false, "Expected integer between " + ZeroToTenRangeProvider.getRange().a() + " and " + ZeroToTenRangeProvider.getRange().d() + ", got " + (result != null ? Reflection.b(result.getClass()).getSimpleName() : null) + ".", 1, null);
        }

        util.n8.a range = ZeroToTenRangeProvider.getRange();
        int min = range.a();
        int max = range.d();
        int intValue = ((Number) result).intValue();

        // The range is inclusive at both ends: with a min of 0 and a max of 10, an input of 0
        // would pass, while -1 and 11 would reach the error below.
        if (min <= intValue && intValue <= max) {
            return new MDValidationResult<Integer>((Integer) result, true, null, 4, null);
        }

        return new MDValidationResult<Integer>(null, false, "Value must be an integer between " + ZeroToTenRangeProvider.getRange().a() + " and " + ZeroToTenRangeProvider.getRange().d() + ". Value entered: " + result, 1, null);
    }

    @Override
    public MDFormComponentType getComponentType() {
        return componentType;
    }
}
