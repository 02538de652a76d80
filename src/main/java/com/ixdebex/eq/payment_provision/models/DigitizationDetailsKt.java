/*
 * Provides a Dsl over a DigitizationDetails builder whose one field is a repeated list of
 * DigitizationDetail items. getItems returns a DslList wrapping the builder's item list. The add,
 * addAll, set, clear and plus-assign methods take that DslList as their receiver but apply each
 * change to the builder itself. _build then produces the DigitizationDetails.
 */
package com.ixdebex.eq.payment_provision.models;

import java.util.List;

import util.dsl.DslList;
import util.dsl.DslListProxy;
import util.internal.CipherState;
import util.internal.ResponseParser;

public final class DigitizationDetailsKt {
  public static final DigitizationDetailsKt INSTANCE = new DigitizationDetailsKt();

  private DigitizationDetailsKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);

    /**
     * All item changes land here; the DslList receivers are not where the items are stored.
     */
    private final DataModel.DigitizationDetails.Builder _builder;

    // Marker type for the repeated items field.
    public static final class ItemsProxy extends DslListProxy {
      private ItemsProxy() {
      }
    }

    public Dsl(DataModel.DigitizationDetails.Builder builder, CipherState cipherState) {
      this(builder);
    }

    public final DataModel.DigitizationDetails _build() {
      DataModel.DigitizationDetails details = this._builder.build();
      ResponseParser.d(details, "_builder.build()");
      return details;
    }

    /**
     * Passes the whole iterable to the builder in one call; the change is made on the builder, not
     * on the DslList receiver.
     */
    public final void addAllItems(DslList dslList, Iterable values) {
      ResponseParser.e(dslList, "<this>");
      ResponseParser.e(values, "values");
      this._builder.addAllItems(values);
    }

    public final void addItems(DslList dslList, DataModel.DigitizationDetail value) {
      ResponseParser.e(dslList, "<this>");
      ResponseParser.e(value, "value");
      this._builder.addItems(value);
    }

    public final void clearItems(DslList dslList) {
      ResponseParser.e(dslList, "<this>");
      this._builder.clearItems();
    }

    /**
     * Wraps the builder's current item list in a new DslList on every call; that DslList is the
     * receiver the item methods expect.
     */
    public final DslList getItems() {
      List<DataModel.DigitizationDetail> itemsList = this._builder.getItemsList();
      ResponseParser.d(itemsList, "_builder.getItemsList()");
      return new DslList(itemsList);
    }

    /**
     * Plus-assign form that forwards to addAllItems, so both paths add items the same way.
     */
    public final void plusAssignAllItems(DslList dslList, Iterable<DataModel.DigitizationDetail> values) {
      ResponseParser.e(dslList, "<this>");
      ResponseParser.e(values, "values");
      addAllItems(dslList, values);
    }

    /**
     * Single-item plus-assign form that forwards to addItems.
     */
    public final void plusAssignItems(DslList dslList, DataModel.DigitizationDetail value) {
      ResponseParser.e(dslList, "<this>");
      ResponseParser.e(value, "value");
      addItems(dslList, value);
    }

    /**
     * Replaces the item at the zero-based index; this method does no bounds check, so an index
     * outside the list is left to the builder.
     */
    public final void setItems(DslList dslList, int index, DataModel.DigitizationDetail value) {
      ResponseParser.e(dslList, "<this>");
      ResponseParser.e(value, "value");
      this._builder.setItems(index, value);
    }

    private Dsl(DataModel.DigitizationDetails.Builder builder) {
      this._builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState cipherState) {
        this();
      }

      private Companion() {
      }

      /**
       * Wraps the given builder directly.
       */
      public final Dsl _create(DataModel.DigitizationDetails.Builder builder) {
        ResponseParser.e(builder, "builder");
        return new Dsl(builder, null);
      }
    }
  }
}
