/*
 * Produces BiometricAuthenticationFactorRequest messages through the Dsl. Both functions check
 * their arguments, obtain a builder, wrap it with Companion._create, run the block on the wrapper
 * and return _dsl._build(); they differ only in where the builder comes from.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class BiometricAuthenticationFactorRequestKtKt {
  /**
   * Starts from newBuilder(), so a block that sets nothing yields a message with only the
   * builder's starting values.
   */
  public static final DataModel.BiometricAuthenticationFactorRequest _initializebiometricAuthenticationFactorRequest(
      Block block) {
    checkNotNullParameter(block, "block");
    BiometricAuthenticationFactorRequestKt.Dsl.Companion companion = BiometricAuthenticationFactorRequestKt.Dsl.Companion;
    DataModel.BiometricAuthenticationFactorRequest.Builder newBuilder = DataModel.BiometricAuthenticationFactorRequest.newBuilder();
    checkNotNullExpressionValue(newBuilder, "newBuilder()");
    BiometricAuthenticationFactorRequestKt.Dsl _dsl = companion._create(newBuilder);
    block.invoke(_dsl);
    return _dsl._build();
  }

  /**
   * Starts from request.toBuilder(), making this the way to derive an edited request from an
   * existing one.
   */
  public static final DataModel.BiometricAuthenticationFactorRequest copy(
      DataModel.BiometricAuthenticationFactorRequest request,
      Block block) {
    checkNotNullParameter(request, "<this>");
    checkNotNullParameter(block, "block");
    BiometricAuthenticationFactorRequestKt.Dsl.Companion companion = BiometricAuthenticationFactorRequestKt.Dsl.Companion;
    DataModel.BiometricAuthenticationFactorRequest.Builder builder = request.toBuilder();
    checkNotNullExpressionValue(builder, "this.toBuilder()");
    BiometricAuthenticationFactorRequestKt.Dsl _dsl = companion._create(builder);
    block.invoke(_dsl);
    return _dsl._build();
  }
}
