// Stand-in for a library internal named only by the merged class app.color.Holder (ExoPlayer RTSP client's message
// sender role). No app job reaches it.
package rtsp;

import android.util.SparseArray;
import errors.ClientException;
import java.util.ArrayList;
import java.util.List;

/** The RTSP client side a sender works for; authInfo is null until the server asks for authentication. */
public class RequestHolder {
    public interface Sender {
        void send(List<String> lines);
    }

    public final Sender sender;
    public String userAgent;
    public AuthInfo authInfo;
    public Object userInfo;
    public String session;
    public final SparseArray<HttpRequest> pendingRequests = new SparseArray<>();
    public final List<ClientException> errors = new ArrayList<>();
    public final List<List<String>> log = new ArrayList<>();

    public RequestHolder(Sender sender) {
        this.sender = sender;
    }

    public static void notifyError(RequestHolder holder, ClientException error) {
        holder.errors.add(error);
    }

    public static void logMessage(RequestHolder holder, List<String> lines) {
        holder.log.add(lines);
    }
}
