/*
 * Creates UpdatePushNotificationToken messages through UpdatePushNotificationTokenKt.Dsl. One path
 * starts from newBuilder, and copy starts from an existing message's toBuilder. Both wrap the
 * builder with Companion._create, invoke the caller's Block on the Dsl, and return its _build().
 */
package com.ixdebex.eq.idemia.models;

import util.functions.Block;
import util.runtime.ResponseParser;

public final class UpdatePushNotificationTokenKtKt {
  /**
   * The block is checked under "block" before the builder is made; the block's writes must finish
   * before _build runs.
   */
  public static final DataModel.UpdatePushNotificationToken _initializeupdatePushNotificationToken(Block block) {
    ResponseParser.checkParameter(block, "block");
    UpdatePushNotificationTokenKt.Dsl.Companion companion = UpdatePushNotificationTokenKt.Dsl.Companion;
    DataModel.UpdatePushNotificationToken.Builder builder = DataModel.UpdatePushNotificationToken.newBuilder();
    ResponseParser.checkExpressionValue(builder, "newBuilder()");
    UpdatePushNotificationTokenKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  /**
   * The message is checked as the receiver under "<this>". The result starts with its token type
   * and notification token, and the block overrides only what it sets.
   */
  public static final com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken copy(com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken token, Block block) {
    ResponseParser.checkParameter(token, "<this>");
    ResponseParser.checkParameter(block, "block");
    UpdatePushNotificationTokenKt.Dsl.Companion companion = UpdatePushNotificationTokenKt.Dsl.Companion;
    DataModel.UpdatePushNotificationToken.Builder builder = token.toBuilder();
    ResponseParser.checkExpressionValue(builder, "this.toBuilder()");
    UpdatePushNotificationTokenKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
