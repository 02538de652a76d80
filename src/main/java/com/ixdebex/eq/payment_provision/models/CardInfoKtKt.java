/*
 * Creates a CardInfo from scratch, or from an existing one, by letting a Block configure a
 * CardInfoKt Dsl. It also provides a reader that returns the digitization details, or null when
 * they are not set.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Block;
import util.internal.ResponseParser;

public final class CardInfoKtKt {
  public static final DataModel.CardInfo _initializecardInfo(Block block) {
    ResponseParser.e(block, "block");
    CardInfoKt.Dsl.Companion companion = CardInfoKt.Dsl.Companion;
    DataModel.CardInfo.Builder builder = DataModel.CardInfo.newBuilder();
    ResponseParser.d(builder, "newBuilder()");
    CardInfoKt.Dsl dsl = companion._create(builder);
    // Runs the caller's configuration on the fresh builder before building.
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.CardInfo copy(DataModel.CardInfo cardInfo, Block block) {
    ResponseParser.e(cardInfo, "<this>");
    ResponseParser.e(block, "block");
    CardInfoKt.Dsl.Companion companion = CardInfoKt.Dsl.Companion;
    // Seeds the builder with the existing card's fields before the block runs.
    DataModel.CardInfo.Builder builder = cardInfo.toBuilder();
    ResponseParser.d(builder, "this.toBuilder()");
    CardInfoKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.DigitizationDetails getDigitizationDetailsOrNull(DataModel.CardInfoOrBuilder cardInfoOrBuilder) {
    ResponseParser.e(cardInfoOrBuilder, "<this>");
    // Returns null when no details were set, for example on a CardInfo whose block never called
    // setDigitizationDetails.
    return cardInfoOrBuilder.hasDigitizationDetails() ? cardInfoOrBuilder.getDigitizationDetails() : null;
  }
}
