/*
 * Helpers that produce a DataModel.CardDigitizationResponse by applying a configuring block to a
 * CardDigitizationResponseKt.Dsl, either over a new empty builder or over the builder of an
 * existing response.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Function1;
import util.internal.Intrinsics;

public final class CardDigitizationResponseKtKt {

    /**
     * Builds a new {@code CardDigitizationResponse} by applying {@code block} to a fresh DSL.
     */
    public static final DataModel.CardDigitizationResponse _initializecardDigitizationResponse(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        CardDigitizationResponseKt.Dsl.Companion companion = CardDigitizationResponseKt.Dsl.Companion;
        // A fresh builder, so fields the block does not set stay unset in the result.
        DataModel.CardDigitizationResponse.Builder builder = DataModel.CardDigitizationResponse.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");
        CardDigitizationResponseKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns a copy of {@code response} modified by {@code block}.
     */
    public static final DataModel.CardDigitizationResponse copy(DataModel.CardDigitizationResponse response, Function1 block) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        CardDigitizationResponseKt.Dsl.Companion companion = CardDigitizationResponseKt.Dsl.Companion;
        // Uses the builder of response, so its three string fields carry over unless the block
        // changes or clears them.
        DataModel.CardDigitizationResponse.Builder builder = response.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        CardDigitizationResponseKt.Dsl dsl = companion._create(builder);
        // Only the block's calls on the DSL matter; any value it returns is ignored.
        block.invoke(dsl);
        return dsl._build();
    }
}
