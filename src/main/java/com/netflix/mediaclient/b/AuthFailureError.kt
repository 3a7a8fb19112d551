/*
 * Keeps an optional error name, value and cause behind read-only accessors, and offers a TextView
 * extension that shows a Spannable with its link spans restyled. The extension works in place: it
 * swaps each URLSpan for an equal-range copy that draws no underline, then sets the edited text on
 * the view.
 */
package com.netflix.mediaclient.b

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

class AuthFailureError {
    private var errorName: String? = null
    private var errorValue: String? = null
    private var errorCause: Throwable? = null

    fun AuthFailureError(): Throwable? = this.errorCause

    fun JSONException(): String? = errorName

    fun values(): String? = errorValue

    companion object {

        /**
         * Sets [link] as the text, with every URL span replaced by one drawn without underline.
         */
        @JvmStatic
        fun TextView.NetworkError(link: Spannable) {
            // getSpans returns an array snapshot, so removing and adding spans inside the loop
            // does not disturb the iteration.
            val spans = link.getSpans(0, link.length, URLSpan::class.java)
            for (span in spans) {
                val start = link.getSpanStart(span)
                val end = link.getSpanEnd(span)
                link.removeSpan(span)
                // The copy keeps the original URL, so clicking still opens it. Calling super first
                // keeps the usual link colour before the underline is turned off.
                val newSpan = object : URLSpan(span.url) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
                // The copy reuses the removed span's start and end, so the linked text range stays
                // the same.
                link.setSpan(newSpan, start, end, 0)
            }
            this.setText(link)
        }

    }
}
