/*
 * Shared helpers for parsing certificates, building and annotating exceptions, and reading and
 * writing string preferences. The preferences are kept in one private SharedPreferences file per
 * domain, which the factory uses to remember the keystore type.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

public final class Utils {
  private Utils() {
  }

  /**
   * Appends the whole array in one call; ByteArrayOutputStream grows as needed.
   */
  public static void write(final byte[] array, final ByteArrayOutputStream outStream) {
    outStream.write(array, 0, array.length);
  }

  public static X509Certificate extractCertificate(byte[] certificate) throws DeviceAuthenticatorException {
    final CertificateFactory certFactory;
    try {
      certFactory = CertificateFactory.getInstance("X.509");
      // Parses an encoded X.509 certificate; a parse error becomes a DeviceAuthenticatorException.
      return (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(certificate));
    } catch (CertificateException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * Always throws. The message is the header, a colon and e.toString(); for example, header Save
   * with an IOException "disk" gives "Save: java.io.IOException: disk". Only this text is carried.
   */
  public static void handleException(String exceptionHeader, Exception e) throws DeviceAuthenticatorException {
    StringBuilder sb = new StringBuilder(exceptionHeader).
        append(": ").append(e);
    throw new DeviceAuthenticatorException(sb.toString());
  }

  public static void putPref(String pref, String value, Context context, String domain) {
    // Each domain maps to its own private preferences file. commit writes synchronously and its
    // boolean result is ignored.
    SharedPreferences sharedPreferences = context.getSharedPreferences("idemia.ccmid.deviceauth." + domain,
        Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString(pref, value);
    edit.commit();
  }

  public static boolean containsPref(String pref, Context context, String domain) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("idemia.ccmid.deviceauth." + domain,
        Context.MODE_PRIVATE);
    return sharedPreferences.contains(pref);
  }

  public static String getPref(String pref, Context context, String domain) {
    return getPref(pref, context, domain, null);
  }

  /**
   * Returns defaultValue when the key is absent; the three-argument form passes null.
   */
  public static String getPref(String pref, Context context, String domain, String defaultValue) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("idemia.ccmid.deviceauth." + domain,
        Context.MODE_PRIVATE);
    return sharedPreferences.getString(pref, defaultValue);
  }

  // Returns the exception itself to allow call chaining.
  public static DeviceAuthenticatorException addUserInfo(DeviceAuthenticatorException e, String userInfo, String msg) {
    // A null exception is returned as null, so chained calls still run.
    if (e == null) {
      return null;
    }
    // Puts into whatever map getUserInfo returns; an existing key is overwritten.
    Map<String, String> ui = e.getUserInfo();
    ui.put(userInfo, msg);
    return e;
  }

  // Returns the exception itself to allow call chaining.
  public static DeviceAuthenticatorException addUserInfoAsString(DeviceAuthenticatorException e, String userInfo, byte[] msg) {
    if (e == null) {
      return null;
    }
    Map<String, String> ui = e.getUserInfo();
    // A null payload stores a null value under the key instead of skipping it.
    if (msg == null) {
      ui.put(userInfo, null);
    } else {
      // Decodes the bytes with the platform default charset.
      ui.put(userInfo, new String(msg));
    }
    return e;
  }

  // Returns the exception itself to allow call chaining.
  public static DeviceAuthenticatorException addUserInfoAsBase64(DeviceAuthenticatorException e, String userInfo, byte[] msg) {
    if (e == null) {
      return null;
    }
    Map<String, String> ui = e.getUserInfo();
    if (msg == null) {
      ui.put(userInfo, null);
    } else {
      // NO_WRAP keeps the Base64 text on one line.
      ui.put(userInfo, Base64.encodeToString(msg, Base64.NO_WRAP));
    }
    return e;
  }
}
