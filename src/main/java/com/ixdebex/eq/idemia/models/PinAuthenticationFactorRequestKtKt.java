/*
 * Builds PinAuthenticationFactorRequest messages through PinAuthenticationFactorRequestKt.Dsl,
 * either from an empty builder or from a builder taken from an existing request. Both paths get a
 * Dsl from Companion._create, run the caller's Block on it, and return dsl._build(). The block
 * must therefore make all of its writes before it returns.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;
import util.runtime.ResponseParser;

public final class PinAuthenticationFactorRequestKtKt {
  /**
   * Starts from newBuilder, so any field the block leaves alone keeps the builder's starting
   * value.
   */
  public static final DataModel.PinAuthenticationFactorRequest _initializepinAuthenticationFactorRequest(Block block) {
    ResponseParser.checkParameter(block, "block");
    PinAuthenticationFactorRequestKt.Dsl.Companion companion = PinAuthenticationFactorRequestKt.Dsl.Companion;
    DataModel.PinAuthenticationFactorRequest.Builder builder = DataModel.PinAuthenticationFactorRequest.newBuilder();
    ResponseParser.checkExpressionValue(builder, "newBuilder()");
    PinAuthenticationFactorRequestKt.Dsl dsl = companion._create(builder);
    // The Dsl is the block's only argument, and whatever invoke returns is ignored.
    block.invoke(dsl);
    return dsl._build();
  }

  /**
   * The request is the receiver, checked under "<this>". toBuilder seeds the builder with its
   * fields, so the block only sets the fields that differ.
   */
  public static final com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest copy(com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest request, Block block) {
    ResponseParser.checkParameter(request, "<this>");
    ResponseParser.checkParameter(block, "block");
    PinAuthenticationFactorRequestKt.Dsl.Companion companion = PinAuthenticationFactorRequestKt.Dsl.Companion;
    DataModel.PinAuthenticationFactorRequest.Builder builder = request.toBuilder();
    ResponseParser.checkExpressionValue(builder, "this.toBuilder()");
    PinAuthenticationFactorRequestKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
