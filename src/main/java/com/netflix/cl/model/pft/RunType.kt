package com.netflix.cl.model.pft

/** The kind of performance test run. */
enum class RunType {
    development,
}
