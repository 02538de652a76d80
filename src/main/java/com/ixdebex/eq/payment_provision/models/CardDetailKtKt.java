/*
 * Entry points that run a configuring block against a CardDetailKt.Dsl and return the built
 * DataModel.CardDetail, starting either from an empty builder or from an existing message's
 * builder, plus a read of digitization details that returns null when they are unset.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Function1;
import util.internal.Intrinsics;

public final class CardDetailKtKt {

    /**
     * Builds a new {@code CardDetail} by applying {@code block} to a fresh DSL.
     */
    public static final DataModel.CardDetail _initializecardDetail(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        CardDetailKt.Dsl.Companion companion = CardDetailKt.Dsl.Companion;
        DataModel.CardDetail.Builder builder = DataModel.CardDetail.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");
        CardDetailKt.Dsl dsl = companion._create(builder);
        // The block runs before _build, so every setter it calls on the DSL ends up in the result;
        // its return value is ignored.
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns a copy of {@code detail} modified by {@code block}.
     */
    public static final DataModel.CardDetail copy(DataModel.CardDetail detail, Function1 block) {
        Intrinsics.checkNotNullParameter(detail, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        CardDetailKt.Dsl.Companion companion = CardDetailKt.Dsl.Companion;
        // Starts from the current field values of detail, so fields the block does not touch keep
        // them.
        DataModel.CardDetail.Builder builder = detail.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        CardDetailKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final DataModel.DigitizationDetails getDigitizationDetailsOrNull(DataModel.CardDetailOrBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // Gives null when digitization details were never set, instead of the getter's result for
        // an unset field.
        return builder.hasDigitizationDetails() ? builder.getDigitizationDetails() : null;
    }
}
