package com.netflix.msl.c;

/** The crypto context of an entity authenticated by its identity alone: it protects nothing. */
public final class ParseError implements ServerError {
}
