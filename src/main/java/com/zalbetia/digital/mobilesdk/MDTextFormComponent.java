/*
 * Holds a fixed piece of text as a form component of type TEXT, built with no placeholder,
 * description, hint, alternatives or autocomplete attribute. Its validateInput accepts any input.
 */
package com.zalbetia.digital.mobilesdk;

import util.kotlin.DefaultConstructorMarker;
import util.kotlin.Intrinsics;

public final class MDTextFormComponent extends MDFormComponent<String> {
    private final MDFormComponentType type;
    private final String text;

    public MDTextFormComponent(int id, String text, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules) {
        Intrinsics.checkNotNullParameter(uniqueName, "uniqueName");
        super(id, uniqueName, null, null, null, null, null, required, view, label, rules, 124, null);
        this.text = text;
        this.type = MDFormComponentType.TEXT;
    }

    // Uses null for every optional parameter whose bit is set in mask.
    public MDTextFormComponent(int id, String text, MDFormViewFormat view, String uniqueName, String label, boolean required, FormRules rules, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 8 and 0x20 line up with id, uniqueName and required, which are always passed
        // through, so only text, view, label and rules can be nulled.
        this(id, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : view, uniqueName, (mask & 0x10) != 0 ? null : label, required, (mask & 0x40) != 0 ? null : rules);
    }

    @Override
    public MDValidationResult<String> validateInput(Object result) {
        // The input is ignored: every call returns the same valid result with no value, even when
        // the component is marked required.
        return new MDValidationResult<String>(null, true, null, 5, null);
    }

    @Override
    public MDFormComponentType getComponentType() {
        return this.type;
    }

    public final String getText() {
        return this.text;
    }
}
