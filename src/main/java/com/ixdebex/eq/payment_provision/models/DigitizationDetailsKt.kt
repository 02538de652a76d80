/*
 * Builds and edits immutable DataModel.DigitizationDetails messages, whose only field is the
 * repeated items list of DigitizationDetail. digitizationDetails and copy wrap a builder in Dsl,
 * run the block and build once. Reads of items go through a DslList wrapped around the builder's
 * list. Every change goes through the extension functions on that DslList, and each of them
 * forwards to the builder.
 */
package com.ixdebex.eq.payment_provision.models

@kotlin.jvm.JvmName("-initializedigitizationDetails")
inline fun digitizationDetails(block: com.ixdebex.eq.payment_provision.models.DigitizationDetailsKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails =
  com.ixdebex.eq.payment_provision.models.DigitizationDetailsKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails.newBuilder()).apply { block() }._build()
object DigitizationDetailsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ItemsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * The ItemsProxy type argument ties this DslList to the items field, so the add, plusAssign,
      * set and clear extensions below resolve only on it. They do not apply to a list of the same
      * element type from another field. A new DslList is made on each read.
      */
     val items: com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getItemsList()
      )
    /**
     * @param value The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addItems")
    fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>.add(value: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail) {
      // Appends at the end, so items.add(a) followed by items.add(b) gives a list with a at index
      // 0 and b at index 1.
      _builder.addItems(value)
    }
    /**
     * @param value The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignItems")
    inline operator fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>.plusAssign(value: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail) {
      add(value)
    }
    /**
     * @param values The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllItems")
    fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>.addAll(values: kotlin.collections.Iterable<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail>) {
      // Appends values in iteration order after the existing entries: with one item already
      // present, addAll(listOf(b, c)) leaves three items.
      _builder.addAllItems(values)
    }
    /**
     * @param values The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllItems")
    inline operator fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>.plusAssign(values: kotlin.collections.Iterable<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail>) {
      // items += listOf(b, c) picks this overload because the argument is an Iterable, whereas
      // items += b picks the single-element overload above.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The items to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setItems")
    operator fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>.set(index: kotlin.Int, value: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail) {
      // Replaces the element at index in place without changing the list size. The index must lie
      // within the current list, for example 0 or 1 for a two-item list.
      _builder.setItems(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearItems")
    fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail, ItemsProxy>.clear() {
      // Removes every item from the builder, so the next add places its value at index 0.
      _builder.clearItems()
    }

  }
}
@kotlin.jvm.JvmSynthetic
inline fun com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails.copy(block: com.ixdebex.eq.payment_provision.models.DigitizationDetailsKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails =
  com.ixdebex.eq.payment_provision.models.DigitizationDetailsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
