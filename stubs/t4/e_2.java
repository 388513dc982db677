// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package t4;

/** datatransport Transformer: apply(value) = the bytes to send. */
public interface e_2 {
    byte[] apply(Object value);
}
