/*
 * Wraps a CardInfo builder in a Dsl so a caller's block can set, read and clear the card holder
 * name, the PAN suffix and the nested digitization details, then turn the builder into a CardInfo
 * with _build. Only the nested details field has a has method here; the two string fields have
 * none.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.CipherState;
import util.internal.ResponseParser;

public final class CardInfoKt {
  public static final CardInfoKt INSTANCE = new CardInfoKt();

  private CardInfoKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by all accessors; a value set in one call stays in place for the next call and for
     * _build.
     */
    private final DataModel.CardInfo.Builder _builder;

    public Dsl(DataModel.CardInfo.Builder builder, CipherState cipherState) {
      this(builder);
    }

    /**
     * Reflects the builder as it is when called, so the call belongs after the last set or clear.
     */
    public final DataModel.CardInfo _build() {
      DataModel.CardInfo info = this._builder.build();
      ResponseParser.d(info, "_builder.build()");
      return info;
    }

    public final void clearCardHolderName() {
      this._builder.clearCardHolderName();
    }

    public final void clearDigitizationDetails() {
      this._builder.clearDigitizationDetails();
    }

    public final void clearPanSuffix() {
      this._builder.clearPanSuffix();
    }

    /**
     * There is no has method for this string, so this Dsl cannot tell an unset name from a set
     * one.
     */
    public final String getCardHolderName() {
      String cardHolderName = this._builder.getCardHolderName();
      ResponseParser.d(cardHolderName, "_builder.getCardHolderName()");
      return cardHolderName;
    }

    public final DataModel.DigitizationDetails getDigitizationDetails() {
      DataModel.DigitizationDetails digitizationDetails = this._builder.getDigitizationDetails();
      ResponseParser.d(digitizationDetails, "_builder.getDigitizationDetails()");
      return digitizationDetails;
    }

    public final String getPanSuffix() {
      String panSuffix = this._builder.getPanSuffix();
      ResponseParser.d(panSuffix, "_builder.getPanSuffix()");
      return panSuffix;
    }

    /**
     * This is the only presence test in this Dsl; call it before getDigitizationDetails to tell
     * set details from unset ones.
     */
    public final boolean hasDigitizationDetails() {
      return this._builder.hasDigitizationDetails();
    }

    public final void setCardHolderName(String value) {
      ResponseParser.e(value, "value");
      this._builder.setCardHolderName(value);
    }

    public final void setDigitizationDetails(DataModel.DigitizationDetails value) {
      ResponseParser.e(value, "value");
      this._builder.setDigitizationDetails(value);
    }

    public final void setPanSuffix(String value) {
      ResponseParser.e(value, "value");
      this._builder.setPanSuffix(value);
    }

    private Dsl(DataModel.CardInfo.Builder builder) {
      this._builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState cipherState) {
        this();
      }

      private Companion() {
      }

      /**
       * Wraps the given builder itself, not a copy, so changes made through the Dsl are changes to
       * that builder.
       */
      public final Dsl _create(DataModel.CardInfo.Builder builder) {
        ResponseParser.e(builder, "builder");
        return new Dsl(builder, null);
      }
    }
  }
}
