/*
 * Validates answers for a rating form component whose bounds come from
 * OneToTenRangeProvider.getRange(). validateInput runs its checks in a fixed order. A missing
 * answer is accepted when the field is optional and rejected when it is required. Any input that
 * is not an Integer is rejected. An Integer is accepted only if it lies between the two range
 * values, inclusive. An accepted answer becomes the value of the result, while a rejected one
 * carries a message and no value.
 */
package com.zalbetia.digital.mobilesdk;

import java.util.List;
import util.kotlin.DefaultConstructorMarker;
import util.kotlin.Intrinsics;
import util.kotlin.Reflection;

public final class MDRatingOneToTenFormComponent extends MDFormComponent<Integer> {
    private final MDFormComponentType componentType = MDFormComponentType.RATING_1_TO_10;

    public MDRatingOneToTenFormComponent(int id, String placeholder, String description, String hint, List<MDFormAlternative> alternatives, MDFormAutocompleteAttribute autoCompleteAttribute, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules) {
        Intrinsics.checkNotNullParameter(uniqueName, "uniqueName");
        super(id, uniqueName, placeholder, description, hint, alternatives, autoCompleteAttribute, required, view, label, rules, null);
    }

    // Uses null for every optional parameter whose bit is set in mask.
    public MDRatingOneToTenFormComponent(int id, String placeholder, String description, String hint, List alternatives, MDFormAutocompleteAttribute autoCompleteAttribute, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules, int mask, DefaultConstructorMarker marker) {
        // id, uniqueName and required pass through whatever mask holds, so bits 1, 0x80 and 0x200
        // change nothing, and marker is never read.
        this(id, (mask & 2) != 0 ? null : placeholder, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : hint, (mask & 0x10) != 0 ? null : alternatives, (mask & 0x20) != 0 ? null : autoCompleteAttribute, (mask & 0x40) != 0 ? null : view, uniqueName, (mask & 0x100) != 0 ? null : label, required, (mask & 0x400) != 0 ? null : rules);
    }

    @Override
    public MDValidationResult<Integer> validateInput(Object result) {
        // A null input on an optional field is valid and yields no value; because this check runs
        // first, a null reaching the next test always belongs to a required field.
        if (result == null && !isRequired()) {
            return new MDValidationResult<Integer>(null, true, null, 5, null);
        }
        if (result == null && isRequired()) {
            return new MDValidationResult<Integer>(null, false, "This field is required and cannot be empty.", 1, null);
        }

        // Only Integer passes: a Long or Double holding an in-range number, such as 5L, still gets
        // this message, which ends with the input's simple class name.
        if (!(result instanceof  Integer)) {
            return new MDValidationResult<Integer>(null, false, "Expected integer between " + OneToTenRangeProvider.getRange().a() + " and " + OneToTenRangeProvider.getRange().d() + ", got " + (result != null ? Reflection.b(result.getClass()).getSimpleName() : null) + ".", 1, null);
        }

        util.n8.a range = OneToTenRangeProvider.getRange();
        int min = range.a();
        int max = range.d();
        int intValue = ((Number) result).intValue();

        // Both ends are inclusive: if the range gave a min of 1 and a max of 10, inputs 1 and 10
        // would pass while 0 and 11 would fall through to the error below.
        if (min <= intValue && intValue <= max) {
            return new MDValidationResult<Integer>((Integer) result, true, null, 4, null);
        }

        return new MDValidationResult<Integer>(null, false, "Value must be an integer between " + OneToTenRangeProvider.getRange().a() + " and " + OneToTenRangeProvider.getRange().d() + ". Value entered: " + result, 1, null);
    }

    @Override
    public MDFormComponentType getComponentType() {
        return componentType;
    }
}
