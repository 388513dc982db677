/*
 * Immutable holder that pairs a crash report with the session id it belongs to and the file it is
 * stored in, compared by value over all three fields. The constructor throws NullPointerException
 * for a null session id or file but keeps the report as passed, and equals, hashCode and toString
 * all read the report, so they expect it to be non-null.
 */
package app.crashreport;

import report.ReportData;
import report.ReportDataImpl;

import java.io.File;

public final class CrashlyticsReportWithSessionId {
    public final File reportFile;
    public final ReportData report;
    public final String sessionId;

    public CrashlyticsReportWithSessionId(ReportDataImpl report, String sessionId, File reportFile) {
        this.report = report;
        if (sessionId == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = sessionId;
        if (reportFile == null) {
            throw new NullPointerException("Null reportFile");
        }
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashlyticsReportWithSessionId) {
            CrashlyticsReportWithSessionId other = (CrashlyticsReportWithSessionId) obj;
            boolean result2 = this.report.equals(other.report);
            if (result2 && this.sessionId.equals(other.sessionId) && this.reportFile.equals(other.reportFile)) {
                return result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes in field order, XOR-ing each into the running value and
        // multiplying by 1000003 between steps with wrapping int arithmetic. An earlier field is
        // multiplied more times, so swapping the session id and file hashes gives a different
        // result.
        return ((this.report.hashCode() ^ 1000003) * 1000003 ^ this.sessionId.hashCode()) * 1000003 ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
