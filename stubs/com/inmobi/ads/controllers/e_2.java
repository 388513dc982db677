// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;

public class e_2 {
    public static void r(a_2 controller, e_2 adUnit, InMobiAdRequestStatus status) {
    }
}
