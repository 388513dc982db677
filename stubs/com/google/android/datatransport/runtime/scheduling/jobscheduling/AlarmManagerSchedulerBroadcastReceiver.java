// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
