/*
 * Builds a DigitizeCardRequest by running a caller's block on a Dsl, starting either empty or from
 * an existing request. It also gives a null-returning read of the nested card info.
 */
package com.ixdebex.eq.myedenred.epay.model;

import kotlin.jvm.functions.Function1;

public final class DigitizeCardRequestKtKt {
    /**
     * Starts from newBuilder(), so card info is unset unless the block sets it.
     */
    public static final FlutterChannelModel.DigitizeCardRequest _initializedigitizeCardRequest(Function1 block) {
        DigitizeCardRequestKt.Dsl.Companion companion = DigitizeCardRequestKt.Dsl.Companion;
        FlutterChannelModel.DigitizeCardRequest.Builder builder = FlutterChannelModel.DigitizeCardRequest.newBuilder();
        DigitizeCardRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final FlutterChannelModel.DigitizeCardRequest copy(FlutterChannelModel.DigitizeCardRequest request,
            Function1 block) {
        DigitizeCardRequestKt.Dsl.Companion companion = DigitizeCardRequestKt.Dsl.Companion;
        FlutterChannelModel.DigitizeCardRequest.Builder builder = request.toBuilder();
        DigitizeCardRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns null when card info is unset, and the stored CardInfo otherwise. The OrBuilder type
     * accepts both a built request and a builder.
     */
    public static final FlutterChannelModel.CardInfo getCardInfoOrNull(FlutterChannelModel.DigitizeCardRequestOrBuilder builder) {
        return builder.hasCardInfo() ? builder.getCardInfo() : null;
    }
}
