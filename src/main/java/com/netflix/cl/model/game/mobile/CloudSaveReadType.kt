package com.netflix.cl.model.game.mobile

/** The cloud save read made. */
enum class CloudSaveReadType {
    getIds,
    readId,
}
