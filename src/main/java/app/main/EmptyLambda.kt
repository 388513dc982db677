/*
 * A shared, stateless function object that does nothing when called, usable wherever a () -> Unit
 * is needed.
 */
package app.main

internal object EmptyLambda : () -> Unit {
    override fun invoke() {
    }
}
