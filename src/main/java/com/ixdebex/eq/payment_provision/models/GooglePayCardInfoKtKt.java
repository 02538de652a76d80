/*
 * Provides helpers around GooglePayCardInfo. One builds a new message from an empty builder and a
 * Block, and another applies a Block to a builder taken from an existing message. Three readers
 * return each nested message, or null when it is unset, and they accept either a built message or
 * a builder through the OrBuilder type.
 */
package com.ixdebex.eq.payment_provision.models;

import util.functions.Block;
import util.internal.ResponseParser;

public final class GooglePayCardInfoKtKt {
  public static final DataModel.GooglePayCardInfo _initializegooglePayCardInfo(Block block) {
    ResponseParser.e(block, "block");
    GooglePayCardInfoKt.Dsl.Companion companion = GooglePayCardInfoKt.Dsl.Companion;
    DataModel.GooglePayCardInfo.Builder builder = DataModel.GooglePayCardInfo.newBuilder();
    ResponseParser.d(builder, "newBuilder()");
    GooglePayCardInfoKt.Dsl dsl = companion._create(builder);
    // The block runs before _build, so every nested field it sets appears in the result.
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.GooglePayCardInfo copy(DataModel.GooglePayCardInfo googlePayCardInfo, Block block) {
    ResponseParser.e(googlePayCardInfo, "<this>");
    ResponseParser.e(block, "block");
    GooglePayCardInfoKt.Dsl.Companion companion = GooglePayCardInfoKt.Dsl.Companion;
    // Starts from the existing message's fields, so only what the block changes differs in the
    // result.
    DataModel.GooglePayCardInfo.Builder builder = googlePayCardInfo.toBuilder();
    ResponseParser.d(builder, "this.toBuilder()");
    GooglePayCardInfoKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  public static final DataModel.CardDigitizationResponse getCardDigitizationResponseOrNull(DataModel.GooglePayCardInfoOrBuilder googlePayCardInfoOrBuilder) {
    ResponseParser.e(googlePayCardInfoOrBuilder, "<this>");
    // Returns null when the response is unset; for example, a GooglePayCardInfo built with only
    // setCardInfo gives null here but gives its CardInfo from getCardInfoOrNull.
    return googlePayCardInfoOrBuilder.hasCardDigitizationResponse() ? googlePayCardInfoOrBuilder.getCardDigitizationResponse() : null;
  }

  public static final DataModel.CardInfo getCardInfoOrNull(DataModel.GooglePayCardInfoOrBuilder googlePayCardInfoOrBuilder) {
    ResponseParser.e(googlePayCardInfoOrBuilder, "<this>");
    // Uses the same has-then-get check for the card info.
    return googlePayCardInfoOrBuilder.hasCardInfo() ? googlePayCardInfoOrBuilder.getCardInfo() : null;
  }

  public static final DataModel.UserProfile getUserProfileOrNull(DataModel.GooglePayCardInfoOrBuilder googlePayCardInfoOrBuilder) {
    ResponseParser.e(googlePayCardInfoOrBuilder, "<this>");
    // Uses the same has-then-get check for the user profile.
    return googlePayCardInfoOrBuilder.hasUserProfile() ? googlePayCardInfoOrBuilder.getUserProfile() : null;
  }
}
