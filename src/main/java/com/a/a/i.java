package com.a.a;

/**
 * The threads an event bus may deliver on.
 */
public final class i {
    /** Delivery on any thread: the one that posts. */
    public static final i a = new i();

    private i() {
    }
}
