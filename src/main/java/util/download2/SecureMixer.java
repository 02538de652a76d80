package util.download2;

import android.view.ViewConfiguration;

import java.security.SecureRandom;

import util.cipher.PairCipher;
import util.codes2.ByteUtils;

public final class SecureMixer {
  static public final byte[] data;
  static public int counter = 1;
  static public byte[] key;
  static public final int limit;
  static public int state = 0;
  static public char[] table;
  static public char radix;

  static {
    init();
    data = new byte[]{};
    limit = 220;
    int step = counter + 107;
    state = step % 128;
    int parity = step % 2;
  }

  // Rebuilds a string from running differences taken out of data.
  static public String decodeLiteral(int i, byte b, int i2) {
    int step = counter + 105;
    state = step % 128;
    byte[] bytes;
    done: {
      byte[] source;
      int value;
      int index;
      int offset;
      int delta;
      int last;
      prepared: {
        int start;
        if (step % 2 != 0) {
          int base = 3 >> i;
          source = data;
          offset = (5 >> b) + 12;
          start = (4 >> i2) + 42;
          bytes = new byte[base + 20];
          value = base + 64;
          if (source == null) {
            delta = offset;
            index = 0;
            last = value;
            break prepared;
          }
        } else {
          int base = i * 2;
          source = data;
          offset = b * 4 + 4;
          start = i2 * 4 + 106;
          bytes = new byte[base + 26];
          value = base + 25;
          if (source == null) {
            delta = offset;
            index = 0;
            last = value;
            break prepared;
          }
        }
        index = 0;
        bytes[index] = (byte) start;
        if (index == value) {
          break done;
        }
        index++;
        delta = source[offset];
        last = value;
        value = start;
      }
      while (true) {
        value = value + -delta - 3;
        offset++;
        int next = counter + 1;
        state = next % 128;
        int parity = next % 2;
        bytes[index] = (byte) value;
        if (index == last) {
          break;
        }
        index++;
        delta = source[offset];
      }
    }
    return new String(bytes, 0);
  }

  static public byte[] newKey() {
    SecureMixer secureMixer = new SecureMixer();
    byte[] result = secureMixer.buildKey();
    int step = counter + 41;
    state = step % 128;
    int parity = step % 2;
    return result;
  }

  static public void clearKey() {
    int step = counter + 119;
    state = step % 128;
    if (step % 2 != 0) {
      ByteUtils.wipe(key);
      key = null;
      throw null;
    }
    ByteUtils.wipe(key);
    key = null;
    int next = counter + 115;
    state = next % 128;
    if (next % 2 != 0) {
      int i = 12 / 0;
    }
  }

  static public void init() {
    table = new char[]{};
    radix = '\u0004';
  }

