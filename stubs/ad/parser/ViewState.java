// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the state of a standard ad view.
package ad.parser;

public class ViewState {
    public boolean paused;
    public boolean onScreen;
    public boolean hasFocus;
    public boolean focusRequired;
    public boolean initialized;
    public boolean loaded;

    public boolean isActive() {
        return initialized && loaded && onScreen && !paused && (hasFocus || !focusRequired);
    }
}
