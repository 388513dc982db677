// Stand-in for a Firebase Crashlytics internal (Firebase is not served), named only by
// app.crashreport.CrashlyticsReportWithSessionId, which no app job reaches.
package report;

/** A crash report (CrashlyticsReport). */
public abstract class ReportData {
}
