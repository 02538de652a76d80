package com.ixdebex.eq.payment_provision.models;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f0;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.r0;
import com.google.protobuf.x;
import com.google.protobuf.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import util.ed.e0;

public final class DataModel {
  private static final com.google.protobuf.Descriptors.b
    internal_static_CardDigitizationRequest_descriptor;
  private static final
    com.google.protobuf.z
      .d internal_static_CardDigitizationRequest_fieldAccessorTable;

  /**
   * Protobuf type {@code CardDigitizationRequest}
   */
  public  static final class CardDigitizationRequest extends com.google.protobuf.z
      implements CardDigitizationRequestOrBuilder {
    /**
     * This instance is shared. getDefaultInstance, toBuilder and mergeFrom compare against it by
     * reference.
     */
    private static final CardDigitizationRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CardDigitizationRequest();
    }

    private int wallet_ = 0;
    private volatile Object nonce_ = "";
    private volatile Object nonceSignature_ = "";
    private com.google.protobuf.f0 wspCertificates_ =
        f0.h();

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not. Nothing here assigns 0, so
     * after the first call isInitialized returns true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public Builder toBuilder() {
      // The default instance has nothing to merge, so it yields a fresh builder directly.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * These assignments match the field initializers, so a new instance equals the defaults
     * regardless of initializer order.
     */
    private CardDigitizationRequest() {
      wallet_ = 0;
      nonce_ = "";
      nonceSignature_ = "";
      wspCertificates_ = f0.h();
    }

    public static CardDigitizationRequest parseFrom(
        com.google.protobuf.g data,
        com.google.protobuf.q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static CardDigitizationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationRequest) PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType(z.c parent) {
      return new Builder(parent);
    }

    public static CardDigitizationRequest parseFrom(
        byte[] data,
        com.google.protobuf.q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    public static CardDigitizationRequest parseFrom(InputStream input)
        throws IOException {
      return (CardDigitizationRequest) x.parseWithIOException(PARSER, input);
    }

    public static CardDigitizationRequest parseFrom(
        InputStream input,
        com.google.protobuf.q extensionRegistry)
        throws IOException {
      return (CardDigitizationRequest) x.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CardDigitizationRequest parseFrom(
        com.google.protobuf.h input)
        throws IOException {
      return (CardDigitizationRequest) x.parseWithIOException(PARSER, input);
    }

    public static CardDigitizationRequest parseFrom(
        com.google.protobuf.h input,
        com.google.protobuf.q extensionRegistry)
        throws IOException {
      return (CardDigitizationRequest) x.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CardDigitizationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * <code>.ContactLessPayment wallet = 1;</code>
     * @return The enum numeric value on the wire for wallet.
     */
    @Override public int getWalletValue() {
      return wallet_;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public static final class Builder extends
        com.google.protobuf.z.b implements
        CardDigitizationRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.b
          getDescriptor() {
        return internal_static_CardDigitizationRequest_descriptor;
      }

      @Override
      public z.d
          internalGetFieldAccessorTable() {
        return internal_static_CardDigitizationRequest_fieldAccessorTable
            .d(CardDigitizationRequest.class, Builder.class);
      }

      private Builder() {

      }

      private Builder(z.c parent) {
        super(parent);
      }

      @Override
      public Builder clear() {
        super.clear();
        // Resetting the mask makes a following buildPartial copy nothing from this builder.
        bitField0_ = 0;
        wallet_ = 0;
        nonce_ = "";
        nonceSignature_ = "";
        wspCertificates_ = f0.h();
        return this;
      }

      // Overloads under the library's other builder return types delegate to the typed ones.
      public com.google.protobuf.a.a_2 clear_3() {
        return clear();
      }

      public p0.a clear_4() {
        return clear();
      }

      public q0.a clear_5() {
        return clear();
      }

      @Override
      public com.google.protobuf.Descriptors.b
          getDescriptorForType() {
        return internal_static_CardDigitizationRequest_descriptor;
      }

      @Override
      public CardDigitizationRequest getDefaultInstanceForType() {
        return CardDigitizationRequest.getDefaultInstance();
      }

      @Override
      public q0 getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
      }

      @Override
      public CardDigitizationRequest build() {
        CardDigitizationRequest result = buildPartial();
        // An uninitialized result is reported by throwing rather than returned.
        if (!result.isInitialized()) {
          throw com.google.protobuf.a.a_2.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CardDigitizationRequest buildPartial() {
        // The message is built from this builder, then only the fields whose bit is set in
        // bitField0_ are copied over. Fields never set keep the message's constructor defaults.
        // For example, after only setNonce("a"), bitField0_ is 0x2, so wallet_ stays 0 and
        // wspCertificates_ stays empty.
        CardDigitizationRequest result = new CardDigitizationRequest(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(CardDigitizationRequest result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.wallet_ = wallet_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.nonce_ = nonce_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.nonceSignature_ = nonceSignature_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // After this the built message and the builder hold the same list object. Every builder
          // method that adds or sets an element calls ensureWspCertificatesIsMutable first, and
          // clearWspCertificates assigns a new list rather than emptying this one.
          wspCertificates_.f0();
          result.wspCertificates_ = wspCertificates_;
        }
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone_5();
      }
      @Override
      public com.google.protobuf.b.a clone_2() {
        return clone();
      }
      @Override
      public p0.a clone_3() {
        return clone();
      }
      @Override
      public q0.a clone_4() {
        return clone();
      }
      @Override
      public z.b clone_5() {
        return clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.f field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public p0.a clearField(
          com.google.protobuf.Descriptors.f field) {
        return clearField_2(field);
      }
      @Override
      public Builder clearField_2(
          com.google.protobuf.Descriptors.f field) {
        return (Builder) super.clearField_2(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.k oneof) {
        return (Builder) super.clearOneof_3(oneof);
      }
      @Override
      public p0.a clearOneof_2(
          com.google.protobuf.Descriptors.k oneof) {
        return clearOneof(oneof);
      }
      @Override
      public z.b clearOneof_3(
          com.google.protobuf.Descriptors.k oneof) {
        return clearOneof(oneof);
      }
      @Override
      public p0.a setRepeatedField(
          com.google.protobuf.Descriptors.f field,
          int index, Object value) {
        return setRepeatedField_2(field, index, value);
      }
      @Override
      public Builder setRepeatedField_2(
          com.google.protobuf.Descriptors.f field,
          int index, Object value) {
        return (Builder) super.setRepeatedField_2(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.f field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public final Builder setUnknownFields(j1 unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }
      @Override
      public final Builder mergeUnknownFields(j1 unknownFields) {
        return (Builder) super.mergeUnknownFields_2(unknownFields);
      }
      @Override
      public z.b mergeUnknownFields_2(j1 unknownFields) {
        return mergeUnknownFields(unknownFields);
      }
      @Override
      public p0.a mergeFrom(com.google.protobuf.p0 other) {
        return mergeFrom_12(other);
      }
      @Override
      public Builder mergeFrom_12(com.google.protobuf.p0 other) {
        // Instances of this type take the typed field-by-field merge. Anything else is handed to
        // the superclass's mergeFrom_12.
        if (other instanceof CardDigitizationRequest) {
          return mergeFrom((CardDigitizationRequest)other);
        } else {
          super.mergeFrom_12(other);
          return this;
        }
      }

      /**
       * Scalar and string fields are taken from other only when they differ from their defaults. A
       * wallet of 0 or an empty nonce in other leaves this builder's value untouched. Certificates
       * are appended after the existing ones rather than replacing them.
       */
      public Builder mergeFrom(CardDigitizationRequest other) {
        // This is an identity check. A different instance with all default values still falls
        // through, has its unknown fields merged and fires onChanged.
        if (other == CardDigitizationRequest.getDefaultInstance()) return this;
        if (other.wallet_ != 0) {
          setWalletValue(other.getWalletValue());
        }
        if (!other.getNonce().isEmpty()) {
          nonce_ = other.nonce_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getNonceSignature().isEmpty()) {
          nonceSignature_ = other.nonceSignature_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.wspCertificates_.isEmpty()) {
          // An empty builder list adopts other's list object without copying it. Any later add or
          // set here goes through ensureWspCertificatesIsMutable, so this list is not written to
          // directly.
          if (wspCertificates_.isEmpty()) {
            wspCertificates_ = other.wspCertificates_;
            bitField0_ |= 0x00000008;
          } else {
            ensureWspCertificatesIsMutable();
            wspCertificates_.addAll(other.wspCertificates_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public com.google.protobuf.a.a_2 mergeFrom_4(
          com.google.protobuf.h input,
          com.google.protobuf.q extensionRegistry)
          throws IOException {
        return mergeFrom_22(input, extensionRegistry);
      }

      public p0.a mergeFrom(
          com.google.protobuf.h input,
          com.google.protobuf.q extensionRegistry)
          throws IOException {
        return mergeFrom_22(input, extensionRegistry);
      }

      public Builder mergeFrom_22(
          com.google.protobuf.h input,
          com.google.protobuf.q extensionRegistry)
          throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Each tag packs the field number and wire type as (field << 3) | type. For example, 8 =
          // (1 << 3) | 0 for wallet, and 18, 26 and 34 are fields 2, 3 and 4 with type 2. A tag of
          // 0 stops the loop.
          while (!done) {
            int tag = input.K();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // If wallet, nonce or nonceSignature appears more than once, the last occurrence
                // wins. Each wsp_certificates occurrence appends one element in input order.
                wallet_ = input.t();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 18: {
                nonce_ = input.J();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                nonceSignature_ = input.J();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                String s = input.J();
                ensureWspCertificatesIsMutable();
                wspCertificates_.add(s);
                break;
              } // case 34
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.m();
        } finally {
          // This runs even when parsing throws, so fields read before the failure stay in the
          // builder with their bits set.
          onChanged();
        } // finally
        return this;
      }

      /**
       * One bit per field: 0x1 wallet, 0x2 nonce, 0x4 nonceSignature, 0x8 wspCertificates. A clear
       * bit means buildPartial0 skips that field.
       */
      private int bitField0_;

      private int wallet_ = 0;
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @return The enum numeric value on the wire for wallet.
       */
      @Override public int getWalletValue() {
        return wallet_;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @param value The enum numeric value on the wire for wallet to set.
       * @return This builder for chaining.
       */
      public Builder setWalletValue(int value) {
        // Any int is accepted here, including numbers with no ContactLessPayment constant.
        // setWallet rejects null instead.
        wallet_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @return The wallet.
       */
      @Override
      public ContactLessPayment getWallet() {
        // Numbers with no matching constant come back as UNRECOGNIZED, never null. getWalletValue
        // still returns the raw number.
        ContactLessPayment result = ContactLessPayment.forNumber(wallet_);
        return result == null ? ContactLessPayment.UNRECOGNIZED : result;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @param value The wallet to set.
       * @return This builder for chaining.
       */
      public Builder setWallet(ContactLessPayment value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        wallet_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearWallet() {
        // Clearing the bit means a later build leaves wallet at the message default instead of
        // copying 0 from here.
        bitField0_ = (bitField0_ & ~0x00000001);
        wallet_ = 0;
        onChanged();
        return this;
      }

      private Object nonce_ = "";
      /**
       * <code>string nonce = 2;</code>
       * @return The nonce.
       */
      @Override
      public String getNonce() {
        // nonce_ holds either a String or a g. A g is converted once and stored back as a String,
        // so later calls return it directly.
        Object ref = nonce_;
        if (!(ref instanceof String)) {
          com.google.protobuf.g bs =
              (com.google.protobuf.g) ref;
          String s = bs.J();
          nonce_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string nonce = 2;</code>
       * @return The bytes for nonce.
       */
      @Override
      public com.google.protobuf.g
          getNonceBytes() {
        // The reverse conversion is also cached, so nonce_ keeps whichever form was requested
        // last.
        Object ref = nonce_;
        if (ref instanceof String) {
          com.google.protobuf.g b = 
              com.google.protobuf.g.n((String) ref);
          nonce_ = b;
          return b;
        } else {
          return (com.google.protobuf.g) ref;
        }
      }
      /**
       * <code>string nonce = 2;</code>
       * @param value The nonce to set.
       * @return This builder for chaining.
       */
      public Builder setNonce(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        nonce_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string nonce = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNonce() {
        // The value is reset to the default instance's nonce, and the bit is cleared so
        // buildPartial0 does not copy it.
        nonce_ = getDefaultInstance().getNonce();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string nonce = 2;</code>
       * @param value The bytes for nonce to set.
       * @return This builder for chaining.
       */
      public Builder setNonceBytes(
          com.google.protobuf.g value) {
        if (value == null) { throw new NullPointerException(); }
        CardDigitizationRequest.access$2500(value);
        nonce_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object nonceSignature_ = "";
      /**
       * <code>string nonce_signature = 3;</code>
       * @return The nonceSignature.
       */
      @Override
      public String getNonceSignature() {
        // nonceSignature_ uses the same String-or-g caching as nonce_.
        Object ref = nonceSignature_;
        if (!(ref instanceof String)) {
          com.google.protobuf.g bs =
              (com.google.protobuf.g) ref;
          String s = bs.J();
          nonceSignature_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @return The bytes for nonceSignature.
       */
      @Override
      public com.google.protobuf.g
          getNonceSignatureBytes() {
        Object ref = nonceSignature_;
        if (ref instanceof String) {
          com.google.protobuf.g b = 
              com.google.protobuf.g.n((String) ref);
          nonceSignature_ = b;
          return b;
        } else {
          return (com.google.protobuf.g) ref;
        }
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @param value The nonceSignature to set.
       * @return This builder for chaining.
       */
      public Builder setNonceSignature(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        nonceSignature_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearNonceSignature() {
        nonceSignature_ = getDefaultInstance().getNonceSignature();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @param value The bytes for nonceSignature to set.
       * @return This builder for chaining.
       */
      public Builder setNonceSignatureBytes(
          com.google.protobuf.g value) {
        if (value == null) { throw new NullPointerException(); }
        CardDigitizationRequest.access$2600(value);
        nonceSignature_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private f0 wspCertificates_ =
          f0.h();
      /**
       * When i0() is false, the list is replaced by a new f0 built from it. Bit 0x8 is set even if
       * the caller then adds nothing, so addAllWspCertificates with an empty iterable still marks
       * the field as set.
       */
      private void ensureWspCertificatesIsMutable() {
        if (!wspCertificates_.i0()) {
          wspCertificates_ = new f0(wspCertificates_);
        }
        bitField0_ |= 0x00000008;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @return A list containing the wspCertificates.
       */
      @Override
      public e0
          getWspCertificatesList() {
        // The returned list is the builder's own field object, not a separate list.
        wspCertificates_.f0();
        return wspCertificates_;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @return The count of wspCertificates.
       */
      @Override
      public int getWspCertificatesCount() {
        return wspCertificates_.size();
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param index The index of the element to return.
       * @return The wspCertificates at the given index.
       */
      @Override
      public String getWspCertificates(int index) {
        return wspCertificates_.get(index);
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param index The index of the value to return.
       * @return The bytes of the wspCertificates at the given index.
       */
      @Override
      public com.google.protobuf.g
          getWspCertificatesBytes(int index) {
        return wspCertificates_.j(index);
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param index The index to set the value at.
       * @param value The wspCertificates to set.
       * @return This builder for chaining.
       */
      public Builder setWspCertificates(
          int index, String value) {
        if (value == null) { throw new NullPointerException(); }
        ensureWspCertificatesIsMutable();
        wspCertificates_.o(index, value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param value The wspCertificates to add.
       * @return This builder for chaining.
       */
      public Builder addWspCertificates(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        ensureWspCertificatesIsMutable();
        wspCertificates_.add(value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param values The wspCertificates to add.
       * @return This builder for chaining.
       */
      public Builder addAllWspCertificates(
          Iterable<String> values) {
        // values is not checked for null here before being handed to b.a.addAll.
        ensureWspCertificatesIsMutable();
        com.google.protobuf.b.a.addAll(
            values, wspCertificates_);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearWspCertificates() {
        // A fresh list is assigned instead of emptying the current one, so a message that shares
        // the old list keeps its elements.
        wspCertificates_ =
          f0.h();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param value The bytes of the wspCertificates to add.
       * @return This builder for chaining.
       */
      public Builder addWspCertificatesBytes(
          com.google.protobuf.g value) {
        if (value == null) { throw new NullPointerException(); }
        CardDigitizationRequest.access$2700(value);
        ensureWspCertificatesIsMutable();
        wspCertificates_.j0(value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
    }
  }

  /**
   * These are the read accessors shared by the message and its Builder, so callers can read either
   * one through this type.
   */
  public interface CardDigitizationRequestOrBuilder extends
      com.google.protobuf.r0 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    p0 getDefaultInstanceForType();

    @Override
    q0 getDefaultInstanceForType_2();

    @Override
    com.google.protobuf.Descriptors.b getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.f field);

    String getInitializationErrorString();

    String getNonce();

    com.google.protobuf.g getNonceBytes();

    String getNonceSignature();

    com.google.protobuf.g getNonceSignatureBytes();

    com.google.protobuf.Descriptors.f getOneofFieldDescriptor(com.google.protobuf.Descriptors.k oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.f field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.f field);

    @Override
    j1 getUnknownFields();

    ContactLessPayment getWallet();

    int getWalletValue();

    String getWspCertificates(int index);

    com.google.protobuf.g getWspCertificatesBytes(int index);

    int getWspCertificatesCount();

    List<String> getWspCertificatesList();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.f field);

    boolean hasOneof(com.google.protobuf.Descriptors.k oneof);

    @Override
    boolean isInitialized();
  }

}
