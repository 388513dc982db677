/*
 * Calls the suspending block once with name. Inlining runs it in the caller's coroutine.
 */
package app.shader.tasks

suspend inline fun InvokeWithName(name: String, crossinline block: suspend (String?) -> Unit ) {
    block(name)
}
