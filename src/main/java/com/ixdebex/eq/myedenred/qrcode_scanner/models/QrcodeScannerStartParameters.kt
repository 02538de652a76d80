/*
 * Holds four read-only values; width defaults to 0.0, and the other three must be passed.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.models

class QrcodeScannerStartParameters(
  val width: Double = 0.0,
  val height: Double,
  val hasFlashUnit: Boolean,
  val id: Long
)
