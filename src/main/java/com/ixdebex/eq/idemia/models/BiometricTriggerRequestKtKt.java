/*
 * Creates and copies BiometricTriggerRequest messages: each function gets a builder, wraps it in a
 * Dsl through Companion._create, lets the block set fields, then calls _build.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class BiometricTriggerRequestKtKt {
  /**
   * The block must use the Dsl it is given during invoke; the message is built right after the
   * block returns.
   */
  public static final DataModel.BiometricTriggerRequest _initializebiometricTriggerRequest(
      Block block) {
    checkNotNullParameter(block, "block");
    BiometricTriggerRequestKt.Dsl.Companion companion = BiometricTriggerRequestKt.Dsl.Companion;
    DataModel.BiometricTriggerRequest.Builder newBuilder = DataModel.BiometricTriggerRequest.newBuilder();
    checkNotNullExpressionValue(newBuilder, "newBuilder()");
    BiometricTriggerRequestKt.Dsl _dsl = companion._create(newBuilder);
    block.invoke(_dsl);
    return _dsl._build();
  }

  /**
   * Seeding from request.toBuilder() means the block only sets fields that should differ from
   * request.
   */
  public static final DataModel.BiometricTriggerRequest copy(
      DataModel.BiometricTriggerRequest request,
      Block block) {
    checkNotNullParameter(request, "<this>");
    checkNotNullParameter(block, "block");
    BiometricTriggerRequestKt.Dsl.Companion companion = BiometricTriggerRequestKt.Dsl.Companion;
    DataModel.BiometricTriggerRequest.Builder builder = request.toBuilder();
    checkNotNullExpressionValue(builder, "this.toBuilder()");
    BiometricTriggerRequestKt.Dsl _dsl = companion._create(builder);
    block.invoke(_dsl);
    return _dsl._build();
  }
}
