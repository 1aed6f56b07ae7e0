// Stand-in for the AndroidEventBus library (org.simple.eventbus, not served): where a subscriber runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: directly when posted there, else posted to the main looper. */
    MAIN,
    /** On the posting thread. */
    POST
}
