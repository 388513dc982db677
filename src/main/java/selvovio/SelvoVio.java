/*
 * Extends C_2 with a data end offset and a position-to-time lookup.
 */
package selvovio;

import l1.C_2;

public interface SelvoVio extends C_2 {
    long getDataEnd();

    long getTimeUs(long position);
}
