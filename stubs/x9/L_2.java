// Stand-in for OkHttp's Request.Builder under its obfuscated name x9.L_2 (OkHttp is not on the class path):
// h(url) sets the URL, b() builds the request that network.HttpClient.b(request) runs.
package x9;

public final class L_2 {
    private String url;

    public L_2 h(String url) {
        // Stored unparsed; OkHttp's url(String) throws IllegalArgumentException on a malformed
        // URL.
        this.url = url;
        return this;
    }

    public Request b() {
        if (url == null) throw new IllegalStateException("url == null");
        return new Request(url);
    }

    public static final class Request {
        public final String url;

        Request(String url) { this.url = url; }
    }
}
