// Stand-in for the app's HTTP client (network.HttpClient, a Ktor-style client in AppRepository and an
// OkHttp-style one in DownloadAudioSuspendLambda; neither is in the tree). It reads what the URL names and
// never reaches the network: file: URLs and plain paths are read from disk, http(s) URLs only when their host
// is this machine (localhost, 127.0.0.1, ::1); any other host fails with an IOException.
package network;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class HttpClient {

    public HttpClient() {}

    /** Ktor-style GET: the response's body is read with bodyAsChannel(). */
    public HttpResponse get(String url) throws IOException {
        return open(url);
    }

    /** OkHttp-style newCall(request).execute(): b(request).f(). */
    public Call b(x9.L_2.Request request) {
        return new Call(request.url);
    }

    public static HttpResponse open(String url) throws IOException {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            uri = null;
        }
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            File file = scheme == null ? new File(url) : new File(uri.getPath());
            if (!file.isFile()) return new HttpResponse(404, new ByteArrayInputStream(new byte[0]));
            return new HttpResponse(200, new FileInputStream(file));
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            String host = uri.getHost();
            // Hosts other than this machine fail here with an IOException before any connection,
            // where Ktor and OkHttp would connect.
            if (!"localhost".equals(host) && !"127.0.0.1".equals(host) && !"::1".equals(host) && !"[::1]".equals(host)) {
                throw new IOException("network access is disabled here: " + url);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            // A status outside 200–299 gets an empty body here; Ktor and OkHttp keep the server's
            // error body.
            InputStream body = code >= 200 && code < 300 ? connection.getInputStream() : new ByteArrayInputStream(new byte[0]);
            return new HttpResponse(code, body);
        }
        throw new IOException("unsupported URL: " + url);
    }

    /** OkHttp-style call: f() = execute(). */
    public static final class Call {
        private final String url;

        Call(String url) { this.url = url; }

        public HttpResponse f() throws IOException {
            return open(url);
        }
    }

    /** Response: status, bodyAsChannel() (Ktor) or g()/i (OkHttp isSuccessful/body). */
    public static final class HttpResponse implements java.io.Closeable {
        public final int status;
        public final ResponseBody i;

        HttpResponse(int status, InputStream body) {
            this.status = status;
            this.i = new ResponseBody(body);
        }

        public boolean g() { return status >= 200 && status < 300; }

        public ByteReadChannel bodyAsChannel() throws IOException {
            // This throw is the stub's own: Ktor's bodyAsChannel hands back the body whatever the
            // status.
            if (!g()) throw new IOException("HTTP " + status);
            return new ByteReadChannel(i.byteStream());
        }

        @Override public void close() throws IOException { i.byteStream().close(); }
    }

    public static final class ResponseBody {
        private final InputStream stream;

        ResponseBody(InputStream stream) { this.stream = stream; }

        public InputStream byteStream() { return stream; }
    }

    /** The body as a channel; copyTo writes all of it to the stream and closes the source. */
    public static final class ByteReadChannel {
        private final InputStream stream;

        ByteReadChannel(InputStream stream) { this.stream = stream; }

        public long copyTo(OutputStream out) throws IOException {
            long total = 0;
            byte[] buf = new byte[8192];
            int n;
            try (InputStream in = stream) {
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    total += n;
                }
            }
            out.flush();
            return total;
        }
    }
}
