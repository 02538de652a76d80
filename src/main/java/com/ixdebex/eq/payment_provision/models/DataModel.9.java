package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.r0;
import com.google.protobuf.x;
import com.google.protobuf.z;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class DataModel {
  private static final Descriptors.b
    internal_static_CardDigitizationResponse_descriptor;
  private static final z.d
      internal_static_CardDigitizationResponse_fieldAccessorTable;

  public interface CardDigitizationResultOrBuilder extends r0 {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    p0 getDefaultInstanceForType();

    @Override
    Descriptors.b getDescriptorForType();

    @Override
    Object getField(Descriptors.f field);

    String getInitializationErrorString();

    Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);

    Object getRepeatedField(Descriptors.f field, int index);

    int getRepeatedFieldCount(Descriptors.f field);

    @Override
    j1 getUnknownFields();

    @Override
    boolean hasField(Descriptors.f field);

    boolean hasOneof(Descriptors.k oneof);

    @Override
    boolean isInitialized();

    boolean getSuccess();

    DigitizationDetail getDigitizationDetail();

    DigitizationDetailOrBuilder getDigitizationDetailOrBuilder();

    boolean hasDigitizationDetail();

    int getStatusValue();

    DigitalCardStatus getStatus();
  }

  public interface DigitizationDetailOrBuilder extends r0 {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    p0 getDefaultInstanceForType();

    @Override
    Descriptors.b getDescriptorForType();

    @Override
    Object getField(Descriptors.f field);

    String getInitializationErrorString();

    Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);

    Object getRepeatedField(Descriptors.f field, int index);

    int getRepeatedFieldCount(Descriptors.f field);

    @Override
    j1 getUnknownFields();

    @Override
    boolean hasField(Descriptors.f field);

    boolean hasOneof(Descriptors.k oneof);

    @Override
    boolean isInitialized();

    String getFPanId();
    com.google.protobuf.g getFPanIdBytes();

    String getDPanId();
    com.google.protobuf.g getDPanIdBytes();
  }

  /**
   * Immutable message with three string fields numbered 1 to 3. An instance is built through
   * Builder or a parse method; DEFAULT_INSTANCE stands for the message with every field empty.
   */
  public static final class CardDigitizationResponse extends
      z implements
      CardDigitizationResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    private CardDigitizationResponse(z.b builder) {
      super(builder);
    }

    /**
     * All three fields start as empty strings, so an unset field reads as "" and never as null.
     */
    private CardDigitizationResponse() {
      authenticationData_ = "";
      encryptedPassData_ = "";
      ephemeralPublicKey_ = "";
    }

    /**
     * Creates a blank instance on demand, with every field set to "".
     */
    public Object newInstance(z.e unused) {
      return new CardDigitizationResponse();
    }

    public static final Descriptors.b
        getDescriptor() {
      return DataModel.internal_static_CardDigitizationResponse_descriptor;
    }

    @Override
    public z.d
        internalGetFieldAccessorTable() {
      return DataModel.internal_static_CardDigitizationResponse_fieldAccessorTable
          .d(
              CardDigitizationResponse.class, Builder.class);
    }

    /**
     * Field numbers are the tags written on the wire. Changing one makes data encoded earlier
     * decode into a different field or into unknown fields.
     */
    public static final int AUTHENTICATIONDATA_FIELD_NUMBER = 1;
    /**
     * Holds either a String or the value returned by getAuthenticationDataBytes. Each getter
     * stores the form it produced, so repeat calls of the same kind skip conversion. Volatile so
     * another thread sees the replaced reference.
     */
    private volatile Object authenticationData_ = "";

    @Override
    public String getAuthenticationData() {
      Object ref = authenticationData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.g bs =
            (com.google.protobuf.g) ref;
        String s = bs.J();
        authenticationData_ = s;
        return s;
      }
    }

    @Override
    public com.google.protobuf.g
        getAuthenticationDataBytes() {
      Object ref = authenticationData_;
      if (ref instanceof String) {
        com.google.protobuf.g b =
            com.google.protobuf.g.n((String) ref);
        authenticationData_ = b;
        return b;
      } else {
        return (com.google.protobuf.g) ref;
      }
    }

    public static final int ENCRYPTEDPASSDATA_FIELD_NUMBER = 2;
    private volatile Object encryptedPassData_ = "";

    @Override
    public String getEncryptedPassData() {
      Object ref = encryptedPassData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.g bs =
            (com.google.protobuf.g) ref;
        String s = bs.J();
        encryptedPassData_ = s;
        return s;
      }
    }

    @Override
    public com.google.protobuf.g
        getEncryptedPassDataBytes() {
      Object ref = encryptedPassData_;
      if (ref instanceof String) {
        com.google.protobuf.g b =
            com.google.protobuf.g.n((String) ref);
        encryptedPassData_ = b;
        return b;
      } else {
        return (com.google.protobuf.g) ref;
      }
    }

    public static final int EPHEMERALPUBLICKEY_FIELD_NUMBER = 3;
    private volatile Object ephemeralPublicKey_ = "";

    @Override
    public String getEphemeralPublicKey() {
      Object ref = ephemeralPublicKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.g bs =
            (com.google.protobuf.g) ref;
        String s = bs.J();
        ephemeralPublicKey_ = s;
        return s;
      }
    }

    @Override
    public com.google.protobuf.g
        getEphemeralPublicKeyBytes() {
      Object ref = ephemeralPublicKey_;
      if (ref instanceof String) {
        com.google.protobuf.g b =
            com.google.protobuf.g.n((String) ref);
        ephemeralPublicKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.g) ref;
      }
    }

    /**
     * -1 means not yet computed, 0 false, 1 true. This message has no checks, so the first call
     * always stores 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are not written, so a field set to "" and an unset field produce the same
      // bytes and both read back as "". Fields go out in ascending number order, with unknown
      // fields kept from parsing written last.
      if (!x.isStringEmpty(authenticationData_)) {
        x.writeString(output, 1, authenticationData_);
      }
      if (!x.isStringEmpty(encryptedPassData_)) {
        x.writeString(output, 2, encryptedPassData_);
      }
      if (!x.isStringEmpty(ephemeralPublicKey_)) {
        x.writeString(output, 3, ephemeralPublicKey_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed. The skip rules below must mirror writeTo exactly,
      // or the cached size will disagree with the bytes written.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!x.isStringEmpty(authenticationData_)) {
        size += x.computeStringSize(1, authenticationData_);
      }
      if (!x.isStringEmpty(encryptedPassData_)) {
        size += x.computeStringSize(2, encryptedPassData_);
      }
      if (!x.isStringEmpty(ephemeralPublicKey_)) {
        size += x.computeStringSize(3, ephemeralPublicKey_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // Any other type is handed to the superclass comparison instead of returning false outright.
      if (!(obj instanceof CardDigitizationResponse)) {
        return super.equals(obj);
      }
      CardDigitizationResponse other = (CardDigitizationResponse) obj;

      // Compares through the String getters, so two messages holding the same text in different
      // stored forms are still equal.
      if (!getAuthenticationData()
          .equals(other.getAuthenticationData())) return false;
      if (!getEncryptedPassData()
          .equals(other.getEncryptedPassData())) return false;
      if (!getEphemeralPublicKey()
          .equals(other.getEphemeralPublicKey())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks "not computed". A message whose hash really is 0 recomputes it on every call,
      // which is slower but gives the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field adds its number and then its value, using different multipliers. Swapping
      // values between fields therefore usually changes the hash. Uses the same fields as equals,
      // so equal messages hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + AUTHENTICATIONDATA_FIELD_NUMBER;
      hash = (53 * hash) + getAuthenticationData().hashCode();
      hash = (37 * hash) + ENCRYPTEDPASSDATA_FIELD_NUMBER;
      hash = (53 * hash) + getEncryptedPassData().hashCode();
      hash = (37 * hash) + EPHEMERALPUBLICKEY_FIELD_NUMBER;
      hash = (53 * hash) + getEphemeralPublicKey().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CardDigitizationResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data);
    }
    public static CardDigitizationResponse parseFrom(
        ByteBuffer data,
        q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.g data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.g data,
        q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data);
    }
    public static CardDigitizationResponse parseFrom(
        byte[] data,
        q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(InputStream input)
        throws IOException {
      return (CardDigitizationResponse) x
          .parseWithIOException(PARSER, input);
    }
    public static CardDigitizationResponse parseFrom(
        InputStream input,
        q extensionRegistry)
        throws IOException {
      return (CardDigitizationResponse) x
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CardDigitizationResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return (CardDigitizationResponse) x
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CardDigitizationResponse parseDelimitedFrom(
        InputStream input,
        q extensionRegistry)
        throws IOException {
      return (CardDigitizationResponse) x
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.h input)
        throws IOException {
      return (CardDigitizationResponse) x
          .parseWithIOException(PARSER, input);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.h input,
        q extensionRegistry)
        throws IOException {
      return (CardDigitizationResponse) x
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the empty default, so the builder holds no values.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CardDigitizationResponse prototype) {
      // The prototype's set fields are merged over an empty builder. Fields left empty in the
      // prototype stay empty.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        z.c parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public CardDigitizationResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final CardDigitizationResponse DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and shared by every caller. It must never be changed.
      DEFAULT_INSTANCE = new CardDigitizationResponse();
    }

    public static CardDigitizationResponse
        getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    // Parses through a builder so that a partially read message is attached to any failure.
    private static final util.ed.z
        PARSER = new com.google.protobuf.c() {
      @Override
      public CardDigitizationResponse parsePartialFrom(
          com.google.protobuf.h input,
          q extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.j(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.a().j(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).j(builder.buildPartial());
        }
        // Builds without checking initialization. This matches isInitialized, which always reports
        // true here.
        return builder.buildPartial();
      }
    };

    public static util.ed.z parser() {
      return PARSER;
    }

    @Override
    public util.ed.z getParserForType() {
      return PARSER;
    }

  }

}
