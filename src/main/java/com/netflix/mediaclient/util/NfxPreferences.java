/*
 * Wraps the private nfxpref SharedPreferences file and a single editor; remove and putFalse only
 * stage changes, which reach the file once apply is called.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class NfxPreferences {
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Context context;

    public NfxPreferences(Context context) {
        this.context = context;
        // The result of open is ignored; on failure both fields stay null and the staging methods
        // then return false through their catch.
        open();
    }

    private boolean open() {
        try {
            this.preferences = this.context.getSharedPreferences("nfxpref", 0);
            this.editor = this.preferences.edit();
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    public final boolean remove(String str) {
        // Keys that init.NetworkError flags are refused with false before the editor is touched.
        if (init.NetworkError(str)) {
            return false;
        }
        try {
            this.editor.remove(str);
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    public final boolean putFalse(String str) {
        if (init.NetworkError(str)) {
            return false;
        }
        try {
            this.editor.putBoolean(str, false);
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    public final void apply() {
        this.editor.apply();
    }
}
