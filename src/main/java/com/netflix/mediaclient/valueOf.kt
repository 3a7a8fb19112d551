package com.netflix.mediaclient

/** Base for companion objects that carry a class's log tag. */
open class valueOf(val logTag: String)
