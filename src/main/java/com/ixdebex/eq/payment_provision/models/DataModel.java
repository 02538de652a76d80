package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.q0;
import com.google.protobuf.z;

public final class DataModel {

  private static Descriptors.g descriptor = Descriptors.g.K(new java.lang.String[] { "" },
      new Descriptors.g[] { com.google.protobuf.k.i0() });
  private static final Descriptors.b
    internal_static_DigitizationDetail_descriptor = (Descriptors.b) getDescriptor().H().get(0);
  private static final z.d
    internal_static_DigitizationDetail_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_DigitizationDetails_descriptor;
  private static final z.d
    internal_static_DigitizationDetails_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_CardDigitizationRequest_descriptor;
  private static final z.d
    internal_static_CardDigitizationRequest_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_CardDigitizationResponse_descriptor;
  private static final z.d
    internal_static_CardDigitizationResponse_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_CardDigitizationResult_descriptor;
  private static final z.d
    internal_static_CardDigitizationResult_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_CardDetail_descriptor;
  private static final z.d
    internal_static_CardDetail_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_CardInfo_descriptor;
  private static final z.d
    internal_static_CardInfo_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_UserProfile_descriptor;
  private static final z.d
    internal_static_UserProfile_fieldAccessorTable;
  private static final Descriptors.b
    internal_static_GooglePayCardInfo_descriptor;
  private static final z.d
    internal_static_GooglePayCardInfo_fieldAccessorTable;

  static {
    internal_static_DigitizationDetail_fieldAccessorTable = new
        z.d(
            internal_static_DigitizationDetail_descriptor,
            new java.lang.String[] { "", "", });
    internal_static_DigitizationDetails_descriptor =
        (Descriptors.b) getDescriptor().H().get(1);
    internal_static_DigitizationDetails_fieldAccessorTable = new
        z.d(
            internal_static_DigitizationDetails_descriptor,
            new java.lang.String[] { "Items", });
    internal_static_CardDigitizationRequest_descriptor =
        (Descriptors.b) getDescriptor().H().get(2);
    internal_static_CardDigitizationRequest_fieldAccessorTable = new
        z.d(
            internal_static_CardDigitizationRequest_descriptor,
            new java.lang.String[] { "Wallet", "Nonce", "NonceSignature", "WspCertificates", });
    internal_static_CardDigitizationResponse_descriptor =
        (Descriptors.b) getDescriptor().H().get(3);
    internal_static_CardDigitizationResponse_fieldAccessorTable = new
        z.d(
            internal_static_CardDigitizationResponse_descriptor,
            new java.lang.String[] { "AuthenticationData", "EncryptedPassData", "EphemeralPublicKey", });
    internal_static_CardDigitizationResult_descriptor =
        (Descriptors.b) getDescriptor().H().get(4);
    internal_static_CardDigitizationResult_fieldAccessorTable = new
        z.d(
            internal_static_CardDigitizationResult_descriptor,
            new java.lang.String[] { "Success", "Status", "DigitizationDetail", });
    internal_static_CardDetail_descriptor =
        (Descriptors.b) getDescriptor().H().get(5);
    internal_static_CardDetail_fieldAccessorTable = new
        z.d(
            internal_static_CardDetail_descriptor,
            new java.lang.String[] { "DigitizationDetails", "PanSuffix", });
    internal_static_CardInfo_descriptor =
        (Descriptors.b) getDescriptor().H().get(6);
    internal_static_CardInfo_fieldAccessorTable = new
        z.d(
            internal_static_CardInfo_descriptor,
            new java.lang.String[] { "DigitizationDetails", "PanSuffix", "CardHolderName", });
    internal_static_UserProfile_descriptor =
        (Descriptors.b) getDescriptor().H().get(7);
    internal_static_UserProfile_fieldAccessorTable = new
        z.d(
            internal_static_UserProfile_descriptor,
            new java.lang.String[] { "FullName", "Address1", "Address2", "PhoneNumber", "LocalityName",
                "AdministrativeArea", "CountryCode", "PostalCode", });
    internal_static_GooglePayCardInfo_descriptor =
        (Descriptors.b) getDescriptor().H().get(8);
    internal_static_GooglePayCardInfo_fieldAccessorTable = new
        z.d(
            internal_static_GooglePayCardInfo_descriptor,
            new java.lang.String[] { "CardInfo", "CardDigitizationResponse", "UserProfile", });
    com.google.protobuf.k.i0();
  }

  private DataModel() {}

  public static void registerAllExtensions(
      com.google.protobuf.q registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.p registry) {
    registerAllExtensions(
        (com.google.protobuf.q) registry);
  }

  public static Descriptors.g getDescriptor() {
    return descriptor;
  }

