package com.ixdebex.core.crypto.signing;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureUtilKt {
   // Wraps the content in an ASN.1 SEQUENCE header.
   private static final byte[] addHeader(byte[] result) {
      byte[] header = new byte[result.length + 2];
      // 48 is 0x30, the SEQUENCE tag, followed by a single length byte.
      header[0] = (byte)48;
      header[1] = (byte)result.length;
      System.arraycopy(result, 0, header, 2, result.length);
      return header;
   }

   // Prepends the point as an ASN.1 INTEGER, adding a zero byte when its high bit is set.
   private static final byte[] addPoint(byte[] source, byte[] point) {
      // Leading zero bytes are skipped so the integer is minimal, keeping at least one byte.
      int start = 0;
      while (start < point.length - 1 && point[start] == 0) start++;
      point = ArraysKt.copyOfRange(point, start, point.length);
      // A set high bit would read as negative in DER, so e.g. a 32-byte point starting 0x80
      // becomes a 33-byte integer with a leading zero.
      boolean pad = (point[0] & 128) == 128;
      int length = point.length + (pad ? 1 : 0);
      int resultLength = source.length + length + 2;
      byte[] result = new byte[resultLength];
      result[0] = (byte)2;
      result[1] = (byte)length;
      if (pad) {
         result[2] = (byte)0;
      }

      System.arraycopy(point, 0, result, pad ? 3 : 2, point.length);
      // Earlier content goes after the new integer, so each call prepends.
      System.arraycopy(source, 0, result, resultLength - source.length, source.length);
      return result;
   }

   // Converts a raw r||s signature into its DER encoding.
   @NotNull
   public static final byte[] toDerSignature(@NotNull byte[] signature) {
      Intrinsics.checkNotNullParameter(signature, "<this>");
      int signatureSize = signature.length;
      // The raw signature is split in half, e.g. 64 bytes into 32-byte r and 32-byte s.
      int keySize = signatureSize / 2;
      byte[] r = ArraysKt.copyOfRange(signature, 0, keySize);
      byte[] s = ArraysKt.copyOfRange(signature, keySize, signatureSize);
      byte[] result = new byte[0];
      // s is added before r because addPoint prepends, giving INTEGER r then INTEGER s.
      result = addPoint(result, s);
      result = addPoint(result, r);
      return addHeader(result);
   }
}
