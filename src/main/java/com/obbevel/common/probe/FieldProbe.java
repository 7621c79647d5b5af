package com.obbevel.common.probe;

public final class FieldProbe {
    int value;

    // Reads through a null reference, so this always throws a NullPointerException.
    public static int readValue() {
        return ((FieldProbe) null).value;
    }
}
