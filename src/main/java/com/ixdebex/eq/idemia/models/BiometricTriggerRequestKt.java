/*
 * Gives a block typed access to a BiometricTriggerRequest builder with four string fields: title,
 * subtitle, description and OK button text. Unlike the authentication request Dsl classes, it has
 * no authentication type or transaction id. Companion._create wraps a builder, the block edits it
 * through accessor methods that all act on that one builder, and _build is called last to produce
 * the message.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class BiometricTriggerRequestKt {
  public static final BiometricTriggerRequestKt INSTANCE = new BiometricTriggerRequestKt();

  private BiometricTriggerRequestKt() {
  }

  public static final class Dsl {
    public static final Dsl.Companion Companion = new Dsl.Companion(null);

    /**
     * Every accessor reads or writes this builder directly; nothing is buffered in the Dsl.
     */
    private final DataModel.BiometricTriggerRequest.Builder _builder;

    private Dsl(DataModel.BiometricTriggerRequest.Builder _builder) {
      this._builder = _builder;
    }

    // Used by Companion._create; the marker argument is never read.
    public Dsl(DataModel.BiometricTriggerRequest.Builder builder, CipherState marker) {
      this(builder);
    }

    public final DataModel.BiometricTriggerRequest _build() {
      DataModel.BiometricTriggerRequest _value = this._builder.build();
      checkNotNullExpressionValue(_value, "_builder.build()");
      return _value;
    }

    /**
     * The getter result goes through checkNotNullExpressionValue, labelled with the builder call,
     * before being returned; the same pattern repeats for subTitle, description and okButton.
     */
    public final String getTitle() {
      String _value = this._builder.getTitle();
      checkNotNullExpressionValue(_value, "_builder.getTitle()");
      return _value;
    }

    /**
     * value goes through checkNotNullParameter before the builder is changed.
     */
    public final void setTitle(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setTitle(value);
    }

    /**
     * Takes no argument and delegates to the builder's clearTitle.
     */
    public final void clearTitle() {
      this._builder.clearTitle();
    }

    public final String getSubTitle() {
      String _value = this._builder.getSubTitle();
      checkNotNullExpressionValue(_value, "_builder.getSubTitle()");
      return _value;
    }

    public final void setSubTitle(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setSubTitle(value);
    }

    public final void clearSubTitle() {
      this._builder.clearSubTitle();
    }

    public final String getDescription() {
      String _value = this._builder.getDescription();
      checkNotNullExpressionValue(_value, "_builder.getDescription()");
      return _value;
    }

    public final void setDescription(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setDescription(value);
    }

    public final void clearDescription() {
      this._builder.clearDescription();
    }

    public final String getOkButton() {
      String _value = this._builder.getOkButton();
      checkNotNullExpressionValue(_value, "_builder.getOkButton()");
      return _value;
    }

    public final void setOkButton(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setOkButton(value);
    }

    public final void clearOkButton() {
      this._builder.clearOkButton();
    }

    public static final class Companion {
      private Companion() {
      }

      // The marker argument is never read.
      public Companion(CipherState marker) {
        this();
      }

      /**
       * builder is checked and then wrapped as-is, not copied, so changes made through the
       * returned Dsl go to the caller's builder.
       */
      public final BiometricTriggerRequestKt.Dsl _create(DataModel.BiometricTriggerRequest.Builder builder) {
        checkNotNullParameter(builder, "builder");
        return new BiometricTriggerRequestKt.Dsl(builder, null);
      }
    }
  }
}
