package com.ixdebex.app_center;

public final class R {
  private R() {}
}
