// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a mediation network adapter.
package adapters;

public interface MediationAdapter {
    void destroy();
}
