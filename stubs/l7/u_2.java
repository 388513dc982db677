// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package l7;

/** A topic operation: c = its serialized form. */
public class u_2 {
    public final String c;

    public u_2(String operation, String topic) {
        this.c = operation + "!" + topic;
    }
}
