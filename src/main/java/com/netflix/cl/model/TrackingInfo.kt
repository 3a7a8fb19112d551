package com.netflix.cl.model

/** Tracking data that an event carries as a nested JSON object. */
interface TrackingInfo : JsonSerializer
