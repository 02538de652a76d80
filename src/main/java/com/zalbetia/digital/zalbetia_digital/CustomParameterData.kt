package com.zalbetia.digital.zalbetia_digital

// Data class to store the custom parameters data for adding custom data
data class CustomParameterData (
  val name: String,
  val value: Any,)
{
  fun toList(): List<Any?> {
    return listOf(
      name,
      value,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): CustomParameterData {
      val name = pigeonVar_list[0] as String
      // A null value throws here, since value is non-null; any other type is accepted.
      val value = pigeonVar_list[1]!!
      return CustomParameterData(name, value)
    }
  }
}
