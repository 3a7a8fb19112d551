/*
 * Pairs a local and a remote slot row, either of which may be null.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class SlotTuple(val local: Slot?, val remote: Slot?)
