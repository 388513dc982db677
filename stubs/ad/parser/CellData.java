// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package ad.parser;

/** One cell tower; format() = its report text. */
public class CellData {
    public String format() {
        return "";
    }
}
