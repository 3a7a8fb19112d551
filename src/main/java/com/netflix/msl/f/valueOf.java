package com.netflix.msl.f;

/** Told which application id authenticated under which scheme. */
public interface valueOf {
    void values(String appId, com.netflix.msl.d.ServerError scheme);
}
