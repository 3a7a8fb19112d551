package com.netflix.mediaclient.service;

/**
 * A service agent the platform starts in dependency order.
 */
public interface Agent {
    /** @return the agent's name, by which other agents list it as a dependency */
    String values();

    /** @return names of the agents that must be ready before this one starts; may be null */
    String[] JSONException();

    /** @return true once the agent has initialized successfully */
    boolean Request$ResourceLocationType();
}
