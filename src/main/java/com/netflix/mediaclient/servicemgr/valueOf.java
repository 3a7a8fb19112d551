package com.netflix.mediaclient.servicemgr;

import com.netflix.mediaclient.service.user.removeIfExclusiveContext;

/** Source of the user session context kept for a user id. */
public interface valueOf {
    removeIfExclusiveContext values(String userId);
}
