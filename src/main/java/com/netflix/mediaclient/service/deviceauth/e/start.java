package com.netflix.mediaclient.service.deviceauth.e;

/** Provides the provisioning that a vendor request generator needs. */
public interface start {
}
