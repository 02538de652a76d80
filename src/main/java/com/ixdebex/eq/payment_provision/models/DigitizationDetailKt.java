/*
 * Gives a Dsl over a DigitizationDetail builder with get, set and clear methods for two string
 * identifiers, DPanId and FPanId, and with _build to produce the DigitizationDetail. Neither field
 * has a has method, so callers see only the value the builder returns.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.CipherState;
import util.internal.ResponseParser;

public final class DigitizationDetailKt {
  public static final DigitizationDetailKt INSTANCE = new DigitizationDetailKt();

  private DigitizationDetailKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);

    /**
     * The single builder that all accessors act on; set and clear calls change it in place.
     */
    private final DataModel.DigitizationDetail.Builder _builder;

    public Dsl(DataModel.DigitizationDetail.Builder builder, CipherState cipherState) {
      this(builder);
    }

    /**
     * Call this after the last set or clear; the result mirrors the builder at that point.
     */
    public final DataModel.DigitizationDetail _build() {
      DataModel.DigitizationDetail detail = this._builder.build();
      ResponseParser.d(detail, "_builder.build()");
      return detail;
    }

    public final void clearDPanId() {
      this._builder.clearDPanId();
    }

    public final void clearFPanId() {
      this._builder.clearFPanId();
    }

    public final String getDPanId() {
      String dPanId = this._builder.getDPanId();
      ResponseParser.d(dPanId, "_builder.getDPanId()");
      return dPanId;
    }

    public final String getFPanId() {
      String fPanId = this._builder.getFPanId();
      ResponseParser.d(fPanId, "_builder.getFPanId()");
      return fPanId;
    }

    public final void setDPanId(String value) {
      ResponseParser.e(value, "value");
      this._builder.setDPanId(value);
    }

    public final void setFPanId(String value) {
      ResponseParser.e(value, "value");
      this._builder.setFPanId(value);
    }

    private Dsl(DataModel.DigitizationDetail.Builder builder) {
      this._builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState cipherState) {
        this();
      }

      private Companion() {
      }

      /**
       * Wraps the builder that is passed in rather than a copy of it.
       */
      public final Dsl _create(DataModel.DigitizationDetail.Builder builder) {
        ResponseParser.e(builder, "builder");
        return new Dsl(builder, null);
      }
    }
  }
}
