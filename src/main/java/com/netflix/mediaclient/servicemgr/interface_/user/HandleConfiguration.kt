/*
 * Holds handle length bounds and a pattern string, and states whether a handle is required, which
 * defaults to false.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

data class HandleConfiguration(
    val minLength: Int,
    val maxLength: Int,
    val pattern: String,
    val isHandleRequired: Boolean = false

)
