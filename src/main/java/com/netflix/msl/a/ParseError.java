package com.netflix.msl.a;

/** Debug context: sees the headers sent and received. */
public interface ParseError {
}
