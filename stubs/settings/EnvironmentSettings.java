// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package settings;

/** Whether environment params are collected (enabled) and whether network data is (collectNetworkData). */
public class EnvironmentSettings {
    public boolean enabled;
    public boolean collectNetworkData;
}
