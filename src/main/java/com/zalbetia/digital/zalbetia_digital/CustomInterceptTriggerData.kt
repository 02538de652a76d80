package com.zalbetia.digital.zalbetia_digital

// Data class to store the trigger data for custom intercept listener
data class CustomInterceptTriggerData (
  val engagementId: String,
  val actionType: String,

)
{
  /**
   * Positional order must match fromList: index 0 is engagementId, index 1 is actionType.
   */
  fun toList(): List<Any?> {
    return listOf(
      engagementId,
      actionType,
    )
  }
  companion object {
    /**
     * Throws on a short list or non-String entries; no defaults are applied.
     */
    fun fromList(pigeonVar_list: List<Any?>): CustomInterceptTriggerData {
      val engagementId = pigeonVar_list[0] as String
      val actionType = pigeonVar_list[1] as String
      return CustomInterceptTriggerData(engagementId, actionType)
    }
  }
}
