// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a load error (its message).
package ad.common;

public class AdLoadingError {
    public final String message;

    public AdLoadingError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
