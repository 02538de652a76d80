/*
 * Builds a DigitizationDetails message by running a Block against its Dsl, starting either empty
 * or from an existing message's items.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Block;
import util.internal.ResponseParser;

public final class DigitizationDetailsKtKt {
  public static final DataModel.DigitizationDetails _initializedigitizationDetails(Block block) {
    ResponseParser.e(block, "block");
    DigitizationDetailsKt.Dsl.Companion companion = DigitizationDetailsKt.Dsl.Companion;
    DataModel.DigitizationDetails.Builder builder = DataModel.DigitizationDetails.newBuilder();
    ResponseParser.d(builder, "newBuilder()");
    DigitizationDetailsKt.Dsl dsl = companion._create(builder);
    // The block adds its items through the Dsl before _build; for example, two addItems calls on
    // an empty builder give a list of two.
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.DigitizationDetails copy(DataModel.DigitizationDetails digitizationDetails, Block block) {
    ResponseParser.e(digitizationDetails, "<this>");
    ResponseParser.e(block, "block");
    DigitizationDetailsKt.Dsl.Companion companion = DigitizationDetailsKt.Dsl.Companion;
    // Keeps the existing items, so items added in the block come in addition to the ones already
    // present.
    DataModel.DigitizationDetails.Builder builder = digitizationDetails.toBuilder();
    ResponseParser.d(builder, "this.toBuilder()");
    DigitizationDetailsKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
