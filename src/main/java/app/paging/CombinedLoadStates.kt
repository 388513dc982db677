/*
 * Holds refresh, prepend and append states with source and mediator states.
 */
package app.paging

internal data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStatesSource,
    val mediator: LoadStatesSource?
)
