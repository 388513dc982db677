/*
 * Runnable that maps an integer task id to at most one static call into a bundled SDK or transport
 * class. Ids 0 to 2 do nothing, id 4 only reads a static field, ids 3 and 5 to 24 each invoke one
 * static method, and every other id goes to the default branch.
 */
package app.color;

import com.applovin.impl.zp;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.g5_2;
import com.inmobi.media.gb;
import com.inmobi.media.h2_2;
import com.inmobi.media.ld;
import com.inmobi.media.o2_2;
import com.inmobi.media.o3_2;
import com.inmobi.media.we;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ironsource.on;
import com.tapjoy.TapjoyConnectCore;

public final class TaskRunner implements Runnable {
    /**
     * Final and set at construction, so every run of one instance takes the same branch.
     */
    public final int taskId;

    public TaskRunner(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                zp.c();
                return;
            case 4:
                // Reads the static field into an unused local and makes no call.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 5:
                g5_2.c();
                return;
            case 6:
                gb.e();
                return;
            case 7:
                gb.a();
                return;
            case 8:
                h2_2.a();
                return;
            case 9:
                ld.g();
                return;
            case 10:
                o2_2.a();
                return;
            // Ids 11 to 14 call four different static methods of o3_2, and ids 19 to 21 likewise
            // call three of TapjoyConnectCore.
            case 11:
                o3_2.I();
                return;
            case 12:
                o3_2.K();
                return;
            case 13:
                o3_2.G();
                return;
            case 14:
                o3_2.E();
                return;
            case 15:
                we.b();
                return;
            case 16:
                InMobiSdk.b();
                return;
            case 17:
                InMobiUnifiedIdService.a();
                return;
            case 18:
                on.e();
                return;
            case 19:
                TapjoyConnectCore.h();
                return;
            case 20:
                TapjoyConnectCore.i();
                return;
            case 21:
                TapjoyConnectCore.j();
                return;
            case 22:
                com.vungle.ads.s_2.d();
                return;
            case 23:
                com.vungle.ads.internal.executor.l_2.c();
                return;
            case 24:
                com.vungle.ads.internal.executor.l_2.b();
                return;
            // Catches every unlisted id, such as 25 or -1, so an out-of-range id runs this call
            // rather than doing nothing.
            default:
                com.vungle.ads.internal.executor.l_2.a();
                return;
        }
    }
}
