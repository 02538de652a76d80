/*
 * Creates or copies ErrorDetail messages by passing a Dsl around a builder to the block and then
 * calling _build on it.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class ErrorDetailKtKt {
  /**
   * Starts from an empty newBuilder(); fields the block does not set keep the builder's starting
   * values.
   */
  public static final DataModel.ErrorDetail _initializeerrorDetail(Block block) {
    checkNotNullParameter(block, "block");
    ErrorDetailKt.Dsl.Companion companion = ErrorDetailKt.Dsl.Companion;
    DataModel.ErrorDetail.Builder newBuilder = DataModel.ErrorDetail.newBuilder();
    checkNotNullExpressionValue(newBuilder, "newBuilder()");
    ErrorDetailKt.Dsl _dsl = companion._create(newBuilder);
    block.invoke(_dsl);
    return _dsl._build();
  }

  /**
   * detail is the receiver, hence the "<this>" label; its toBuilder() result seeds the Dsl before
   * the block runs.
   */
  public static final DataModel.ErrorDetail copy(DataModel.ErrorDetail detail,
      Block block) {
    checkNotNullParameter(detail, "<this>");
    checkNotNullParameter(block, "block");
    ErrorDetailKt.Dsl.Companion companion = ErrorDetailKt.Dsl.Companion;
    DataModel.ErrorDetail.Builder builder = detail.toBuilder();
    checkNotNullExpressionValue(builder, "this.toBuilder()");
    ErrorDetailKt.Dsl _dsl = companion._create(builder);
    block.invoke(_dsl);
    return _dsl._build();
  }
}
