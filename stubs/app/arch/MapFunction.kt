// Stand-in for a map-function interface of an ad SDK's internals (AppLovin, not served), implemented by the
// merged app.color.DelegatingCallback.
package app.arch

interface MapFunction {
    fun apply(value: Any?): Any?
}
