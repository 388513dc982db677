// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package K6;

/** Crashlytics Logger: a = the default logger; c(msg) = debug, f(msg, error) = warning. */
public class d_2 {
    public static final d_2 a = new d_2();

    public void c(String message) {
        android.util.Log.d("FirebaseCrashlytics", message);
    }

    public void f(String message, Throwable error) {
        android.util.Log.w("FirebaseCrashlytics", message, error);
    }
}
