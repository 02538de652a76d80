/*
 * Creates RetrieveRegistrationTransactionRequest messages from a Block run against
 * RetrieveRegistrationTransactionRequestKt.Dsl. The initializer begins with newBuilder, and copy
 * begins with the toBuilder of a given request. Both wrap their builder via Companion._create,
 * invoke the block, then return the Dsl's _build().
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;
import util.runtime.ResponseParser;

public final class RetrieveRegistrationTransactionRequestKtKt {
  /**
   * The block is checked first; the Companion is read from the Dsl class's static field rather
   * than created here.
   */
  public static final DataModel.RetrieveRegistrationTransactionRequest _initializeretrieveRegistrationTransactionRequest(Block block) {
    ResponseParser.checkParameter(block, "block");
    RetrieveRegistrationTransactionRequestKt.Dsl.Companion companion = RetrieveRegistrationTransactionRequestKt.Dsl.Companion;
    DataModel.RetrieveRegistrationTransactionRequest.Builder builder = DataModel.RetrieveRegistrationTransactionRequest.newBuilder();
    ResponseParser.checkExpressionValue(builder, "newBuilder()");
    RetrieveRegistrationTransactionRequestKt.Dsl dsl = companion._create(builder);
    // Runs before _build, so every binding code write in the block is in the builder when the
    // message is built.
    block.invoke(dsl);
    return dsl._build();
  }

  /**
   * The receiver is checked under "<this>" and the block under "block". The copy keeps the
   * receiver's binding code unless the block sets or clears it.
   */
  public static final com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest copy(com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest request, Block block) {
    ResponseParser.checkParameter(request, "<this>");
    ResponseParser.checkParameter(block, "block");
    RetrieveRegistrationTransactionRequestKt.Dsl.Companion companion = RetrieveRegistrationTransactionRequestKt.Dsl.Companion;
    DataModel.RetrieveRegistrationTransactionRequest.Builder builder = request.toBuilder();
    ResponseParser.checkExpressionValue(builder, "this.toBuilder()");
    RetrieveRegistrationTransactionRequestKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
