/*
 * A single shared no-argument function that does nothing and returns Unit.
 */
package app.camera.lambdas

object UnitLambda : Function0<Unit> {
    override fun invoke() = Unit
}
