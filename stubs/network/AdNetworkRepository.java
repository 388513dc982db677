// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the list of mediation networks (none is served).
package network;

public class AdNetworkRepository {
}
