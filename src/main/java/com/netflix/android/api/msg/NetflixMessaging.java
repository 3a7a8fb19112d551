package com.netflix.android.api.msg;

/**
 * Push and deep link messages the game hands to the SDK.
 */
public interface NetflixMessaging {
    void onDeeplinkReceived(String deepLinkURL, boolean processedByGame);

    void onMessagingEvent(MessagingEventType eventType, String jsonData);

    void onPushToken(String pushDeviceToken);

    enum MessagingEventType {
        PushNotificationReceived,
        PushNotificationPresented,
        PushNotificationAcknowledged,
        PushNotificationDismissed,
        PushNotificationIgnored,
        LocalNotificationScheduled
    }
}
