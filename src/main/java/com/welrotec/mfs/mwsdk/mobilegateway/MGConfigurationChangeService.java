/*
 * An IntentService that, for each delivered intent, logs a message, looks up a notification
 * provider in the ServiceRegistry, moves itself to the foreground on API 26 and above, and then
 * branches on a string extra. One value applies a plain configuration string. A second applies a
 * JSON configuration, where a JSONException is printed and ends the call. A third, together with a
 * matching second extra, refreshes the configuration. Every key and compared value is built at
 * runtime by decode from the static tables that initTables fills. The static counters cursor and
 * sequence are rewritten along the way and steer decode's branches, so this state carries across
 * calls.
 */
package com.welrotec.mfs.mwsdk.mobilegateway;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import org.json.JSONException;

import util.sdk.gateway.core.ConfigurationManager;
import util.sdk.gateway.core.NotificationProvider;
import util.sdk.gateway.core.ServiceRegistry;
import util.sdk.gateway.logging.GatewayLog;
import util.sdk.cipher.grid.GridCipher;

public class MGConfigurationChangeService extends IntentService {
  private static final String TAG;
  /**
   * Id handed to startForeground; the static block sets it to 7654.
   */
  private static int notificationId;
  private static char keyChar;
  private static char[] alphabet;
  /**
   * cursor and sequence are stepped modulo 128 throughout the class, and decode reads them to
   * choose its branch, so each call depends on the counter values left by earlier calls.
   */
  private static int cursor;
  private static int sequence;

  static
  {
    // initTables must run before anything can call decode, because decode reads alphabet and
    // keyChar.
    cursor = 1;
    initTables();
    notificationId = 7654;
    TAG = MGConfigurationChangeService.class.getSimpleName();
    int i = sequence;
    // ((i | 57) << 1) - (i ^ 57) equals i + 57, since 2(a|b) - (a^b) = (a|b) + (a&b) = a + b. With
    // sequence still at its default 0, cursor becomes 57.
    int i2 = ((i | 57) << 1) - (i ^ 57);
    cursor = i2 % 128;
    int i3 = i2 % 2;
  }

  public MGConfigurationChangeService(String str) {
    super(str);
  }

