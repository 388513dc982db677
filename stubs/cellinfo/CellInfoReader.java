// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package cellinfo;

import ad.parser.CellLocationData;
import android.telephony.TelephonyManager;
import java.util.ArrayList;

/** Reads cell towers; the stand-in reads none. */
public class CellInfoReader {
    public static ArrayList readAllCells(TelephonyManager tm) {
        return null;
    }

    public static CellLocationData readCellLocation(TelephonyManager tm) {
        return null;
    }
}
