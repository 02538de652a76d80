/*
 * Builds AuthenticationFactor messages by handing a Dsl to a block:
 * _initializeauthenticationFactor starts from an empty builder and copy starts from an existing
 * message's builder, and both then run the block and call _build.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class AuthenticationFactorKtKt {
  /**
   * The block runs before _build, so every change it makes through the Dsl lands in the returned
   * message.
   */
  public static final DataModel.AuthenticationFactor _initializeauthenticationFactor(Block block) {
    checkNotNullParameter(block, "block");
    AuthenticationFactorKt.Dsl.Companion companion = AuthenticationFactorKt.Dsl.Companion;
    DataModel.AuthenticationFactor.Builder newBuilder = DataModel.AuthenticationFactor.newBuilder();
    checkNotNullExpressionValue(newBuilder, "newBuilder()");
    AuthenticationFactorKt.Dsl _dsl = companion._create(newBuilder);
    block.invoke(_dsl);
    return _dsl._build();
  }

  /**
   * Fields the block leaves alone keep whatever factor.toBuilder() carried over.
   */
  public static final DataModel.AuthenticationFactor copy(DataModel.AuthenticationFactor factor,
      Block block) {
    checkNotNullParameter(factor, "<this>");
    checkNotNullParameter(block, "block");
    AuthenticationFactorKt.Dsl.Companion companion = AuthenticationFactorKt.Dsl.Companion;
    DataModel.AuthenticationFactor.Builder builder = factor.toBuilder();
    checkNotNullExpressionValue(builder, "this.toBuilder()");
    AuthenticationFactorKt.Dsl _dsl = companion._create(builder);
    block.invoke(_dsl);
    return _dsl._build();
  }
}
