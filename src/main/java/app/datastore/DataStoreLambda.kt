/*
 * Packs several unrelated zero-argument callbacks into one class: type picks the branch in invoke,
 * and owner and arg hold the values that branch casts and uses. Types 0 to 7 run directly in
 * invoke. Any other type falls through to createSerializer, which handles 8 and sends every
 * remaining value to its default branch. Each type must be paired with owner and arg of the
 * classes its branch casts to, because a mismatch fails at the cast with ClassCastException.
 */
package app.datastore

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.gallery.DateGroupAdapter
import app.gallery.DateGroupViewHolder
import app.gallery.FileAdapter
import app.network.ConnectivityCallback
import savedimages.RefreshVisibilityJob
import app.video2.NetworkMonitor
import app.waterfall.StartRecordingSequence
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.onboarding.OnboardingFragment
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import r9.g_2
import r9.n_2
import t9.A_2
import t9.B_2
import t9.b0_2

// Several small lambdas share this class; type selects which one runs.
class DataStoreLambda(
    val type: Int,
    val owner: Any?,
    val arg: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any type other than 8 reads owner as a String and arg as B_2, and passes them on with n_2.d
     * and an empty g_2 array.
     */
    fun createSerializer(): g_2 {
        when (type) {
            // Returns d when it is non-null. Otherwise it builds an A_2 from arg and the length of
            // c, then calls j once per element of c, in array order, with that element's name and
            // false.
            8 -> { val enumSerializer = this.owner as B_2; return enumSerializer.d as g_2? ?: A_2((this.arg as String), (enumSerializer.c as Array<Enum<*>>).size).also { descriptor -> for (e in enumSerializer.c as Array<Enum<*>>) descriptor.j(e.name, false) } }
            else -> return m9.a_2.c(this.owner as String, n_2.d, arrayOf<g_2>(), b0_2(this.arg as B_2, 0))
        }
    }
    override fun invoke(): Any? {
        when (type) {
            // The file name is the property name followed by the fixed suffix.
            0 -> return z.d_2.q(this.owner as Context, (this.arg as DataStoreProperty).name + ".preferences_pb")
            // The producer's result wins. The activity's default extras are used when the producer
            // is null or returns null.
            1 -> { val extrasProducer = this.owner as Function0<CreationExtras?>?; return extrasProducer?.invoke() ?: (this.arg as ComponentActivity).defaultViewModelCreationExtras }
            2 -> { (this.owner as MainActivity).logEvent("onboarding_premium_fragment"); o6.c_2.H0(NavHostFragment.findNavController(this.arg as OnboardingFragment), R.id.onboardingFragment, R.id.action_onboarding_Fragment_to_premiumFragment, bundleOf(Pair("isFromOnBoarding", true)), 8); return Unit }
            3 -> { (this.owner as AlertDialog).dismiss(); (this.arg as VideoEditorFragment).deleteVideoFile(); return Unit }
            // Starts RefreshVisibilityJob with the fragment and the list through P6.E_2.X. The
            // value X returns is discarded and Unit is returned.
            4 -> { val fragment = this.owner as SaveFileFragment; P6.E_2.X(com.bumptech.glide.d_2.c0(fragment), null, 0, RefreshVisibilityJob(fragment, this.arg as List<*>, null), 3); return Unit }
            // With no selection left in FileAdapter, every row is rebound; otherwise only this
            // holder's row is. In both cases onSelectionChanged runs after the notify call.
            5 -> { if (FileAdapter.selectedItems.isEmpty()) (this.owner as DateGroupAdapter).notifyDataSetChanged() else (this.owner as DateGroupAdapter).notifyItemChanged((this.arg as DateGroupViewHolder).bindingAdapterPosition); (this.owner as DateGroupAdapter).onSelectionChanged.invoke(); return Unit }
            // StartRecordingSequence runs inside a coroutine launched from the scope that o6.c_2.G
            // builds with Dispatchers.Main. Invoke returns Unit without waiting for that
            // coroutine.
            6 -> { o6.c_2.G(Dispatchers.Main).launch { StartRecordingSequence(this@DataStoreLambda.arg as View, this@DataStoreLambda.owner as WaterfallFragment) }; return Unit }
            // arg must be the same callback that was registered earlier on this manager. Android
            // throws IllegalArgumentException for a callback that is not registered.
            7 -> { (this.owner as NetworkMonitor).connectivityManager.unregisterNetworkCallback(this.arg as ConnectivityCallback); return Unit }
            else -> return createSerializer()
        }
    }
}
