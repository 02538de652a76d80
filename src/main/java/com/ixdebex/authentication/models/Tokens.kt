package com.ixdebex.authentication.models

/// User tokens
data class Tokens(val id_token: String?, val access_token: String?, val refresh_token: String?, val error: String? = null)
