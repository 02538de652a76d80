/*
 * Creates or copies AuthenticationFactorRequest messages: each function obtains a builder, wraps
 * it with the Dsl companion's _create, lets the block edit it, then returns _dsl._build().
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class AuthenticationFactorRequestKtKt {
  /**
   * A fresh newBuilder() means anything the block does not set is left at the builder's starting
   * state.
   */
  public static final DataModel.AuthenticationFactorRequest _initializeauthenticationFactorRequest(
      Block block) {
    checkNotNullParameter(block, "block");
    AuthenticationFactorRequestKt.Dsl.Companion companion = AuthenticationFactorRequestKt.Dsl.Companion;
    DataModel.AuthenticationFactorRequest.Builder newBuilder = DataModel.AuthenticationFactorRequest.newBuilder();
    checkNotNullExpressionValue(newBuilder, "newBuilder()");
    AuthenticationFactorRequestKt.Dsl _dsl = companion._create(newBuilder);
    block.invoke(_dsl);
    return _dsl._build();
  }

  /**
   * request is the receiver, which is why its null check uses the label "<this>"; its toBuilder()
   * result seeds the Dsl so the block only has to change what differs.
   */
  public static final DataModel.AuthenticationFactorRequest copy(
      DataModel.AuthenticationFactorRequest request,
      Block block) {
    checkNotNullParameter(request, "<this>");
    checkNotNullParameter(block, "block");
    AuthenticationFactorRequestKt.Dsl.Companion companion = AuthenticationFactorRequestKt.Dsl.Companion;
    DataModel.AuthenticationFactorRequest.Builder builder = request.toBuilder();
    checkNotNullExpressionValue(builder, "this.toBuilder()");
    AuthenticationFactorRequestKt.Dsl _dsl = companion._create(builder);
    block.invoke(_dsl);
    return _dsl._build();
  }
}
