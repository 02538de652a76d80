/*
 * Reads hardware, telephony, settings and app-signing identifiers from the Android platform and
 * turns them into either a SHA-256 static ID or a newline-separated key=value record. The record
 * builders write version, manufacturer, model, device identifiers, the process uid and the first
 * signing certificate through writeField in a fixed order. The static-ID path joins serial and
 * IMEI, or uses the Android ID, behind a constant tag plus manufacturer and model, then hashes the
 * UTF-8 bytes. From API 29 the static ID takes serial and IMEI from stored preferences instead of
 * live reads. Missing identifiers raise DeviceAuthenticatorException, thrown unchecked through
 * @SneakyThrows.
 */
package util.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import com.google.common.base.CharMatcher;
import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;

public final class DeviceIdentifiers {
  /**
   * Non-null from the constructor; every settings, system-service, preference and package lookup
   * goes through it.
   */
  public final Context context;

  public final byte[] deriveStaticId(String identifier) {
    // Parts are joined with no separators after trimming manufacturer and model, so any change to
    // the prefix, the order or the trimming changes every ID derived here. The hash is always 32
    // bytes.
    String staticIdString = "etis-deviceStaticId" + Strings.nullToEmpty(Build.MANUFACTURER).trim() + Strings.nullToEmpty(Build.MODEL).trim() + identifier;
    return Hashing.sha256().hashString(staticIdString, Charsets.UTF_8).asBytes();
  }

  // Appends "field=value\n"; line breaks and tabs inside the value become spaces.
  public static void writeField(String field, String value, ByteArrayOutputStream outputStream) {
    Utils.write(field.getBytes(), outputStream);
    Utils.write("=".getBytes(), outputStream);
    // A null value is written as empty. For example, " a\tb\n" becomes " a b " after replacement
    // and "a b" after trimming. All getBytes calls use the platform default charset.
    Utils.write(CharMatcher.anyOf("\r\n\t").replaceFrom(Strings.nullToEmpty(value), (char)32).trim().getBytes(), outputStream);
    Utils.write("\n".getBytes(), outputStream);
  }

  @SneakyThrows
  public final String getAndroidId() {
    // The secure setting is read through the application context, and null counts as empty after
    // trimming, so both cases reach the exception below.
    String androidId = Strings.nullToEmpty(Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id")).trim();
    if (androidId.isEmpty()) {
      throw new DeviceAuthenticatorException("Could not get androidId");
    } else {
      return androidId;
    }
  }

  public final String getSerialNumber(boolean hashSerial) {
    // When hashSerial is true, the literal "unknown" is returned and no serial is read. Otherwise
    // API 26 and later call Build.getSerial(), and older levels read the Build.SERIAL field.
    return hashSerial ? "unknown" : (Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL);
  }

  @SneakyThrows
  public final Signature[] getSignatures() {
    Signature[] sign;
    try {
      // The lookup is for this app's own package name, and a missing package is rewrapped as
      // DeviceAuthenticatorException.
      sign = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 64).signatures;
    } catch (PackageManager.NameNotFoundException notFound) {
      throw new DeviceAuthenticatorException(notFound);
    }

    // A null or empty array is rejected, so the record builders can index sign[0] without checking
    // the length.
    if (sign != null && sign.length != 0) {
      return sign;
    } else {
      throw new DeviceAuthenticatorException("Could not get app certificate");
    }
  }

  public DeviceIdentifiers(Context context) {
    // A null context fails at construction with NullPointerException.
    this.context = (Context)Preconditions.checkNotNull(context);
  }

  public byte[] deriveFromAndroidId() {
    return this.deriveStaticId(this.getAndroidId());
  }

  public String describeDeviceIds() {
    String noSupport = "not supported";
    // From API 29 the method returns the text of an empty map, "{}", and reads no identifier.
    if (Build.VERSION.SDK_INT >= 29) {
      HashMap<String, String> result = new HashMap<String, String>(0);
      return result.toString();
    } else {
      String serial = "";
      String getSerial = "";
      String deviceId = "";
      String deviceId0 = "";
      String deviceId1 = "";
      String imei = "";
      String imei0 = "";
      String imei1 = "";

      // Each lookup has its own try block, so one failure stores that Throwable's text in its slot
      // and the remaining lookups still run.
      try {
        serial = Build.SERIAL;
      } catch (Throwable t) {
        serial = t.toString();
      }

      try {
        getSerial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : noSupport;
      } catch (Throwable t) {
        getSerial = t.toString();
      }

      TelephonyManager tm = null;

      try {
        tm = (TelephonyManager)this.context.getSystemService("phone");
      } catch (Throwable t) {
      }

      // If tm stayed null, this call and each later tm call throws, and the exception text is
      // stored in place of a value.
      try {
        deviceId = tm.getDeviceId();
      } catch (Throwable t) {
        deviceId = t.toString();
      }

      try {
        deviceId0 = tm.getDeviceId(0);
      } catch (Throwable t) {
        deviceId0 = t.toString();
      }

      try {
        deviceId1 = tm.getDeviceId(1);
      } catch (Throwable t) {
        deviceId1 = t.toString();
      }

      try {
        imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : noSupport;
      } catch (Throwable t) {
        imei = t.toString();
      }

      try {
        imei0 = Build.VERSION.SDK_INT >= 26 ? tm.getImei(0) : noSupport;
      } catch (Throwable t) {
        imei0 = t.toString();
      }

      try {
        imei1 = Build.VERSION.SDK_INT >= 26 ? tm.getImei(1) : noSupport;
      } catch (Throwable t) {
        imei1 = t.toString();
      }

      // A LinkedHashMap keeps insertion order, so toString lists the keys in the order they are
      // put below.
      Map<String, String> result = new LinkedHashMap<String, String>();
      result.put("serial", serial);
      result.put("getSerial", getSerial);
      result.put("deviceId", deviceId);
      result.put("deviceId0", deviceId0);
      result.put("deviceId1", deviceId1);
      result.put("imei", imei);
      result.put("imei0", imei0);
      result.put("imei1", imei1);
      return result.toString();
    }
  }

