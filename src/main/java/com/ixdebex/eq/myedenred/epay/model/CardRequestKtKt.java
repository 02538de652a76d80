/*
 * Builds a CardRequest by handing a Dsl over a builder to the caller's block and then building.
 * The block's return value is ignored; only its edits to the builder count.
 */
package com.ixdebex.eq.myedenred.epay.model;

import kotlin.jvm.functions.Function1;

public final class CardRequestKtKt {
    /**
     * Begins from newBuilder(), so a card id the block never sets stays at its default.
     */
    public static final FlutterChannelModel.CardRequest _initializecardRequest(Function1 block) {
        CardRequestKt.Dsl.Companion companion = CardRequestKt.Dsl.Companion;
        FlutterChannelModel.CardRequest.Builder builder = FlutterChannelModel.CardRequest.newBuilder();
        CardRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Begins from request.toBuilder(), so the existing card id stays unless the block changes it.
     */
    public static final FlutterChannelModel.CardRequest copy(FlutterChannelModel.CardRequest request, Function1 block) {
        CardRequestKt.Dsl.Companion companion = CardRequestKt.Dsl.Companion;
        FlutterChannelModel.CardRequest.Builder builder = request.toBuilder();
        CardRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
