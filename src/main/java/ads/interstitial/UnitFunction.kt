/*
 * A no-op completion, passed where a finished load should trigger nothing further.
 */
package ads.interstitial

object UnitFunction : ()->Unit {
    override fun invoke() {}
}
