/*
 * Builds DataModel.CardDigitizationRequest values by running a configuring block against a
 * CardDigitizationRequestKt.Dsl, starting either empty or from an existing request.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Function1;
import util.internal.Intrinsics;

public final class CardDigitizationRequestKtKt {

    /**
     * Builds a new {@code CardDigitizationRequest} by applying {@code block} to a fresh DSL.
     */
    public static final DataModel.CardDigitizationRequest _initializecardDigitizationRequest(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        CardDigitizationRequestKt.Dsl.Companion companion = CardDigitizationRequestKt.Dsl.Companion;
        // A fresh builder means every field the block leaves alone ends up unset in the result.
        DataModel.CardDigitizationRequest.Builder builder = DataModel.CardDigitizationRequest.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");
        CardDigitizationRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns a copy of {@code request} modified by {@code block}.
     */
    public static final DataModel.CardDigitizationRequest copy(DataModel.CardDigitizationRequest request, Function1 block) {
        Intrinsics.checkNotNullParameter(request, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        CardDigitizationRequestKt.Dsl.Companion companion = CardDigitizationRequestKt.Dsl.Companion;
        // Starting from the builder of request keeps its nonce, signature, certificates and wallet
        // unless the block changes them.
        DataModel.CardDigitizationRequest.Builder builder = request.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        CardDigitizationRequestKt.Dsl dsl = companion._create(builder);
        // The block's return value is ignored; only its calls on the DSL affect the result.
        block.invoke(dsl);
        return dsl._build();
    }
}
