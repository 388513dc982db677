// Stand-in for a Firebase Crashlytics internal (Firebase is not served), named only by
// app.crashreport.CrashlyticsReportWithSessionId, which no app job reaches.
package report;

/** The AutoValue form of a crash report. */
public class ReportDataImpl extends ReportData {
}
