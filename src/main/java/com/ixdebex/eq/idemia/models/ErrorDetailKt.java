/*
 * Gives a block typed access to an ErrorDetail builder holding an error type, message,
 * remaining-attempt count, locked-until value, invalidated-requested flag and stack trace.
 * Companion._create wraps the builder in a Dsl, and the block edits fields through accessors that
 * call straight into that builder. _build produces the message once the block returns.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class ErrorDetailKt {
  public static final ErrorDetailKt INSTANCE = new ErrorDetailKt();

  private ErrorDetailKt() {
  }

  public static final class Dsl {
    public static final Dsl.Companion Companion = new Dsl.Companion(null);

    /**
     * The one builder all accessors share; the Dsl keeps no other fields.
     */
    private final DataModel.ErrorDetail.Builder _builder;

    private Dsl(DataModel.ErrorDetail.Builder _builder) {
      this._builder = _builder;
    }

    // Used by Companion._create; the marker argument is never read.
    public Dsl(DataModel.ErrorDetail.Builder builder, CipherState marker) {
      this(builder);
    }

    public final DataModel.ErrorDetail _build() {
      DataModel.ErrorDetail _value = this._builder.build();
      checkNotNullExpressionValue(_value, "_builder.build()");
      return _value;
    }

    /**
     * The error type comes back as an IdemiaErrorType after a checkNotNullExpressionValue call;
     * getErrorTypeValue reads the builder's int form instead.
     */
    public final DataModel.IdemiaErrorType getErrorType() {
      DataModel.IdemiaErrorType _value = this._builder.getErrorType();
      checkNotNullExpressionValue(_value, "_builder.getErrorType()");
      return _value;
    }

    public final void setErrorType(DataModel.IdemiaErrorType value) {
      checkNotNullParameter(value, "value");
      this._builder.setErrorType(value);
    }

    public final void clearErrorType() {
      this._builder.clearErrorType();
    }

    public final int getErrorTypeValue() {
      return this._builder.getErrorTypeValue();
    }

    /**
     * This int setter has no null check since an int cannot be null, unlike setErrorType.
     */
    public final void setErrorTypeValue(int value) {
      this._builder.setErrorTypeValue(value);
    }

    public final String getMessage() {
      String _value = this._builder.getMessage();
      checkNotNullExpressionValue(_value, "_builder.getMessage()");
      return _value;
    }

    public final void setMessage(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setMessage(value);
    }

    public final void clearMessage() {
      this._builder.clearMessage();
    }

    /**
     * Primitive fields (remainAttempt, lockedUntil, invalidatedRequested) are returned and set
     * directly with no checks. No range is enforced here, so negative or zero counts pass straight
     * to the builder.
     */
    public final int getRemainAttempt() {
      return this._builder.getRemainAttempt();
    }

    public final void setRemainAttempt(int value) {
      this._builder.setRemainAttempt(value);
    }

    public final void clearRemainAttempt() {
      this._builder.clearRemainAttempt();
    }

    /**
     * lockedUntil is an int here; whatever unit it carries, no conversion happens in this Dsl.
     */
    public final int getLockedUntil() {
      return this._builder.getLockedUntil();
    }

    public final void setLockedUntil(int value) {
      this._builder.setLockedUntil(value);
    }

    public final void clearLockedUntil() {
      this._builder.clearLockedUntil();
    }

    public final boolean getInvalidatedRequested() {
      return this._builder.getInvalidatedRequested();
    }

    public final void setInvalidatedRequested(boolean value) {
      this._builder.setInvalidatedRequested(value);
    }

    public final void clearInvalidatedRequested() {
      this._builder.clearInvalidatedRequested();
    }

    /**
     * The string fields message and stackTrace follow the get-check-return pattern; their setters
     * run checkNotNullParameter first.
     */
    public final String getStackTrace() {
      String _value = this._builder.getStackTrace();
      checkNotNullExpressionValue(_value, "_builder.getStackTrace()");
      return _value;
    }

    public final void setStackTrace(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setStackTrace(value);
    }

    public final void clearStackTrace() {
      this._builder.clearStackTrace();
    }

    public static final class Companion {
      private Companion() {
      }

      // The marker argument is never read.
      public Companion(CipherState marker) {
        this();
      }

      /**
       * Returns a Dsl wrapping the given builder itself, so edits affect that builder directly.
       */
      public final ErrorDetailKt.Dsl _create(DataModel.ErrorDetail.Builder builder) {
        checkNotNullParameter(builder, "builder");
        return new ErrorDetailKt.Dsl(builder, null);
      }
    }
  }
}
