/*
 * Wraps a string-keyed parameter map so it can travel as a one-element list and be rebuilt from
 * one.
 */
package com.zalbetia.digital.zalbetia_digital

data class CustomParametersData (
  val parameters: Map<String, Any>
)
{
  fun toList(): List<Any?> {
    return listOf(
      parameters,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): CustomParametersData {
      val parameters = pigeonVar_list[0] as Map<String, Any>
      return CustomParametersData(parameters)
    }
  }
}
