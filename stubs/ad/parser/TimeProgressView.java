// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a video time progress display.
package ad.parser;

public interface TimeProgressView {
    void setColor(int color);

    void setMaxTime(float maxTime);

    void setTimeChanged(float time);

    void setVisible(boolean visible);
}
