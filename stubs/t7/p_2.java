// Stand-in for Firebase Sessions' FirebaseSessionsData in obfuscated form (firebase-sessions is not
// served): the stored session id.
package t7;

public class p_2 {
    public final String sessionId;

    public p_2(String sessionId) {
        this.sessionId = sessionId;
    }
}
