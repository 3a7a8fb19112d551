/*
 * Gathers static helpers for networking and error handling. It builds named Volley dispatchers and
 * keeps one lazily created reinitForVppa. It can hide the soft keyboard from a Fragment, and it
 * maps a VolleyError to a StatusCode and then to a NetflixStatus. It also picks one of two
 * factories for a UUID by comparing a value with 28, converts an MSL client error into the MSL
 * error object, and reads a stream into text.
 */
package com.netflix.mediaclient.d

import android.content.Context
import android.media.UnsupportedSchemeException
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.NetworkDispatcher
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.ResponseDelivery
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.reinitForVppa
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.d.send
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.BlockingQueue

class valueOf {

    /**
     * Builds a dispatcher over the given queue, network, cache and delivery and sets its thread
     * name. The thread is not started here, so the caller must start it.
     */
    fun values(
        queue: BlockingQueue<Request<*>>,
        added: Network,
        delegate: Cache,
        logger: ResponseDelivery,
        name: String,
    ): NetworkDispatcher {
        return NetworkDispatcher(queue, added, delegate, logger).also { it.name = name }
    }

    companion object {

        /**
         * Holds the single shared instance, created on first request.
         */
        private var vppa: reinitForVppa? = null

        @JvmStatic
        @Synchronized
        fun values(context: Context): reinitForVppa {
            // The @Synchronized check stops concurrent first calls from creating two instances.
            // The context from the first call is the one kept, and later contexts are ignored.
            if (vppa == null) {
                vppa = reinitForVppa(context)
            }
            return vppa!!
        }

        @JvmStatic
        fun Fragment.values(): Boolean {
            // Returns false if the fragment has no context, for example when it is detached.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = activity?.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                // A view built here is never attached to a window, so its token is null and the
                // hide request cannot succeed. This fallback only avoids passing a missing view.
                view = View(context);
            }
            return imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }

        /**
         * Gets the status code for the specified exception.
         */
        @JvmStatic
        fun values(e: VolleyError): StatusCode? {
            // Only the cause is inspected. With no cause, or a cause of any other type, the result
            // is null. For example, a cause of SocketTimeoutException gives
            // NET_SOCKET_TIMEOUT_EXCEPTION.
            var statusCode: StatusCode? = null
            val cause = e.cause
            if (cause != null) {
                if (cause is UnknownHostException) {
                    statusCode = StatusCode.NET_UNKNOWN_HOST_EXCEPTION
                } else if (cause is ConnectException) {
                    statusCode = StatusCode.NET_CONNECTION_EXCEPTION
                } else if (cause is SocketTimeoutException) {
                    statusCode = StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
                }
            }
            return statusCode
        }

        /**
         * Converts a Volley exception to an [NetflixStatus] object.
         *
         * @param e Volley exception from a network response
         * @param dftStatusCode Default status code to use if none can be determined from the exception
         * @return [NetflixStatus] object representing the error
         */
        @JvmStatic
        fun values(e: VolleyError, dftStatusCode: StatusCode?): NetflixStatus {
            var statusCode: StatusCode? = null
            // Determine the status code
            val errorMsg = e.message
            // The first matching branch decides. A type that matches more than one check takes the
            // earlier branch, and only the final else falls back to the cause-based mapping above.
            if (e is ParsingException) {
                // This error is thrown when the response could not be successfully parsed
                statusCode = ParsingException.NetworkError(errorMsg)
            } else if (e is ParseException) {
                statusCode = StatusCode.RESPONSE_PARSE_ERROR
            } else if (e is ServerError) {
                statusCode = StatusCode.SERVER_ERROR
            } else if (e is NoConnectionError) {
                statusCode = StatusCode.NO_CONNECTIVITY
            } else if (e is StatusCodeError) {
                statusCode = e.JSONException()
            } else {
                statusCode = values(e)
            }
            // The default is used only when no branch produced a code. If dftStatusCode is also
            // null, the status is built with a null code.
            if (statusCode == null) {
                statusCode = dftStatusCode
            }
            val ns: NetflixStatus = NetflixStatus(statusCode)
            e.networkTimeMs
            e.cause
            return ns
        }

        @JvmStatic
        @Throws(UnsupportedSchemeException::class)
        fun values(type: UUID): NetworkError {
            // The same value is compared with 28 to choose the factory: below 28 uses the
            // JSONException factory, and otherwise the values factory.
            return if ((com.netflix.mediaclient.util.NetworkError.JSONException() < 28)) {
                com.netflix.mediaclient.d.JSONException(type)
            } else com.netflix.mediaclient.d.values(type)
        }

        @JvmStatic
        @Synchronized
        @Throws(UnsupportedSchemeException::class)
        fun JSONException(type: UUID): com.netflix.mediaclient.d.c.valueOf {
            // Makes the same choice as the method above but is synchronized and returns the
            // c.valueOf type.
            return if ((com.netflix.mediaclient.util.NetworkError.JSONException() < 28)) {
                com.netflix.mediaclient.d.JSONException(type)
            } else com.netflix.mediaclient.d.values(type)
        }

        /**
         * Runs [block] with the three values when none of them is null, otherwise returns null.
         */
        @JvmStatic
        inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> JSONException(
            p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?
        ): R? {
            // For example, passing (a, null, c) returns null without running block. A non-null
            // result can still be null if block itself returns null.
            return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
        }

        @JvmStatic
        @Throws(MslEntityAuthException::class, MslCryptoException::class)
        fun valueOf(e: com.netflix.msl.client.c.NetworkError): com.netflix.msl.d.AuthFailureError {
            // The error header supplies the message from its first two fields and the error data
            // from a third. These are sent along with the encoded request and the optional parsed
            // body.
            val header = e.ServerError()
            val errorMsg = com.netflix.msl.i.AuthFailureError(header.JSONException(), header.values())
            val errorData = com.netflix.nfgsdk.internal.graphql.data.c.values(header.NetworkError())
            val encodedRequest = com.netflix.msl.f.NetworkError.NetworkError(e.Request())
            // A body that fails to parse becomes null instead of failing the whole conversion.
            // Failures in the other steps still propagate.
            val bodyBytes: ByteArray? = parseBody(e)
            return send(e.NetworkError(), encodedRequest, errorMsg, errorData, bodyBytes)
        }

        private fun parseBody(error: com.netflix.msl.client.c.NetworkError): ByteArray? {
            val body = error.ParseError()
            if (body != null) {
                try {
                    return com.netflix.msl.f.NetworkError.values(body)
                } catch (ignore: Exception) {
                }
            }
            return null
        }

        /**
         * Reads an InputStream into a String
         *
         * @param stream InputStream to read into a String
         * @return A string representing the contents of the stream
         */
        @JvmStatic
        fun valueOf(stream: InputStream?): String {
            val reader = BufferedReader(InputStreamReader(stream))
            val sb: StringBuilder = StringBuilder()
            var line: String?
            try {
                // Each line gets "\n" appended, including the last, so a stream holding "a\r\nb"
                // returns "a\nb\n". An IOException while reading ends the loop, and the text read
                // so far is returned.
                while (((reader.readLine().also { line = it }) != null)) {
                    sb.append(line + "\n")
                }
            } catch (ignore: IOException) {
            } finally {
                try {
                    // Closing the underlying stream also ends use of the reader built on it. A
                    // failure while closing is ignored.
                    stream?.close()
                } catch (ignore: IOException) {
                }
            }
            return sb.toString()
        }
    }
}
