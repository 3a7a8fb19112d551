package com.netflix.mediaclient.service.deviceauth.e;

/** A DRM provisioning task. */
public interface TimeoutError {
}
