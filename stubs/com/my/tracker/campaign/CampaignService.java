// Stand-in for the MyTracker SDK (com.my.tracker, not served). Nothing is tracked here.
package com.my.tracker.campaign;

public class CampaignService {
    public static void a(CampaignService service, String source, Runnable onSuccess) {
    }
}
