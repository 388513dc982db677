/*
 * Stand-in for an InMobi SDK internal (com.inmobi.media, not served): the data object of a banner view's click.
 * It holds nothing; no InMobi ad is ever loaded here.
 */
package com.inmobi.media;

public class c8_2 {
}
