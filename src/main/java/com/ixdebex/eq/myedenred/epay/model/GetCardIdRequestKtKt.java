/*
 * Builds a GetCardIdRequest by running a caller's block on a Dsl and then building. It can start
 * from an empty builder or from an existing request.
 */
package com.ixdebex.eq.myedenred.epay.model;

import kotlin.jvm.functions.Function1;

public final class GetCardIdRequestKtKt {
    /**
     * Starts from newBuilder(), so the id list starts empty and the pan suffix at its default.
     */
    public static final FlutterChannelModel.GetCardIdRequest _initializegetCardIdRequest(Function1 block) {
        GetCardIdRequestKt.Dsl.Companion companion = GetCardIdRequestKt.Dsl.Companion;
        FlutterChannelModel.GetCardIdRequest.Builder builder = FlutterChannelModel.GetCardIdRequest.newBuilder();
        GetCardIdRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Ids already in request are kept, and addDpanIds calls in the block append after them.
     */
    public static final FlutterChannelModel.GetCardIdRequest copy(FlutterChannelModel.GetCardIdRequest request, Function1 block) {
        GetCardIdRequestKt.Dsl.Companion companion = GetCardIdRequestKt.Dsl.Companion;
        FlutterChannelModel.GetCardIdRequest.Builder builder = request.toBuilder();
        GetCardIdRequestKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
