/*
 * Builds a DigitizationDetail by applying a Block to a Dsl, either from an empty builder or from
 * one seeded with an existing detail's fields.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Block;
import util.internal.ResponseParser;

public final class DigitizationDetailKtKt {
  public static final DataModel.DigitizationDetail _initializedigitizationDetail(Block block) {
    ResponseParser.e(block, "block");
    DigitizationDetailKt.Dsl.Companion companion = DigitizationDetailKt.Dsl.Companion;
    DataModel.DigitizationDetail.Builder builder = DataModel.DigitizationDetail.newBuilder();
    ResponseParser.d(builder, "newBuilder()");
    DigitizationDetailKt.Dsl dsl = companion._create(builder);
    // The block runs first, so its set calls are part of the built detail.
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.DigitizationDetail copy(DataModel.DigitizationDetail digitizationDetail, Block block) {
    ResponseParser.e(digitizationDetail, "<this>");
    ResponseParser.e(block, "block");
    DigitizationDetailKt.Dsl.Companion companion = DigitizationDetailKt.Dsl.Companion;
    // Begins from the existing detail, so any field the block leaves alone keeps its value.
    DataModel.DigitizationDetail.Builder builder = digitizationDetail.toBuilder();
    ResponseParser.d(builder, "this.toBuilder()");
    DigitizationDetailKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
