package ad.parser;

/**
 * Extension of {@link Stat} that holds a progress value and its previous value.
 */
public final class ProgressStat extends Stat {
    public float value;
    public float previousValue;


    public ProgressStat(String pattern, String event) {
        super(pattern, event);
    }

    @Override
    public final String toString() {
        // Prints only value and previousValue; the pattern and event from Stat are left out.
        return "ProgressStat{value=" + this.value + ", pvalue=" + this.previousValue + "}";
    }
}
