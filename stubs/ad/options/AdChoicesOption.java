/*
 * Stand-in for a piece of the myTarget ad SDK that its decompiled copy (src/main/java/ad/parser) lacks: only what
 * ui.dialogs.ClickHandler (kinds 8-11) names. No myTarget ad is ever loaded here, so nothing reaches it.
 */
package ad.options;

/** One entry of an ad's AdChoices menu. */
public class AdChoicesOption {
}
