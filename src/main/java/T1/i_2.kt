package T1

import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras

/** FragmentNavigator extras with the shared elements of [sharedElements] (view to transition name). */
fun i_2(sharedElements: Map<View, String>): FragmentNavigator.Extras =
    FragmentNavigatorExtras(*sharedElements.map { it.key to it.value }.toTypedArray())
