package com.ixdebex.authentication.models

/** One key of the server's JSON Web Key Set (coordinates in URL-safe base64), as ServerKey lists them. */
data class Key(val kid: String?, val alg: String?, val kty: String?, val crv: String?, val x: String?, val y: String?)
