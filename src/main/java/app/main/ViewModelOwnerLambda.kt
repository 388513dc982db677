/*
 * Returns a lambda that reads the activity's default view model factory for kind 0, or its view
 * model store for any other kind. The lambda reads the value when called, not when it is created.
 */
package app.main

import androidx.activity.ComponentActivity

internal fun ViewModelOwnerLambda(kind: Int, owner: ComponentActivity): () -> Any = when (kind) {
    0 -> {
        { owner.defaultViewModelProviderFactory }
    }
    else -> {
        { owner.viewModelStore }
    }
}
