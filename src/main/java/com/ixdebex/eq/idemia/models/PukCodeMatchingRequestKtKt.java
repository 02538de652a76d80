/*
 * Produces PukCodeMatchingRequest messages by running a caller's Block against a
 * PukCodeMatchingRequestKt.Dsl. One function starts from newBuilder; copy starts from an existing
 * request's toBuilder. Both obtain the Dsl from Companion._create and return its _build() once the
 * block finishes.
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;
import util.runtime.ResponseParser;

public final class PukCodeMatchingRequestKtKt {
  /**
   * The block is checked under "block" before any builder is created.
   */
  public static final DataModel.PukCodeMatchingRequest _initializepukCodeMatchingRequest(Block block) {
    ResponseParser.checkParameter(block, "block");
    PukCodeMatchingRequestKt.Dsl.Companion companion = PukCodeMatchingRequestKt.Dsl.Companion;
    DataModel.PukCodeMatchingRequest.Builder builder = DataModel.PukCodeMatchingRequest.newBuilder();
    ResponseParser.checkExpressionValue(builder, "newBuilder()");
    PukCodeMatchingRequestKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  /**
   * The receiver is checked under "<this>" and then the block. The new request keeps the
   * receiver's code and transaction id unless the block changes them.
   */
  public static final com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest copy(com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest request, Block block) {
    ResponseParser.checkParameter(request, "<this>");
    ResponseParser.checkParameter(block, "block");
    PukCodeMatchingRequestKt.Dsl.Companion companion = PukCodeMatchingRequestKt.Dsl.Companion;
    DataModel.PukCodeMatchingRequest.Builder builder = request.toBuilder();
    ResponseParser.checkExpressionValue(builder, "this.toBuilder()");
    PukCodeMatchingRequestKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
