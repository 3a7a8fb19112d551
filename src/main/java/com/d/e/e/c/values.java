package com.d.e.e.c;

/** Base of {@link ValuesChild}. */
public class values {
}
