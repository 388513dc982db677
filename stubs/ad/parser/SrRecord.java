// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a service statistics record.
package ad.parser;

public class SrRecord {
}