  public MGConfigurationChangeService() {
    // The worker thread name comes from decode. The length argument is 28 whenever the fade
    // duration is below 65536, since the shift by 16 then yields 0.
    super(decode("",28 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),(byte)(82 -(~TextUtils.lastIndexOf("", '0', 0,0)) - 1)).intern());
  }

  @Override
  protected void onHandleIntent(@Nullable Intent intent) {
    int i = sequence + 115;
    cursor = i % 128;
    int i2 = i % 2;
    // 28 - ~-x - 1 simplifies to 28 - x. TextUtils.indexOf on an empty string gives -1, so the
    // length is 29.
    int length = 28 - ~-TextUtils.indexOf("", '0') - 1;
    int i3 = 0;
    int deadChar = KeyEvent.getDeadChar(0, 0);
    // (d ^ 70) + ((d & 70) << 1) is d + 70, using the same xor/and addition identity that appears
    // throughout the class.
    String decode = decode("", length, (byte) ((deadChar ^ 70) + ((deadChar & 70) << 1))).intern();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // This simplifies to 13 plus the sign of elapsedRealtime. After boot the clock is positive, so
    // the length is 14.
    int i4 = 13 - ~-(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)) - 1;
    int i5 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
    GatewayLog.log(decode, decode("", i4, (byte) ((i5 & 13) + (i5 | 13))).intern());
    ServiceRegistry registry = ServiceRegistry.getInstance();
    int i6 = (ViewConfiguration.getPressedStateDuration() >> 16) + 16;
    int i7 = -(-(ViewConfiguration.getScrollDefaultDelay() >> 16));
    // The registry entry is cast to NotificationProvider, so an object of another type throws
    // ClassCastException. The notification is fetched even when the intent is null.
    Notification notification = ((NotificationProvider) registry.get(decode("", i6, (byte) ((i7 ^ 4) + ((i7 & 4) << 1))).intern())).getNotification();
    // A null intent skips every branch and only steps the counters at the end.
    if (intent != null) {
      if (Build.VERSION.SDK_INT >= 26) {
        // This is paired with stopForeground in onDestroy under the same SDK check.
        startForeground(notificationId, notification);
      }
      int mode = View.MeasureSpec.getMode(0);
      int i8 = -View.resolveSizeAndState(0, 0, 0);
      // ((m | 55) << 1) - (m ^ 55) is m + 55. getMode(0) is 0, so the length is 55.
      String stringExtra = intent.getStringExtra(decode("", ((mode | 55) << 1) - (mode ^ 55), (byte) (((i8 | 43) << 1) - (i8 ^ 43))).intern());
      int i9;
      int i10;
      int i11;
      if (stringExtra != null) {
        int i12 = cursor;
        int i13 = (i12 ^ 35) + ((i12 & 35) << 1);
        sequence = i13 % 128;
        int i14 = i13 % 2;
        float maxVolume = AudioTrack.getMaxVolume();
        // i15 is the sign of the maximum volume, -1, 0 or 1, and it is added to 53 to form the
        // length.
        int i15 = maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1;
        int i16 = -(-android.os.Process.getGidForName(""));
        if (stringExtra.equalsIgnoreCase(decode("", ((i15 | 53) << 1) - (i15 ^ 53), (byte) ((i16 & 44) + (i16 | 44))).intern())) {
          int i17 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
          String stringExtra2 = intent.getStringExtra(decode("", (i17 ^ 63) + ((i17 & 63) << 1), (byte) (71 - ~-TextUtils.lastIndexOf("", '0') - 1)).intern());
          // A null or empty payload skips applyConfiguration, but the method still returns below,
          // so no later branch is tried for this intent.
          if (stringExtra2 != null && stringExtra2.length() > 0) {
            int i18 = sequence + 86 - 1;
            cursor = i18 % 128;
            int i19 = i18 % 2;
            ConfigurationManager.INSTANCE.applyConfiguration(stringExtra2);
            int i20 = cursor;
            int i21 = (i20 & 63) + (i20 | 63);
            sequence = i21 % 128;
            int i22 = i21 % 2;
          }
          int i18 = sequence;
          i9 = i18 ^ 85;
          i10 = i18 & 85;
          i11 = i9 + (i10 << 1);
          cursor = i11 % 128;
          int i19 = i11 % 2;
          int i20 = cursor + 74 - 1;
          sequence = i20 % 128;
          int i21 = i20 % 2;
          return;
        }
      }
      // The labelled block lets a failed comparison jump past the JSON branch to the refresh
      // branch.
      jsonConfig:
      if (stringExtra != null) {
        int i12 = sequence;
        int i13 = (i12 & 15) + (i12 | 15);
        cursor = i13 % 128;
        // The parity of sequence + 15 chooses which of two argument formulas builds the compared
        // value.
        if (i13 % 2 == 0) {
          int i14 = (ViewConfiguration.getKeyRepeatDelay() - 103) * 58;
          int i15 = -(-(ViewConfiguration.getJumpTapTimeout() % 100));
          if (!stringExtra.equalsIgnoreCase(decode("", i14, (byte) ((i15 ^ 39) + ((i15 & 39) << 1))).intern())) {
            break jsonConfig;
          }
        } else if (!stringExtra.equalsIgnoreCase(decode("", 58 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (68 - ~-(ViewConfiguration.getJumpTapTimeout() >> 16) - 1)).intern())) {
          break jsonConfig;
        }
        int i14 = -(-(ViewConfiguration.getTouchSlop() >> 8));
        int i15 = -View.MeasureSpec.getSize(0);
        String stringExtra3 = intent.getStringExtra(decode("", (i14 & 63) + (i14 | 63), (byte) ((i15 & 72) + (i15 | 72))).intern());
        // A missing or empty JSON payload ends the call without applying anything.
        if (stringExtra3 == null || stringExtra3.length() <= 0) {
          int i16 = cursor + 74 - 1;
          sequence = i16 % 128;
          int i17 = i16 % 2;
          return;
        }
        int i16 = cursor + 110 - 1;
        sequence = i16 % 128;
        int i17 = i16 % 2;
        try {
          ConfigurationManager.INSTANCE.applyJsonConfiguration(stringExtra3);
        }
        catch(JSONException e){
          e.getMessage();
          // A malformed JSON payload is only printed. The service returns, and the current
          // configuration is left to ConfigurationManager.
          e.printStackTrace();
          int i18 = cursor + 74 - 1;
          sequence = i18 % 128;
          int i19 = i18 % 2;
          return;
        }
        int i18 = sequence;
        i9 = i18 ^ 91;
        i10 = i18 & 91;
        i11 = i9 + (i10 << 1);
        cursor = i11 % 128;
        int i19 = i11 % 2;
        int i20 = cursor + 74 - 1;
        sequence = i20 % 128;
        int i21 = i20 % 2;
        return;
      }
      // This is reached only when the action extra is present and matched neither earlier value.
      if (stringExtra != null) {
        int i12 = cursor;
        int i13 = (i12 ^ 25) + ((i12 & 25) << 1);
        sequence = i13 % 128;
        int i14 = i13 % 2;
        // Color.blue(0) is 0, so the length is 55 - (-1) - 1 = 55. The byte is -1 + 44 = 43.
        String stringExtra4 = intent.getStringExtra(decode("", 55 - ~-(-Color.blue(0)) - 1, (byte) (TextUtils.indexOf("", '0', 0) + 44)).intern());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The null check on the second extra comes first, so an absent extra never reaches
        // equalsIgnoreCase.
        if (stringExtra4 != null && stringExtra4.equalsIgnoreCase(decode("", 53 - ~-(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 1, (byte) (97 - ~-(-TextUtils.getCapsMode("", 0, 0)) - 1)).intern())) {
          int i15 = sequence;
          int i16 = ((i15 | 9) << 1) - (i15 ^ 9);
          cursor = i16 % 128;
          int i17 = i16 % 2 != 0 ? 55 : i3;
          ConfigurationManager.INSTANCE.refresh();
          if (i17 == 0) {
            try {
              throw null;
            } catch (Throwable th) {
              throw th;
            }
          }
          int i18 = cursor;
          i11 = (i18 ^ 53) + ((i18 & 53) << 1);
          sequence = i11 % 128;
          int i19 = i11 % 2;
        }
      }
    }
    // The shared tail is run for a null intent and for an action that matches no branch.
    int i8 = cursor + 74 - 1;
    sequence = i8 % 128;
    int i9 = i8 % 2;
  }

  @Override
  public void onDestroy() {
    int i = sequence;
    int i2 = (i ^ 37) + ((i & 37) << 1);
    cursor = i2 % 128;
    int i3 = i2 % 2;
    super.onDestroy();
    // stopForeground(true) also removes the notification shown by startForeground, under the same
    // API 26 condition.
    if (Build.VERSION.SDK_INT >= 26) {
      int i4 = sequence + 53;
      cursor = i4 % 128;
      int i5 = i4 % 2;
      stopForeground(true);
      int i6 = cursor + 29;
      sequence = i6 % 128;
      int i7 = i6 % 2;
    }
    int i8 = cursor;
    int i9 = ((i8 | 5) << 1) - (i8 ^ 5);
    sequence = i9 % 128;
    int i10 = i9 % 2;
  }

  // Decodes a string by pairwise substitution over the alphabet table.
  private static String decode(String str, int length, byte b) {
    Object source = str;

    // Only an even cursor + 33, meaning an odd cursor, reaches the decoding in the else branch.
    int i3 = cursor + 33;
    sequence = i3 % 128;
    if (!(i3 % 2 == 0)) {
      try {
        throw null;
      } catch (Throwable th) {
        throw th;
      }
    } else {
      if (!(str == null)) {
        int i4 = sequence + 17;
        cursor = i4 % 128;
        int i5 = i4 % 2;
        source = str.toCharArray();
      }
      char[] cArr = (char[]) source;
      char[] cArr2 = alphabet;
      char key = keyChar;
      char[] cArr3 = new char[length];
      // For an odd length on the decrement path, the last character is shifted down by b alone,
      // and the pair loop then covers the even prefix.
      if (length % 2 != 0) {
        int i7 = sequence + 81;
        cursor = i7 % 128;
        if (i7 % 2 == 0) {
          length += 73;
          cArr3[length] = (char) (cArr[length] / b);
        } else {
          length--;
          cArr3[length] = (char) (cArr[length] - b);
        }
      }
      // Characters are handled two at a time. Equal pairs are each shifted down by b. Otherwise
      // both characters are located by row and column in the keyed grid.
      if (length > 1) {
        for (int i11 = 0; i11 < length; i11 += 2) {
          char c2 = cArr[i11];
          int i12 = i11 + 1;
          char c3 = cArr[i12];
          if (c2 == c3) {
            cArr3[i11] = (char) (c2 - b);
            cArr3[i12] = (char) (c3 - b);
          } else {
            int row1 = GridCipher.row(c2, key);
            int column1 = GridCipher.column(c2, key);
            int row2 = GridCipher.row(c3, key);
            int column2 = GridCipher.column(c3, key);
            int i13;
            // When both characters share a column, each row is shifted and the results are looked
            // up in alphabet.
            if (column1 == column2) {
              int shiftedRow1 = GridCipher.shift(row1, key);
              int shiftedRow2 = GridCipher.shift(row2, key);
              int index1 = GridCipher.index(shiftedRow1, column1, key);
              int index2 = GridCipher.index(shiftedRow2, column2, key);
              cArr3[i11] = cArr2[index1];
              cArr3[i12] = cArr2[index2];
              i13 = sequence + 75;
              cursor = i13 % 128;
            } else {
              // When the characters share neither row nor column, they swap columns, forming the
              // opposite corners of their rectangle.
              if (row1 != row2) {
                int index1 = GridCipher.index(row1, column2, key);
                int index2 = GridCipher.index(row2, column1, key);
                cArr3[i11] = cArr2[index1];
                cArr3[i12] = cArr2[index2];
                int i17 = cursor + 119;
                sequence = i17 % 128;
                int i18 = i17 % 2;
                continue;
              }
              // When the characters share a row, each column is shifted instead.
              int shiftedColumn1 = GridCipher.shift(column1, key);
              int shiftedColumn2 = GridCipher.shift(column2, key);
              int index1 = GridCipher.index(row1, shiftedColumn1, key);
              int index2 = GridCipher.index(row2, shiftedColumn2, key);
              cArr3[i11] = cArr2[index1];
              cArr3[i12] = cArr2[index2];
              i13 = cursor + 89;
              sequence = i13 % 128;
            }
            int i14 = i13 % 2;
          }
        }
      }
      return new String(cArr3);
    }
  }

  /**
   * Fills the tables that every decode call reads. It is run once from the static initializer,
   * before the first decode.
   */
  static void initTables() {
    alphabet = new char[] {};
    keyChar = (char) 7;
  }
}
