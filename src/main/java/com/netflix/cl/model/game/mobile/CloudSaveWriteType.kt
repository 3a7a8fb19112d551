package com.netflix.cl.model.game.mobile

/** The cloud save write made. */
enum class CloudSaveWriteType {
    saveSlot,
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote,
}
