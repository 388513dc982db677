// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its ad controls view.
package ad.parser;

public class AdControlsView {
    public AdControlsListener listener;
}