  // Pair substitution over a square table, followed by a fixed XOR mask.
  static public String decodeText(int i, String text, byte b) {
    char[] charArray = (text != null) ? text.toCharArray() : null;

    String result;
    synchronized (PairCipher.lock) {
      char[] tbl = table;
      char rad = radix;
      char[] cArr = new char[i];
      int pairLength;
      if (i % 2 != 0) {
        pairLength = i - 1;
        cArr[pairLength] = (char) (charArray[pairLength] - b);
      } else {
        pairLength = i;
      }
      if (pairLength > 1) {
        for (PairCipher.index = 0; PairCipher.index < pairLength; PairCipher.index += 2) {
          PairCipher.first = charArray[PairCipher.index];
          PairCipher.second = charArray[PairCipher.index + 1];
          if (PairCipher.first == PairCipher.second) {
            cArr[PairCipher.index] = (char) (PairCipher.first - b);
            cArr[PairCipher.index + 1] = (char) (PairCipher.second - b);
          } else {
            PairCipher.firstRow = PairCipher.first / rad;
            PairCipher.firstColumn = PairCipher.first % rad;
            PairCipher.secondRow = PairCipher.second / rad;
            PairCipher.secondColumn = PairCipher.second % rad;
            if (PairCipher.firstColumn == PairCipher.secondColumn) {
              PairCipher.firstRow = (PairCipher.firstRow + rad - 1) % rad;
              PairCipher.secondRow = (PairCipher.secondRow + rad - 1) % rad;
              int i6 = (PairCipher.firstRow * rad) + PairCipher.firstColumn;
              int i7 = (PairCipher.secondRow * rad) + PairCipher.secondColumn;
              int pos = PairCipher.index;
              cArr[pos] = tbl[i6];
              cArr[pos + 1] = tbl[i7];
            } else if (PairCipher.firstRow == PairCipher.secondRow) {
              PairCipher.firstColumn = (PairCipher.firstColumn + rad - 1) % rad;
              PairCipher.secondColumn = (PairCipher.secondColumn + rad - 1) % rad;
              int i6 = (PairCipher.firstRow * rad) + PairCipher.firstColumn;
              int i7 = (PairCipher.secondRow * rad) + PairCipher.secondColumn;
              int pos = PairCipher.index;
              cArr[pos] = tbl[i6];
              cArr[pos + 1] = tbl[i7];
            } else {
              int i6 = (PairCipher.firstRow * rad) + PairCipher.secondColumn;
              int i7 = (PairCipher.secondRow * rad) + PairCipher.firstColumn;
              int pos = PairCipher.index;
              cArr[pos] = tbl[i6];
              cArr[pos + 1] = tbl[i7];
            }
          }
        }
      }
      for (int i2 = 0; i2 < i; i2++) {
        cArr[i2] ^= 0x359a;
      }
      result = new String(cArr);
    }
    return result;
  }

  // XOR of two decoded buffers and a random key kept for the process.
  public final byte[] buildKey() {
    try {
      int step = state + 105;
      counter = step % 128;
      int parity = step % 2;
      byte[] bArr2 = null;
      byte[] bArr;
      Throwable failure;
      try {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        bArr = ByteUtils.decode(decodeText((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15,
            "",
            (byte) ((android.os.Process.myTid() >> 22) + 99)).intern());
        bArr2 = null;
      } catch (Throwable th) {
        failure = th;
        bArr = null;
        ByteUtils.wipe(bArr);
        ByteUtils.wipe(bArr2);
        throw failure;
      }
      keyReady: {
        try {
          bArr2 = ByteUtils.decode(decodeText(16 - (ViewConfiguration.getEdgeSlop() >> 16),
              "",
              (byte) (18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).intern());
          if (!ByteUtils.isEmpty(key)) {
            break keyReady;
          }
          SecureRandom secureRandom;
          try {
            byte deviceVerifyLimitBytes = (byte) data[12];
            byte literalKey = deviceVerifyLimitBytes;
            secureRandom = (SecureRandom) Class.forName(decodeLiteral(deviceVerifyLimitBytes, literalKey, (byte) literalKey))
                .getDeclaredConstructor(new Class[0])
                .newInstance(new Object[0]);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
          secureRandom.nextBytes(key = new byte[bArr.length]);
        } catch (Throwable th) {
          failure = th;
          ByteUtils.wipe(bArr);
          ByteUtils.wipe(bArr2);
          throw failure;
        }
        int next = state + 73;
        counter = next % 128;
        int nextParity = next % 2;
      }
      byte[] result;
      int length;
      try {
        result = new byte[bArr.length];
        length = bArr.length;
      } catch (Throwable th) {
        failure = th;
        ByteUtils.wipe(bArr);
        ByteUtils.wipe(bArr2);
        throw failure;
      }
      int loopStep = state + 87;
      counter = loopStep % 128;
      int loopParity = loopStep % 2;
      int i = 0;
      int i2 = 0;
      while (true) {
        if (i >= length) {
          ByteUtils.wipe(bArr);
          ByteUtils.wipe(bArr2);
          return result;
        }
        try {
          result[i2] = (byte) ((byte) (bArr[i] ^ bArr2[i2]) ^ key[i2]);
        } catch (Throwable th) {
          failure = th;
          break;
        }
        i2++;
        i++;
        int roundStep = counter + 11;
        state = roundStep % 128;
        int roundParity = roundStep % 2;
      }
      ByteUtils.wipe(bArr);
      ByteUtils.wipe(bArr2);
      throw failure;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Throws a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  static private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
