/*
 * Declares the cloud save calls; each answers through its own callback type, whose result extends
 * CallbackResult and so has a CloudSaveStatus field. Read, save and delete results also carry an
 * error description and a ConflictResolution holding the local and remote ExtendedSlotInfo.
 * resolveConflict takes a CloudSaveResolution naming the side to keep.
 */
package com.netflix.android.api.cloudsave;

import java.util.List;

/**
 * Cloud save slots of the current player profile; callbacks run on the main thread.
 */
public interface CloudSave {
    /**
     * The ids in the result are String slot ids, the same type that readSlot, saveSlot and
     * deleteSlot take.
     */
    void getSlotIds(GetSlotIdsCallback callback);

    void readSlot(String slotId, ReadSlotCallback callback);

    void saveSlot(String slotId, SlotInfo slotInfo, SaveSlotCallback callback);

    void deleteSlot(String slotId, DeleteSlotCallback callback);

    /**
     * Pairs with SLOT_CONFLICT results, whose ConflictResolution holds both sides; resolution
     * picks KEEP_LOCAL or KEEP_REMOTE.
     */
    void resolveConflict(String slotId, CloudSaveResolution resolution, ResolveConflictCallback callback);

    /** Common supertype of the results. */
    class CallbackResult {
        public CloudSaveStatus status;
    }

    class GetSlotIdsResult extends CallbackResult {
        public List<String> slotIds;
    }

    class ReadSlotResult extends CallbackResult {
        public ExtendedSlotInfo slotInfo;
        public String errorDescription;
        public ConflictResolution conflictResolution;
    }

    class SaveSlotResult extends CallbackResult {
        public String errorDescription;
        public ConflictResolution conflictResolution;
    }

    class DeleteSlotResult extends CallbackResult {
        public String errorDescription;
        public ConflictResolution conflictResolution;
    }

    class ResolveConflictResult extends CallbackResult {
        public String errorDescription;
    }

    interface GetSlotIdsCallback {
        void onResult(GetSlotIdsResult result);
    }

    interface ReadSlotCallback {
        void onResult(ReadSlotResult result);
    }

    interface SaveSlotCallback {
        void onResult(SaveSlotResult result);
    }

    interface DeleteSlotCallback {
        void onResult(DeleteSlotResult result);
    }

    interface ResolveConflictCallback {
        void onResult(ResolveConflictResult result);
    }
}
