// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the action listener of a promo ad.
package ad.parser;

public interface AdPromoListener {
    void performAction();

    void dismissDialog();
}
