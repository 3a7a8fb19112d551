package com.netflix.cl.model

/** The SDK screen or control that a session belongs to. */
enum class AppView {
    ngdpUi,
    editPublicHandle,
    letsPlayButton,
}
