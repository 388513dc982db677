/*
 * Seek map backed by parallel arrays in which entry i pairs timesUs[i] with positions[i]; both
 * arrays need the same length and matching order. Seeking searches one array with A_2.f, reverse
 * lookup searches the other, and each reads the partner array at the same index.
 */
package selvovio;

import R0.A_2;

import l1.B_2;
import l1.D_2;

public final class IndexSelvoVio implements SelvoVio {
    public final long dataEnd;
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public IndexSelvoVio(long[] timesUs, long[] positions, long durationUs, long dataEnd) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEnd = dataEnd;
    }

    @Override
    public long getDataEnd() {
        return this.dataEnd;
    }

    @Override // l1.C_2
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // l1.C_2
    public B_2 getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int index = A_2.f(times, timeUs, true);
        long seekTimeUs = times[index];
        D_2 seekPoint = new D_2(seekTimeUs, this.positions[index]);
        // Both points are the same when the found time is at or after the request, or when the
        // entry is the last one. Otherwise the next entry is used as the second point. For
        // example, with times {0, 1000000, 2000000}, positions {100, 5000, 9000}, a request of
        // 1500000 and index 1, the result is (1000000, 5000) and (2000000, 9000).
        if (seekTimeUs >= timeUs || index == times.length - 1) {
            return new B_2(seekPoint, seekPoint);
        }
        int nextIndex = index + 1;
        return new B_2(seekPoint, new D_2(times[nextIndex], this.positions[nextIndex]));
    }

    @Override
    public long getTimeUs(long position) {
        // Searches positions rather than times and returns the time stored at the same index.
        return this.timesUs[A_2.f(this.positions, position, true)];
    }

    @Override // l1.C_2
    public boolean isSeekable() {
        return true;
    }
}
