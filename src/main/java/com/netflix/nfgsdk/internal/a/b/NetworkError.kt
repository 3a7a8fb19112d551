package com.netflix.nfgsdk.internal.a.b

import android.content.Context

import androidx.room.RoomDatabase

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Creates an instance of [AuthFailureError] and applies the secure
 * database key to the given [RoomDatabase.Builder] instance.
 *
 * @param [context] The context of the secure preferences.
 * @param [keyName] The name of the key used to access the secure database.
 */
class NetworkError(context: Context, keyName: String) {

    private val authFailureError = AuthFailureError(context, keyName)

    /**
     * Checks whether a valid key has been stored.
     */
    fun isStoredKeyValid() = authFailureError.isStoredKeyValid()

    /**
     * Applies the stored key to the given [RoomDatabase.Builder].
     * If no valid key is stored, a new one is created and stored.
     *
     * @param roomBuilder the [RoomDatabase.Builder] to apply the key to
     * @return the modified [RoomDatabase.Builder]
     */
    fun <T : RoomDatabase> applyKey(roomBuilder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        return roomBuilder.openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(authFailureError.getOrCreateKey())))
    }
}
