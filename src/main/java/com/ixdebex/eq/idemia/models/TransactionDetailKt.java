/*
 * Wraps a DataModel.TransactionDetail.Builder in a Dsl for two status fields, a transaction id, a
 * description and a roaming flag. Every accessor forwards to the single builder stored at
 * construction. The two statuses can be read and written either as DataModel.StatusType or as a
 * raw int, and both forms go to the same builder. The status fields and the description also
 * expose has* queries, while the transaction id and roaming flag do not. Helpers in
 * TransactionDetailKtKt get a Dsl from Companion._create, let a block write to it, and then call
 * _build.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;
import util.runtime.ResponseParser;

public final class TransactionDetailKt {
  public static final TransactionDetailKt INSTANCE = new TransactionDetailKt();

  private TransactionDetailKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);
    /**
     * Final; the Dsl works on the caller's builder directly and never swaps it.
     */
    private final DataModel.TransactionDetail.Builder _builder;

    // The marker argument is unused; it only tells this public constructor apart from the private one.
    public Dsl(DataModel.TransactionDetail.Builder builder, CipherState marker) {
      this(builder);
    }

    /**
     * Builds from the current builder state and passes the result to
     * ResponseParser.checkExpressionValue before returning it.
     */
    public final DataModel.TransactionDetail _build() {
      DataModel.TransactionDetail detail = _builder.build();
      ResponseParser.checkExpressionValue(detail, "_builder.build()");
      return detail;
    }

    /**
     * The int form reaches the builder with no check, while setBiometricAuthenticationFactorStatus
     * below checks its argument under "value" first.
     */
    public final int getBiometricAuthenticationFactorStatusValue() {
      return _builder.getBiometricAuthenticationFactorStatusValue();
    }

    public final void setBiometricAuthenticationFactorStatusValue(int value) {
      _builder.setBiometricAuthenticationFactorStatusValue(value);
    }

    public final void clearBiometricAuthenticationFactorStatus() {
      _builder.clearBiometricAuthenticationFactorStatus();
    }

    public final DataModel.StatusType getBiometricAuthenticationFactorStatus() {
      DataModel.StatusType _v = _builder.getBiometricAuthenticationFactorStatus();
      ResponseParser.checkExpressionValue(_v, "_builder.getBiometricAuthenticationFactorStatus()");
      return _v;
    }

    /**
     * A StatusType argument is checked, then handed to the builder's typed setter.
     */
    public final void setBiometricAuthenticationFactorStatus(DataModel.StatusType value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setBiometricAuthenticationFactorStatus(value);
    }

    /**
     * Answers from the builder, so the result reflects any set or clear made earlier through this
     * Dsl.
     */
    public final boolean hasBiometricAuthenticationFactorStatus() {
      return _builder.hasBiometricAuthenticationFactorStatus();
    }

    /**
     * Same pairing as the biometric status: the raw int and the typed getter below both read from
     * the builder.
     */
    public final int getPinAuthenticationFactorStatusValue() {
      return _builder.getPinAuthenticationFactorStatusValue();
    }

    public final void setPinAuthenticationFactorStatusValue(int value) {
      _builder.setPinAuthenticationFactorStatusValue(value);
    }

    public final void clearPinAuthenticationFactorStatus() {
      _builder.clearPinAuthenticationFactorStatus();
    }

    public final DataModel.StatusType getPinAuthenticationFactorStatus() {
      DataModel.StatusType _v = _builder.getPinAuthenticationFactorStatus();
      ResponseParser.checkExpressionValue(_v, "_builder.getPinAuthenticationFactorStatus()");
      return _v;
    }

    public final void setPinAuthenticationFactorStatus(DataModel.StatusType value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setPinAuthenticationFactorStatus(value);
    }

    /**
     * Forwarded as is; clearPinAuthenticationFactorStatus above goes to the same builder.
     */
    public final boolean hasPinAuthenticationFactorStatus() {
      return _builder.hasPinAuthenticationFactorStatus();
    }

    public final void clearTransactionId() {
      _builder.clearTransactionId();
    }

    public final String getTransactionId() {
      String _v = _builder.getTransactionId();
      ResponseParser.checkExpressionValue(_v, "_builder.getTransactionId()");
      return _v;
    }

    public final void setTransactionId(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setTransactionId(value);
    }

    public final void clearDescription() {
      _builder.clearDescription();
    }

    public final String getDescription() {
      String _v = _builder.getDescription();
      ResponseParser.checkExpressionValue(_v, "_builder.getDescription()");
      return _v;
    }

    public final void setDescription(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setDescription(value);
    }

    /**
     * The description is one of the fields with a has query; there is no hasTransactionId.
     */
    public final boolean hasDescription() {
      return _builder.hasDescription();
    }

    public final void clearIsRoaming() {
      _builder.clearIsRoaming();
    }

    /**
     * A primitive boolean, so there is no null check in either direction, unlike the String and
     * enum accessors.
     */
    public final boolean getIsRoaming() {
      return _builder.getIsRoaming();
    }

    public final void setIsRoaming(boolean value) {
      _builder.setIsRoaming(value);
    }

    private Dsl(DataModel.TransactionDetail.Builder builder) {
      _builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState marker) {
        this();
      }

      /**
       * Checks the builder under "builder", then builds the Dsl through the public constructor
       * with a null marker.
       */
      public final Dsl _create(DataModel.TransactionDetail.Builder _builder) {
        ResponseParser.checkParameter(_builder, "builder");
        return new Dsl(_builder, null);
      }

      private Companion() {
      }
    }
  }
}
