// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the consent state sent with a request (no consent given).
package privacy;

public class ConsentData {
    public final int kind;
    public boolean userAgeRestricted;
    public Boolean consent;

    public ConsentData(int kind) {
        this.kind = kind;
    }

    public boolean hasConsent() {
        return consent != null && consent;
    }
}
