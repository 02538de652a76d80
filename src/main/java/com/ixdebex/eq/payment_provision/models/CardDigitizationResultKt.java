/*
 * Lets callers read, set, test and clear the fields of a CardDigitizationResult one at a time
 * through a Dsl that wraps a single builder. The fields are the success flag, the status (as a
 * DigitalCardStatus or as its number) and the nested digitization detail. Callers get a Dsl from
 * Companion._create, change fields in any order, and finish with _build, which is the sequence the
 * helpers in CardDigitizationResultKtKt follow.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.CipherState;
import util.internal.ResponseParser;

public final class CardDigitizationResultKt {
  public static final CardDigitizationResultKt INSTANCE = new CardDigitizationResultKt();

  private CardDigitizationResultKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);

    /**
     * Every accessor reads or changes this one builder, so a value set earlier in a block is what
     * later getters and _build see.
     */
    private final DataModel.CardDigitizationResult.Builder _builder;

    public Dsl(DataModel.CardDigitizationResult.Builder builder, CipherState cipherState) {
      this(builder);
    }

    /**
     * Call this after the last set or clear, because the result is built from the builder as it
     * stands at this moment.
     */
    public final DataModel.CardDigitizationResult _build() {
      DataModel.CardDigitizationResult result = this._builder.build();
      ResponseParser.d(result, "_builder.build()");
      return result;
    }

    public final void clearDigitizationDetail() {
      this._builder.clearDigitizationDetail();
    }

    public final void clearStatus() {
      this._builder.clearStatus();
    }

    public final void clearSuccess() {
      this._builder.clearSuccess();
    }

    public final DataModel.DigitizationDetail getDigitizationDetail() {
      DataModel.DigitizationDetail digitizationDetail = this._builder.getDigitizationDetail();
      ResponseParser.d(digitizationDetail, "_builder.getDigitizationDetail()");
      return digitizationDetail;
    }

    /**
     * Reads the builder of the Dsl it is given, not this one's, and returns null instead of a
     * detail when that builder has no detail set.
     */
    public final DataModel.DigitizationDetail getDigitizationDetailOrNull(Dsl dsl) {
      ResponseParser.e(dsl, "<this>");
      return CardDigitizationResultKtKt.getDigitizationDetailOrNull(dsl._builder);
    }

    public final DataModel.DigitalCardStatus getStatus() {
      DataModel.DigitalCardStatus status = this._builder.getStatus();
      ResponseParser.d(status, "_builder.getStatus()");
      return status;
    }

    public final int getStatusValue() {
      return this._builder.getStatusValue();
    }

    public final boolean getSuccess() {
      return this._builder.getSuccess();
    }

    /**
     * Use this, or getDigitizationDetailOrNull, when a set detail must be told apart from an unset
     * one.
     */
    public final boolean hasDigitizationDetail() {
      return this._builder.hasDigitizationDetail();
    }

    public final void setDigitizationDetail(DataModel.DigitizationDetail value) {
      ResponseParser.e(value, "value");
      this._builder.setDigitizationDetail(value);
    }

    public final void setStatus(DataModel.DigitalCardStatus value) {
      ResponseParser.e(value, "value");
      this._builder.setStatus(value);
    }

    /**
     * Sets the status by its number rather than by a DigitalCardStatus; getStatusValue reads it
     * back the same way.
     */
    public final void setStatusValue(int value) {
      this._builder.setStatusValue(value);
    }

    public final void setSuccess(boolean value) {
      this._builder.setSuccess(value);
    }

    private Dsl(DataModel.CardDigitizationResult.Builder builder) {
      this._builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState cipherState) {
        this();
      }

      private Companion() {
      }

      /**
       * Stores the builder it is given, not a copy, so the caller and the Dsl act on one shared
       * builder.
       */
      public final Dsl _create(DataModel.CardDigitizationResult.Builder builder) {
        ResponseParser.e(builder, "builder");
        return new Dsl(builder, null);
      }
    }
  }
}
