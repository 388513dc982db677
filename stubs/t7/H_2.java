// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package t7;

/** SessionEvents: b = the JSON encoder of a session event (a(event) = its JSON text). */
public class H_2 {
    public static class Encoder {
        public String a(G_2 event) {
            // Fixed "{}"; Firebase encodes the event's fields.
            return "{}";
        }
    }

    public static final Encoder b = new Encoder();
}
