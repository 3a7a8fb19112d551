/*
 * Contract for credential values used by webclient code: five string getters and one boolean check
 * against a removeIfExclusiveContext. NetworkError implements it by combining cached and forwarded
 * values.
 */
package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.service.user.removeIfExclusiveContext;

public interface UserCredentialRegistry {
    String AuthFailureError();

    String NetworkError();

    String c_();

    String valueOf();

    boolean valueOf(removeIfExclusiveContext context);

    String values();
}
