package com.netflix.mediaclient.service.deviceauth.e;

/** Told of the end of a DRM provisioning. */
public interface eventAdded {
}
