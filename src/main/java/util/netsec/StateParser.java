/*
 * Maps a text value, ignoring case, to the ACTIVE, SUSPENDED or RETIRED card state, returning null
 * for null, empty or any other text.
 */
package util.netsec;

import android.text.TextUtils;

import tshsdk.DigitalCardState;

public abstract class StateParser {

  public static DigitalCardState parseState(String value) {
    if (value == null || TextUtils.isEmpty(value)) {
      return null;
    }
    // Each candidate is tested in turn against its own constant name.
    DigitalCardState result = DigitalCardState.ACTIVE;
    if (value.equalsIgnoreCase(result.name())) {
      return result;
    }
    result = DigitalCardState.SUSPENDED;
    if (value.equalsIgnoreCase(result.name())) {
      return result;
    }
    result = DigitalCardState.RETIRED;
    if (value.equalsIgnoreCase(result.name())) {
      return result;
    }
    return null;
  }

}
