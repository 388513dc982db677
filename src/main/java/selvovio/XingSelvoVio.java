/*
 * Seek map that converts between time and byte offset through an optional table whose entries 0–99
 * hold positions on a 0–256 scale of the data size. Time becomes a percent of the duration, that
 * percent is interpolated in the table, and the result is scaled to a byte offset; getTimeUs runs
 * the same steps backwards. Without a table nothing is seekable: seeking goes to the start offset
 * plus the frame size, and positions map to time 0.
 */
package selvovio;

import R0.A_2;

import ads.AdBanner;

import l1.B_2;
import l1.D_2;

public final class XingSelvoVio implements SelvoVio {
    public final long dataSize;
    public final long durationUs;
    public final long endOffset;
    public final int frameSize;
    public final long startOffset;
    public final long[] tableOfContents;

    public XingSelvoVio(long startOffset, int frameSize, long durationUs, long dataSize, long[] tableOfContents) {
        this.startOffset = startOffset;
        this.frameSize = frameSize;
        this.durationUs = durationUs;
        this.tableOfContents = tableOfContents;
        this.dataSize = dataSize;
        // A data size of -1 gives an end offset of -1 instead of a computed offset.
        this.endOffset = dataSize != -1 ? startOffset + dataSize : -1L;
    }

    @Override // l1.C_2
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // l1.C_2
    public B_2 getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            D_2 firstSeekPoint = new D_2(0L, this.startOffset + this.frameSize);
            return new B_2(firstSeekPoint, firstSeekPoint);
        }
        long clampedTimeUs = A_2.k(timeUs, 0L, this.durationUs);
        double percent = (clampedTimeUs * 100.0) / this.durationUs;
        double scaledPosition = 0.0d;
        // At 0% the scaled position stays 0, and at 100% it is 256. Between them lowerIndex lies
        // in 0–99, and at 99 the upper bound is 256, so table[100] is never read.
        if (!(percent <= 0.0d)) {
            if (percent >= 100.0d) {
                scaledPosition = 256.0d;
            } else {
                int lowerIndex = (int) percent;
                long[] table = this.tableOfContents;
                AdBanner.j(table);
                double lowerPosition = table[lowerIndex];
                double upperPosition = lowerIndex == 99 ? 256.0d : table[lowerIndex + 1];
                double fractionInStep = percent - lowerIndex;
                // Example: a duration of 10000000 µs and a time of 2550000 give percent 25.5. With
                // table[25]=60 and table[26]=64, the position is 60+0.5*4=62, and 62/256 of a
                // 1000000-byte size rounds to 242188.
                scaledPosition = lowerPosition + (fractionInStep * (upperPosition - lowerPosition));
            }
        }
        double positionFraction = scaledPosition / 256.0d;
        long size = this.dataSize;
        long offset = A_2.k(Math.round(positionFraction * size), this.frameSize, size - 1);
        D_2 seekPoint = new D_2(clampedTimeUs, this.startOffset + offset);
        return new B_2(seekPoint, seekPoint);
    }

    @Override
    public long getTimeUs(long position) {
        long offset = position - this.startOffset;
        // Positions within the first frame, and any position when there is no table, map to time
        // 0.
        if (!isSeekable() || offset <= this.frameSize) {
            return 0L;
        }
        long[] table = this.tableOfContents;
        AdBanner.j(table);
        double scaledPosition = (offset * 256.0d) / this.dataSize;
        int index = A_2.f(table, (long) scaledPosition, true);
        long duration = this.durationUs;
        long startTimeUs = (index * duration) / 100;
        long startScaled = table[index];
        int nextIndex = index + 1;
        long endTimeUs = (duration * nextIndex) / 100;
        long endScaled = index == 99 ? 256L : table[nextIndex];
        // Interpolates inside the step's time span; if the two table values are equal, the
        // fraction is taken as 0 to avoid dividing by zero. Example: duration 10000000, index 25,
        // table values 60 and 64, and scaled position 62 give 2500000 + 0.5*100000 = 2550000.
        return Math.round((startScaled == endScaled ? 0.0d : (scaledPosition - startScaled) / (endScaled - startScaled)) * (endTimeUs - startTimeUs)) + startTimeUs;
    }

    @Override // l1.C_2
    public boolean isSeekable() {
        return this.tableOfContents != null;
    }

    @Override
    public long getDataEnd() {
        return this.endOffset;
    }
}
