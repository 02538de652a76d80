/*
 * Builds an UpdateCardInfoRequest by running a caller's block on a Dsl, starting either empty or
 * from an existing request. It also gives a null-returning read of the nested card info.
 */
package com.ixdebex.eq.myedenred.epay.model;

import kotlin.jvm.functions.Function1;

public final class UpdateCardInfoRequestKtKt {
    /**
     * Starts from newBuilder(), so card id and card info are unset unless the block sets them.
     */
    public static final FlutterChannelModel.UpdateCardInfoRequest _initializeupdateCardInfoRequest(Function1 block) {
        UpdateCardInfoRequestKt.Dsl.Companion companion = UpdateCardInfoRequestKt.Dsl.Companion;
        FlutterChannelModel.UpdateCardInfoRequest.Builder builder = FlutterChannelModel.UpdateCardInfoRequest.newBuilder();
        UpdateCardInfoRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Starts from request.toBuilder(), so untouched fields keep request's values.
     */
    public static final FlutterChannelModel.UpdateCardInfoRequest copy(FlutterChannelModel.UpdateCardInfoRequest request,
            Function1 block) {
        UpdateCardInfoRequestKt.Dsl.Companion companion = UpdateCardInfoRequestKt.Dsl.Companion;
        FlutterChannelModel.UpdateCardInfoRequest.Builder builder = request.toBuilder();
        UpdateCardInfoRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns null when card info is unset, and the stored CardInfo otherwise. The OrBuilder type
     * accepts both a built request and a builder.
     */
    public static final FlutterChannelModel.CardInfo getCardInfoOrNull(FlutterChannelModel.UpdateCardInfoRequestOrBuilder builder) {
        return builder.hasCardInfo() ? builder.getCardInfo() : null;
    }
}
