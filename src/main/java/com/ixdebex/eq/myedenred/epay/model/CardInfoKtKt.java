/*
 * Builds a CardInfo by running a caller's block against a Dsl, either from an empty builder or
 * from an existing message. The steps run in a fixed order (wrap the builder, invoke the block,
 * build), so the result holds every edit the block made.
 */
package com.ixdebex.eq.myedenred.epay.model;

import kotlin.jvm.functions.Function1;

public final class CardInfoKtKt {
    public static final FlutterChannelModel.CardInfo _initializecardInfo(Function1 block) {
        CardInfoKt.Dsl.Companion companion = CardInfoKt.Dsl.Companion;
        FlutterChannelModel.CardInfo.Builder builder = FlutterChannelModel.CardInfo.newBuilder();
        CardInfoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Starts from info.toBuilder(), so any field the block leaves alone keeps info's value.
     */
    public static final FlutterChannelModel.CardInfo copy(FlutterChannelModel.CardInfo info, Function1 block) {
        CardInfoKt.Dsl.Companion companion = CardInfoKt.Dsl.Companion;
        FlutterChannelModel.CardInfo.Builder builder = info.toBuilder();
        CardInfoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
