// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of its params dialog.
package ad.parser;

public interface DialogListener {
}
