package util.netsec;

import android.text.TextUtils;

import util.status.Config;

public abstract class StateParser {

  public static Config parseState(String value) {
    if (value == null || TextUtils.isEmpty(value)) {
      return null;
    }
    Config result = Config.ACTIVE;
    if (value.equalsIgnoreCase(result.name())) {
      return result;
    }
    result = Config.SUSPENDED;
    if (value.equalsIgnoreCase(result.name())) {
      return result;
    }
    result = Config.RETIRED;
    if (value.equalsIgnoreCase(result.name())) {
      return result;
    }
    return null;
  }

}
