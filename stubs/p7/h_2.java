// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package p7;

/** A remote-config constant (k). */
public class h_2 {
    public static final Object k = new Object();
}
