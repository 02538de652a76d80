/*
 * Keeps one lazily created holder of a TokenSource and hands out bytes from whichever source was
 * set last.
 */
package util.session;

import tshsdk.Component;

public final class SessionHolder {

  public static SessionHolder instance;

  public static final String tag = Component.class.getSimpleName();
  public TokenSource source;

  /**
   * Creates the instance on first call and returns the same one afterwards.
   */
  public static SessionHolder getInstance() {
    if (instance == null) {
      instance = new SessionHolder();
    }
    return instance;
  }

  public void setSource(TokenSource source) {
    if (getInstance() == null) return;
    this.source = source;
  }

  public byte readByte() {
    TokenSource current = source;
    if (current != null) {
      return current.readByte();
    }
    // Returned whenever no source has been set.
    return -91;
  }

}
