// Stand-in for a CameraX config store internal (androidx.camera is not served): applies one option entry.
package app.store

import app.cameraimpl.Key

open class Store {
    @JvmField val options: MutableMap<Any?, Any?> = LinkedHashMap()

    open fun apply(key: Key, entry: Map.Entry<*, *>) {
        options[entry.key] = entry.value
    }
}