  public static final class GooglePayCardInfo extends com.google.protobuf.z implements
    GooglePayCardInfoOrBuilder {

    private static final long serialVersionUID = 0L;

    // bit 1: cardInfo_, bit 2: cardDigitizationResponse_, bit 4: userProfile_
    private int bitField0_;

    public static final int CARDINFO_FIELD_NUMBER = 1;
    private CardInfo cardInfo_;

    public static final int CARDDIGITIZATIONRESPONSE_FIELD_NUMBER = 2;
    private CardDigitizationResponse cardDigitizationResponse_;

    public static final int USERPROFILE_FIELD_NUMBER = 3;
    private UserProfile userProfile_;

    private byte memoizedIsInitialized = -1;

    public static int access$10276(GooglePayCardInfo info, int i) {
      return info.bitField0_ = i | info.bitField0_;
    }

    public static boolean access$9700() {
      return com.google.protobuf.x.alwaysUseFieldBuilders;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.G0(1, getCardInfo());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.G0(2, getCardDigitizationResponse());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.G0(3, getUserProfile());
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .G(1, getCardInfo());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .G(2, getCardDigitizationResponse());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .G(3, getUserProfile());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    public static final Descriptors.b getDescriptor() {
      return DataModel.internal_static_GooglePayCardInfo_descriptor;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GooglePayCardInfo)) {
        return super.equals(obj);
      }
      GooglePayCardInfo other = (GooglePayCardInfo) obj;

      if (hasCardInfo() != other.hasCardInfo()) return false;
      if (hasCardInfo()) {
        if (!getCardInfo()
            .equals(other.getCardInfo())) return false;
      }
      if (hasCardDigitizationResponse() != other.hasCardDigitizationResponse()) return false;
      if (hasCardDigitizationResponse()) {
        if (!getCardDigitizationResponse()
            .equals(other.getCardDigitizationResponse())) return false;
      }
      if (hasUserProfile() != other.hasUserProfile()) return false;
      if (hasUserProfile()) {
        if (!getUserProfile()
            .equals(other.getUserProfile())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
       return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasCardInfo()) {
        hash = (37 * hash) + CARDINFO_FIELD_NUMBER;
        hash = (53 * hash) + getCardInfo().hashCode();
      }
      if (hasCardDigitizationResponse()) {
        hash = (37 * hash) + CARDDIGITIZATIONRESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getCardDigitizationResponse().hashCode();
      }
      if (hasUserProfile()) {
        hash = (37 * hash) + USERPROFILE_FIELD_NUMBER;
        hash = (53 * hash) + getUserProfile().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GooglePayCardInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data);
    }
    public static GooglePayCardInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.q extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.g data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.g data,
        com.google.protobuf.q extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data);
    }
    public static GooglePayCardInfo parseFrom(
        byte[] data,
        com.google.protobuf.q extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.x.parseWithIOException(PARSER, input);
    }
    public static GooglePayCardInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.q extensionRegistry)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.x.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GooglePayCardInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.x.parseDelimitedWithIOException(PARSER, input);
    }
    public static GooglePayCardInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.q extensionRegistry)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.h input)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.x.parseWithIOException(PARSER, input);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.h input,
        com.google.protobuf.q extensionRegistry)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.x.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GooglePayCardInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        z.c parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    private GooglePayCardInfo(z.b builder) {
      super(builder);
    }
    private GooglePayCardInfo() {
    }

    public Object newInstance(
        z.e unused) {
      return new GooglePayCardInfo();
    }

    @java.lang.Override
    public z.d
        internalGetFieldAccessorTable() {
      return DataModel.internal_static_GooglePayCardInfo_fieldAccessorTable
          .d(GooglePayCardInfo.class, Builder.class);
    }

    @java.lang.Override
    public boolean hasCardInfo() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public CardInfo getCardInfo() {
      return cardInfo_ == null ? CardInfo.getDefaultInstance() : cardInfo_;
    }
    @java.lang.Override
    public CardInfoOrBuilder getCardInfoOrBuilder() {
      return cardInfo_ == null ? CardInfo.getDefaultInstance() : cardInfo_;
    }

    @java.lang.Override
    public boolean hasCardDigitizationResponse() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public CardDigitizationResponse getCardDigitizationResponse() {
      return cardDigitizationResponse_ == null ? CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
    }
    @java.lang.Override
    public CardDigitizationResponseOrBuilder getCardDigitizationResponseOrBuilder() {
      return cardDigitizationResponse_ == null ? CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
    }

    @java.lang.Override
    public boolean hasUserProfile() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public UserProfile getUserProfile() {
      return userProfile_ == null ? UserProfile.getDefaultInstance() : userProfile_;
    }
    @java.lang.Override
    public UserProfileOrBuilder getUserProfileOrBuilder() {
      return userProfile_ == null ? UserProfile.getDefaultInstance() : userProfile_;
    }

    @java.lang.Override
    public GooglePayCardInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final GooglePayCardInfo DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new GooglePayCardInfo();
    }

    public static GooglePayCardInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final util.ed.z PARSER =
      new com.google.protobuf.c() {
        @java.lang.Override
        public GooglePayCardInfo parsePartialFrom(
          com.google.protobuf.h input,
          com.google.protobuf.q extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
          Builder builder = GooglePayCardInfo.newBuilder();
          try {
            builder.mergeFrom_22(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.j(builder.buildPartial());
          } catch (com.google.protobuf.UninitializedMessageException e) {
            throw e.a().j(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                .j(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

    public static util.ed.z parser() {
      return PARSER;
    }

    @java.lang.Override
    public util.ed.z getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public q0 getDefaultInstanceForType_2() {
      return getDefaultInstanceForType();
    }

  }
}
