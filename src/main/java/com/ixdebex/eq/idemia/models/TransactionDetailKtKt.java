/*
 * Builds TransactionDetail messages by running a caller's Block against TransactionDetailKt.Dsl.
 * The initializer starts from newBuilder, while copy starts from an existing detail's toBuilder.
 * Both return _build() after the block has run.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;
import util.runtime.ResponseParser;

public final class TransactionDetailKtKt {
  /**
   * Fields the block never touches keep the starting values of newBuilder.
   */
  public static final DataModel.TransactionDetail _initializetransactionDetail(Block block) {
    ResponseParser.checkParameter(block, "block");
    TransactionDetailKt.Dsl.Companion companion = TransactionDetailKt.Dsl.Companion;
    DataModel.TransactionDetail.Builder builder = DataModel.TransactionDetail.newBuilder();
    ResponseParser.checkExpressionValue(builder, "newBuilder()");
    TransactionDetailKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  /**
   * The receiver is checked under "<this>". The copy starts from all of its fields, including both
   * statuses and the roaming flag.
   */
  public static final com.ixdebex.eq.idemia.models.DataModel.TransactionDetail copy(com.ixdebex.eq.idemia.models.DataModel.TransactionDetail detail, Block block) {
    ResponseParser.checkParameter(detail, "<this>");
    ResponseParser.checkParameter(block, "block");
    TransactionDetailKt.Dsl.Companion companion = TransactionDetailKt.Dsl.Companion;
    DataModel.TransactionDetail.Builder builder = detail.toBuilder();
    ResponseParser.checkExpressionValue(builder, "this.toBuilder()");
    TransactionDetailKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
