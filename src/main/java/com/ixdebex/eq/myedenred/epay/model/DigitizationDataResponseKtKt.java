/*
 * Builds a DigitizationDataResponse by running a caller's block on a Dsl and then building. The
 * steps run in a fixed order (wrap the builder, invoke the block, build).
 */
package com.ixdebex.eq.myedenred.epay.model;

import kotlin.jvm.functions.Function1;

public final class DigitizationDataResponseKtKt {
    /**
     * Starts from newBuilder(), so both fields hold their defaults unless the block sets them.
     */
    public static final FlutterChannelModel.DigitizationDataResponse _initializedigitizationDataResponse(Function1 block) {
        DigitizationDataResponseKt.Dsl.Companion companion = DigitizationDataResponseKt.Dsl.Companion;
        FlutterChannelModel.DigitizationDataResponse.Builder builder = FlutterChannelModel.DigitizationDataResponse.newBuilder();
        DigitizationDataResponseKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Starts from response.toBuilder(), so a field the block leaves alone keeps response's value.
     */
    public static final FlutterChannelModel.DigitizationDataResponse copy(FlutterChannelModel.DigitizationDataResponse response,
            Function1 block) {
        DigitizationDataResponseKt.Dsl.Companion companion = DigitizationDataResponseKt.Dsl.Companion;
        FlutterChannelModel.DigitizationDataResponse.Builder builder = response.toBuilder();
        DigitizationDataResponseKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
