/*
 * Turns game messaging events into client-log events, holding them back until the platform reports
 * it is ready. Each call builds a DiscreteEventTracked that carries an AuthFailureError made from
 * the same JSON. If the platform is not ready, the event is queued in trackedEvents and a listener
 * is registered whose onInitialized flushes the whole queue. The queue is guarded by its own lock.
 */
package com.netflix.nfgsdk.internal.c

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.service.user.UserAgent

class values(private val netflixPlatform: NetflixPlatform) {

    private val trackedEvents = ArrayList<DiscreteEventTracked>()

    fun NetworkError(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        val timeNow = com.netflix.mediaclient.util.AuthFailureError.NetworkError()
        // The when has no else branch, so it must name every MessagingEventType. A new type will
        // not compile until it is mapped here.
        val eventTracked: DiscreteEventTracked = when (eventType) {
            NetflixMessaging.MessagingEventType.PushNotificationReceived ->
                PushNotificationReceived(0L, timeNow, AuthFailureError(jsonData))
            NetflixMessaging.MessagingEventType.PushNotificationPresented ->
                PushNotificationPresented(timeNow, AuthFailureError(jsonData))
            NetflixMessaging.MessagingEventType.PushNotificationAcknowledged ->
                PushNotificationAcknowledged(timeNow, AuthFailureError(jsonData))
            NetflixMessaging.MessagingEventType.PushNotificationDismissed ->
                PushNotificationDismissed(timeNow, AuthFailureError(jsonData))
            // PushNotificationIgnored is reported as PushNotificationDismissed
            NetflixMessaging.MessagingEventType.PushNotificationIgnored ->
                PushNotificationDismissed(timeNow, AuthFailureError(jsonData))
            // This is the only branch that reads the JSON twice: JsonPayload supplies duration and
            // payload, and AuthFailureError supplies the tracking info.
            NetflixMessaging.MessagingEventType.LocalNotificationScheduled ->
                com.netflix.msl.client.i.JsonPayload(jsonData).let {
                    LocalNotificationScheduled(
                        it.duration,
                        it.payload,
                        timeNow, AuthFailureError(jsonData))
                }

        }

        if (netflixPlatform.NetworkError()) {
            Logger.logEvent(eventTracked)
        } else {
            // Each call here registers its own listener. Because flush empties the list under the
            // lock, the first flush logs every event queued so far and later ones find nothing, so
            // no event is logged twice.
            synchronized(trackedEvents) {
                trackedEvents.add(eventTracked)
            }
            netflixPlatform.AuthFailureError(object : NoConnectionError {
                override fun onInitializationFailed(status: Status?) {}

                override fun onInitialized(userAgent: UserAgent?) {
                    flush(this@values)
                }
            })
            netflixPlatform.values()
        }
    }

    companion object {
        @JvmStatic
        fun flush(recorder: values) {
            // Copies and clears under the lock, then logs outside it, so logging never blocks
            // threads that are adding events.
            val eventsBackup = ArrayList<DiscreteEvent>()

            synchronized(recorder.trackedEvents) {
                eventsBackup.addAll(recorder.trackedEvents)
                recorder.trackedEvents.clear()
            }

            for (event in eventsBackup) {
                Logger.logEvent(event)
            }
        }
    }
}
