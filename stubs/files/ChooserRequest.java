// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a file chooser request of its web view.
package files;

public class ChooserRequest {
}
