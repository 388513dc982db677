// Stand-ins for a media streaming library's session internals (not served), named only by the merged Runnable
// app.color.RunnableDispatcher kinds 27-28, which no app job reaches.
package app.stream

import java.io.OutputStream

open class StreamResult(@JvmField val metadataValue: Any?, @JvmField val indexValue: Any?) {
    open fun metadata(): Any? = metadataValue
    open fun index(): Any? = indexValue
}

open class StreamController {
    open class Cache {
        @JvmField val entries: MutableMap<Any?, Any?> = LinkedHashMap()
    }

    open class State {
        @JvmField val cache = Cache()
    }

    @JvmField val state = State()
    @JvmField var dirty: Boolean = false
    @JvmField var refreshes: Int = 0

    open fun refresh() {
        refreshes++
        dirty = false
    }
}

open class StreamHandler {
    @JvmField var currentId: String? = null
    @JvmField val controller = StreamController()
}

open class StreamSession(@JvmField val handler: Any?)

open class StreamTask(@JvmField val session: StreamSession)

open class StreamConnection {
    @JvmField var closed: Boolean = false
    @JvmField var logger: Any? = null
}

open class StreamWriter(@JvmField val output: OutputStream, @JvmField val connection: StreamConnection)
