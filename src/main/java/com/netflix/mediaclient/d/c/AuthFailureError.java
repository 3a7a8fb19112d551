package com.netflix.mediaclient.d.c;

/** Vendor provisioning. */
public final class AuthFailureError {
    private AuthFailureError() {
    }

    /** A request generator that provisions through the vendor provision provider. */
    public interface AuthFailureError_2 extends valueOf.values {
    }
}
