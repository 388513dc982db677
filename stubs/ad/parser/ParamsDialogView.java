// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its params dialog view.
package ad.parser;

public class ParamsDialogView {
    public DialogListener listener;
}
