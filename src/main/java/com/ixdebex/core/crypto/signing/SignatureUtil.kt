@file:JvmName("SignatureUtil")

package com.ixdebex.core.crypto.signing

/** The Kotlin form of SignatureUtilKt.toDerSignature: a raw r||s signature in DER. */
fun ByteArray.toDerSignature(): ByteArray = SignatureUtilKt.toDerSignature(this)
