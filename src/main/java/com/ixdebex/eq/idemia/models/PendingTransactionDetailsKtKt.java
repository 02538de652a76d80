/*
 * Creates or copies PendingTransactionDetails messages. Each function obtains a builder, wraps it
 * with Companion._create, runs the block so it can fill the transaction list through the Dsl, then
 * returns _dsl._build().
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class PendingTransactionDetailsKtKt {
  /**
   * Starts from newBuilder() rather than from an existing message.
   */
  public static final DataModel.PendingTransactionDetails _initializependingTransactionDetails(
      Block block) {
    checkNotNullParameter(block, "block");
    PendingTransactionDetailsKt.Dsl.Companion companion = PendingTransactionDetailsKt.Dsl.Companion;
    DataModel.PendingTransactionDetails.Builder newBuilder = DataModel.PendingTransactionDetails.newBuilder();
    checkNotNullExpressionValue(newBuilder, "newBuilder()");
    PendingTransactionDetailsKt.Dsl _dsl = companion._create(newBuilder);
    block.invoke(_dsl);
    return _dsl._build();
  }

  /**
   * Starts from details.toBuilder(), so the block can append to the existing transactions with
   * addList or replace them after clearList.
   */
  public static final DataModel.PendingTransactionDetails copy(DataModel.PendingTransactionDetails details,
      Block block) {
    checkNotNullParameter(details, "<this>");
    checkNotNullParameter(block, "block");
    PendingTransactionDetailsKt.Dsl.Companion companion = PendingTransactionDetailsKt.Dsl.Companion;
    DataModel.PendingTransactionDetails.Builder builder = details.toBuilder();
    checkNotNullExpressionValue(builder, "this.toBuilder()");
    PendingTransactionDetailsKt.Dsl _dsl = companion._create(builder);
    block.invoke(_dsl);
    return _dsl._build();
  }
}
