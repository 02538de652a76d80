/*
 * Wraps a DataModel.PukCodeMatchingRequest.Builder in a Dsl that exposes get, set and clear for
 * the code and the transaction id. Each accessor forwards to the one builder stored at
 * construction. Helpers in PukCodeMatchingRequestKtKt get a Dsl through Companion._create, let the
 * caller write to it, and then call _build to turn the builder into the request.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;
import util.runtime.ResponseParser;

public final class PukCodeMatchingRequestKt {
  public static final PukCodeMatchingRequestKt INSTANCE = new PukCodeMatchingRequestKt();

  private PukCodeMatchingRequestKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);
    /**
     * Final and shared with the caller of _create; the Dsl stores no copy.
     */
    private final DataModel.PukCodeMatchingRequest.Builder _builder;

    // The marker argument is unused; it only tells this public constructor apart from the private one.
    public Dsl(DataModel.PukCodeMatchingRequest.Builder builder, CipherState marker) {
      this(builder);
    }

    /**
     * Builds from the current builder contents and passes the result to
     * ResponseParser.checkExpressionValue before returning it.
     */
    public final DataModel.PukCodeMatchingRequest _build() {
      DataModel.PukCodeMatchingRequest request = _builder.build();
      ResponseParser.checkExpressionValue(request, "_builder.build()");
      return request;
    }

    public final void clearCode() {
      _builder.clearCode();
    }

    public final String getCode() {
      String _v = _builder.getCode();
      ResponseParser.checkExpressionValue(_v, "_builder.getCode()");
      return _v;
    }

    /**
     * The string is checked under the label "value" before it reaches the builder; the transaction
     * id setter below follows the same order.
     */
    public final void setCode(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setCode(value);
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

    private Dsl(DataModel.PukCodeMatchingRequest.Builder builder) {
      _builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState marker) {
        this();
      }

      /**
       * Checks the builder under "builder" and constructs through the public constructor with a
       * null marker.
       */
      public final Dsl _create(DataModel.PukCodeMatchingRequest.Builder _builder) {
        ResponseParser.checkParameter(_builder, "builder");
        return new Dsl(_builder, null);
      }

      private Companion() {
      }
    }
  }
}
