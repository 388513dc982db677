// Stand-in for emoji2's MetadataRepoLoaderCallback, named only by app.color.RunnableDispatcher kind 8.
package app.loading

open class Callback {
    @JvmField var failure: Throwable? = null

    open fun fail(throwable: Throwable?) {
        failure = throwable
    }
}
