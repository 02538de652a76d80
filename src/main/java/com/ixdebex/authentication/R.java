package com.ixdebex.authentication;

public final class R {
  private R() {}
}
