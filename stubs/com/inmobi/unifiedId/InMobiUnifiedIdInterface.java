// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
