/*
 * Holds device details sent as a GraphQL input; each field is an Apollo Optional, so a caller can
 * omit it (Absent) or send a value, including an explicit null through Present(null). Equality and
 * hashing cover all eight fields in one order, so Absent and Present(null) count as different.
 * SdkConfigParams carries an instance of this class as its androidParams.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Optional

/**
 * NGP Android SDK config parameters
 */
class AndroidSdkConfigParams(
    val memoryInMB: Optional<Int?> = Optional.Absent,
    val manufacturer: Optional<String?> = Optional.Absent,
    val modelName: Optional<String?> = Optional.Absent,
    val osApi: Optional<Int?> = Optional.Absent,
    val chipset: Optional<String?> = Optional.Absent,
    val chipsetHardware: Optional<String?> = Optional.Absent,
    val formFactor: Optional<String?> = Optional.Absent,
    val nrdpDeviceModel: Optional<String?> = Optional.Absent,
) {
  /**
   * Compares the fields in declaration order and returns false at the first mismatch; the identity
   * check only skips that work when an instance is compared with itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AndroidSdkConfigParams) return false
    if (memoryInMB != other.memoryInMB) return false
    if (manufacturer != other.manufacturer) return false
    if (modelName != other.modelName) return false
    if (osApi != other.osApi) return false
    if (chipset != other.chipset) return false
    if (chipsetHardware != other.chipsetHardware) return false
    if (formFactor != other.formFactor) return false
    if (nrdpDeviceModel != other.nrdpDeviceModel) return false
    return true
  }

  /**
   * Folds the field hashes with multiplier 31 in the order equals checks them, so equal instances
   * always hash alike.
   */
  override fun hashCode(): Int {
    var result = memoryInMB.hashCode()
    result = 31 * result + manufacturer.hashCode()
    result = 31 * result + modelName.hashCode()
    result = 31 * result + osApi.hashCode()
    result = 31 * result + chipset.hashCode()
    result = 31 * result + chipsetHardware.hashCode()
    result = 31 * result + formFactor.hashCode()
    result = 31 * result + nrdpDeviceModel.hashCode()
    return result
  }

  override fun toString(): String {
    return "NGPAndroidSdkConfigParams(memoryInMB=$memoryInMB, manufacturer=$manufacturer, modelName=$modelName, osApi=$osApi, chipset=$chipset, chipsetHardware=$chipsetHardware, formFactor=$formFactor, nrdpDeviceModel=$nrdpDeviceModel)"
  }
}
