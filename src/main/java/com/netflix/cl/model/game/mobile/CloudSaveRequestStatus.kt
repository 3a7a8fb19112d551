package com.netflix.cl.model.game.mobile

/** Whether a cloud save request event is for the request or its response. */
enum class CloudSaveRequestStatus {
    sent,
    received,
}
