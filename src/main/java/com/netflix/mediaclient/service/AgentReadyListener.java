package com.netflix.mediaclient.service;

/**
 * Told once when the agent of the registered type is ready, or that it could not be had.
 */
public interface AgentReadyListener<T> {
    void onFailed();

    void onReady(T agent);
}
