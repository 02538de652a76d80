package com.ixdebex.eq.idemia;

public final class R {

	private R() {
	}
}
