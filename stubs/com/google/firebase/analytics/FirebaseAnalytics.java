// Stand-in for Firebase Analytics' FirebaseAnalytics (the SDK is not served): sends nothing; logEvent keeps each event in a list that tests read through getLoggedEvents().
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<LoggedEvent> LOGGED_EVENTS =
            Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Unlike the SDK, this stub keeps every event in memory until a test clears the list.
        LOGGED_EVENTS.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
    }

    /** The events logged so far, oldest first. The list is live; a test may clear() it. */
    public static List<LoggedEvent> getLoggedEvents() {
        // Other threads may still be logging, so a caller that iterates this list must hold its
        // lock, as Collections.synchronizedList requires.
        return LOGGED_EVENTS;
    }

    /** One logEvent call: its name and a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
