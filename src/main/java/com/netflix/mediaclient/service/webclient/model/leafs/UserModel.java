/*
 * Holds a user's GUID and profile name, built either from a JSON string or from the two values
 * directly. toString writes them back as JSON.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.util.init;

import org.json.JSONObject;

public final class UserModel implements User {
    private String profileName;
    private String userGuid;

    public UserModel(String str) {
        try {
            // When init.NetworkError is true for the input, an empty object is parsed and both
            // fields stay null. Keys that are missing or hold JSON null also give null. Malformed
            // JSON is caught, so construction never throws.
            JSONObject jSONObject = init.NetworkError(str) ? new JSONObject() : new JSONObject(str);
            this.userGuid = !jSONObject.isNull("userGuid") ? jSONObject.getString("userGuid") : null;
            this.profileName = !jSONObject.isNull("profileName") ? jSONObject.getString("profileName") : null;
        } catch (org.json.JSONException unused) {
        }
    }

    public UserModel(String str, String str2) {
        this.userGuid = str;
        this.profileName = str2;
    }

    @Override // com.netflix.mediaclient.servicemgr.interface_.user.User
    public final String getUserGuid() {
        return this.userGuid;
    }

    @Override // com.netflix.mediaclient.servicemgr.interface_.user.User
    public final String getProfileName() {
        return this.profileName;
    }

    @Override
    public final String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            // org.json removes a key when put is given null, so null fields are left out of the
            // output. The string constructor then reads them back as null again.
            jSONObject.put("userGuid", getUserGuid());
            jSONObject.put("profileName", getProfileName());
        } catch (org.json.JSONException unused) {
        }
        return jSONObject.toString();
    }
}
