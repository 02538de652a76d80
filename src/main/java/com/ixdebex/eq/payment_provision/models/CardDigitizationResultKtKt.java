/*
 * Builds a CardDigitizationResult by running a caller's Block against a Dsl, starting either from
 * an empty builder or from the builder of an existing result, and finishing with _build. A third
 * helper returns the nested digitization detail, or null when it is not set.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Block;
import util.internal.ResponseParser;

public final class CardDigitizationResultKtKt {
  public static final DataModel.CardDigitizationResult _initializecardDigitizationResult(Block block) {
    ResponseParser.e(block, "block");
    CardDigitizationResultKt.Dsl.Companion companion = CardDigitizationResultKt.Dsl.Companion;
    DataModel.CardDigitizationResult.Builder builder = DataModel.CardDigitizationResult.newBuilder();
    ResponseParser.d(builder, "newBuilder()");
    CardDigitizationResultKt.Dsl dsl = companion._create(builder);
    // The block must run before _build so that every field it sets through the Dsl is in the
    // returned result.
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.CardDigitizationResult copy(DataModel.CardDigitizationResult cardDigitizationResult, Block block) {
    ResponseParser.e(cardDigitizationResult, "<this>");
    ResponseParser.e(block, "block");
    CardDigitizationResultKt.Dsl.Companion companion = CardDigitizationResultKt.Dsl.Companion;
    // Starts from the existing result's fields, so the block only has to change what differs.
    DataModel.CardDigitizationResult.Builder builder = cardDigitizationResult.toBuilder();
    ResponseParser.d(builder, "this.toBuilder()");
    CardDigitizationResultKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.DigitizationDetail getDigitizationDetailOrNull(DataModel.CardDigitizationResultOrBuilder cardDigitizationResultOrBuilder) {
    ResponseParser.e(cardDigitizationResultOrBuilder, "<this>");
    // Works on a built result or on a builder, because both are CardDigitizationResultOrBuilder.
    return cardDigitizationResultOrBuilder.hasDigitizationDetail() ? cardDigitizationResultOrBuilder.getDigitizationDetail() : null;
  }
}
