package com.netflix.cl.model

/** The kind of input that is validated. */
enum class InputKind {
    publicHandle,
}
