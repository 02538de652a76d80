package com.ixdebex.authenticationsdk;

public final class R {
  private R() {}
}
