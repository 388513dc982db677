// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package ad.parser;

/** Collected environment params (collectedParams). */
public class EnvironmentParamsDataProvider {
    public Object collectedParams;
}
