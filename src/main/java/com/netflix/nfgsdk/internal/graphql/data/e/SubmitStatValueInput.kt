/*
 * Carries the three fields of an NGPStat_SubmitStatValueInput as a data class: a stat definition
 * name, an untyped value and an idempotent key.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

data class SubmitStatValueInput(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String
) {
  /**
   * Prints the schema input name in place of the Kotlin class name, while equality and hashing
   * still come from the three constructor properties.
   */
  override fun toString(): String =
      "NGPStat_SubmitStatValueInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
}
