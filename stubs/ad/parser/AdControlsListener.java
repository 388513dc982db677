// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of its ad controls.
package ad.parser;

public interface AdControlsListener {
}
