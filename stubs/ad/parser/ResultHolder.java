// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an error collector; the first error wins.
package ad.parser;

public class ResultHolder {
    public final int kind;
    public Object error;

    public ResultHolder(int kind) {
        this.kind = kind;
    }

    public void setError(AdError2 error) {
        if (this.error == null) {
            this.error = error;
        }
    }
}
