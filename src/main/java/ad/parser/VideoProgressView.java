/*
 * Contract for a video progress display that takes a colour, a maximum time, the current time and
 * a visibility flag.
 */
package ad.parser;

public interface VideoProgressView
{
    void setColor(int p0);
    
    void setMaxTime(float p0);
    
    void setTimeChanged(float p0);
    
    void setVisible(boolean p0);
}
