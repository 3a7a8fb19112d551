package com.netflix.mediaclient.service.error

/**
 * Texts of a one-button alert and what its button runs (null: the button only closes it).
 */
open class AlertDialogDescriptor(
    val title: String?,
    val message: String?,
    val okCTA: String?,
    val handler: Runnable?
)