  public byte[] buildDeviceRecord(String serialNumber, String imei) {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    Signature[] sign = this.getSignatures();
    // The fields follow a "1.0" version tag in a fixed order, so moving any line changes the
    // output bytes.
    writeField("DataVersion", "1.0",  outputStream);
    writeField("Manufacturer", Build.MANUFACTURER,  outputStream);
    writeField("Model", Build.MODEL,  outputStream);
    writeField("Serial", serialNumber,  outputStream);
    writeField("IMEI", imei,  outputStream);
    // The uid is lowercase hex left-padded to 8 characters. For example, uid 10123 is hex 278b and
    // is written as "0000278b".
    writeField("Uid", Strings.padStart(Integer.toHexString(Process.myUid()), 8, '0'),  outputStream);
    // Only the first signing certificate is recorded, written as its hex character string.
    writeField("AppCertificate", sign[0].toCharsString(),  outputStream);

    return outputStream.toByteArray();
  }

  @SneakyThrows
  public byte[] deriveStaticIdentifier(String serial, String imei) {
    // Serial comes before IMEI, and null counts as empty. For example, ("unknown", null) gives
    // "unknown", and the method throws only when both parts are blank.
    String identifier = Strings.nullToEmpty(serial).trim() + Strings.nullToEmpty(imei).trim();
    if (identifier.isEmpty()) {
      throw new DeviceAuthenticatorException("Could not get static identifiers");
    } else {
      return this.deriveStaticId(identifier);
    }
  }

  public byte[] buildAndroidIdRecord() {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    Signature[] sign = this.getSignatures();
    String androidId = this.getAndroidId();
    // The "2.0" tag marks this layout, which writes AndroidId where buildDeviceRecord writes
    // Serial and IMEI.
    writeField("DataVersion", "2.0",  outputStream);
    writeField("Manufacturer", Build.MANUFACTURER,  outputStream);
    writeField("Model", Build.MODEL,  outputStream);
    writeField("AndroidId", androidId,  outputStream);
    writeField("Uid", Strings.padStart(Integer.toHexString(Process.myUid()), 8, '0'),  outputStream);
    writeField("AppCertificate", sign[0].toCharsString(),  outputStream);
    return outputStream.toByteArray();
  }

  // Returns the MEID on CDMA phones, otherwise the IMEI of the first slot.
  public final String getImei() {
    // From API 26 only slot 0 is queried. Older levels use getDeviceId(), and either path may
    // return null.
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    if (Build.VERSION.SDK_INT >= 26) {
      return telephonyManager.getPhoneType() == 2 ? telephonyManager.getMeid(0) : telephonyManager.getImei(0);
    } else {
      return telephonyManager.getDeviceId();
    }
  }

  public byte[] buildStaticRecord(boolean hashSerial) {
      String imei;
      String serial;

      // From API 29 both values come from the "common" preference store under the keys "serial"
      // and "imei".
      if (Build.VERSION.SDK_INT >= 29) {

        if (hashSerial) {
          serial = "unknown";
        } else {
          serial = Utils.getPref("serial", this.context, "common");
        }

        imei = Utils.getPref("imei", this.context, "common");

        if (serial != null && imei != null) {
          return this.deriveStaticIdentifier(serial, imei);
        } else {
          // If either stored value is null, the ID is hashed from "unknown" alone, the same as
          // joining "unknown" with an empty IMEI.
          return this.deriveStaticIdentifier("unknown", null);
        }
      } else {
        // Before API 29 both values are read live, and a null IMEI still yields an ID when the
        // serial is non-blank.
        imei = this.getImei();
        serial = this.getSerialNumber(hashSerial);
        return this.deriveStaticIdentifier(serial, imei);
      }
  }

  @SneakyThrows
  public byte[] buildImeiRecord(boolean hashSerial) {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      String imei = this.getImei();
      Signature[] sign = this.getSignatures();
      String serialNumber = this.getSerialNumber(hashSerial);
      // The check passes unless both values are null or empty. With hashSerial true the serial is
      // "unknown", so that path never throws here.
      if ((imei == null || imei.isEmpty()) && (serialNumber == null || serialNumber.isEmpty())) {
        throw new DeviceAuthenticatorException("Could not get IMEI or serial");
      } else {
        // buildDeviceRecord calls getSignatures again, so the package lookup runs twice for each
        // record.
        return this.buildDeviceRecord(serialNumber, imei);
      }
  }
}
