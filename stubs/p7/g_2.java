// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package p7;

/** A remote-config container. */
public class g_2 {
}
