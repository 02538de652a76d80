/*
 * Carries an optional error code and message, and converts them to and from a list with the code
 * first and the message second.
 */
package com.zalbetia.digital.zalbetia_digital

data class ZalbetiaError (
  val code: String? = null,
  val message: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      code,
      message,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ZalbetiaError {
      val code = pigeonVar_list[0] as String?
      val message = pigeonVar_list[1] as String?
      return ZalbetiaError(code, message)
    }
  }
}
