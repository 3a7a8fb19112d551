/*
 * Holds an optional AuthFailureError implementation and hands it out, falling back to the
 * NetworkError Bugsnag reporter object when none is held.
 */
package com.netflix.mediaclient.service.a

import com.netflix.mediaclient.service.a.b.NetworkError

class valueOf {
    companion object AuthFailureError {
        private var holder: com.netflix.mediaclient.service.a.AuthFailureError? = null

        fun values(): com.netflix.mediaclient.service.a.AuthFailureError? {
            return holder
        }

        fun valueOf(): com.netflix.mediaclient.service.a.AuthFailureError {
            val e = values()
            return e ?: NetworkError
        }
    }
}
