/*
 * Builds one of four objects for LanguageFragment, chosen by the index given at construction.
 * Index 0 gives a LanguageAdapter over the fragment's language list, wired to a DispatchCallback
 * with code 13. Index 1 gives a LanguageBackCallback. Index 2 inflates language_fragment and
 * builds a LanguageBinding from its child views, and any other index gives a WindowDecor over the
 * activity window. Every invoke creates a new object, so callers that need a single instance must
 * keep the result themselves.
 */
package ui.language

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LanguageAdapter
import app.binding.LanguageBinding
import app.callbacks.DispatchCallback
import app.utils.Analytics
import app.window.WindowDecor
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.language.LanguageFragment
import kotlin.jvm.internal.Lambda

class LanguageViewFactory(private val fragment: LanguageFragment, private val index: Int) :

    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // The fragment's language list value is cast to ArrayList, so a value of another
                // type fails here with a ClassCastException.
                return LanguageAdapter(
                    fragment.prefs,
                    fragment.languageList.value as ArrayList<*>,
                    DispatchCallback(fragment, 13)
                )
            }

            1 -> {
                return LanguageBackCallback(fragment)
            }

            2 -> {
                val view =
                    fragment.layoutInflater.inflate(R.layout.language_fragment, null as ViewGroup?, false)
                // i always holds the ID currently being looked up, so when a lookup returns null
                // the throw below can name exactly the missing view.
                var i = R.id.appCompatTextView
                // Some IDs, such as appCompatTextView, clValueLl, showLayout, tv_done and tvName,
                // are only checked for presence and are not passed to the binding. The layout must
                // still contain them, or the binding is never built.
                if (Analytics.findChildViewById(R.id.appCompatTextView, view) as TextView? != null) {
                    i = R.id.clValueLl
                    if (Analytics.findChildViewById(R.id.clValueLl, view) as ConstraintLayout? != null) {
                        i = R.id.doneBtn
                        val linearLayout = Analytics.findChildViewById(R.id.doneBtn, view) as LinearLayout?
                        if (linearLayout != null) {
                            i = R.id.ivDone
                            val imageView = Analytics.findChildViewById(R.id.ivDone, view) as ImageView?
                            if (imageView != null) {
                                i = R.id.ivIcon
                                val imageFilterView = Analytics.findChildViewById(R.id.ivIcon, view) as ImageFilterView?
                                if (imageFilterView != null) {
                                    // The inflated root is cast to ConstraintLayout, so a layout
                                    // whose root is another type fails with a ClassCastException
                                    // rather than the missing-view error.
                                    val root = view as ConstraintLayout
                                    i = R.id.native_ad
                                    val bigNativeView = Analytics.findChildViewById(R.id.native_ad, view) as NativeAdView?
                                    if (bigNativeView != null) {
                                        i = R.id.nativeAdWithLocalViewMedia
                                        val mediaNativeView =
                                            Analytics.findChildViewById(R.id.nativeAdWithLocalViewMedia, view) as NativeAdView?
                                        if (mediaNativeView != null) {
                                            i = R.id.neverShowAgainTextTv
                                            val textView = Analytics.findChildViewById(R.id.neverShowAgainTextTv, view) as TextView?
                                            if (textView != null) {
                                                i = R.id.rvLanguage
                                                val recyclerView =
                                                    Analytics.findChildViewById(R.id.rvLanguage, view) as RecyclerView?
                                                if (recyclerView != null) {
                                                    i = R.id.securityLock
                                                    val imageView2 = Analytics.findChildViewById(R.id.securityLock, view) as ImageView?
                                                    if (imageView2 != null) {
                                                        i = R.id.showLayout
                                                        if (Analytics.findChildViewById(R.id.showLayout, view) as ConstraintLayout? != null) {
                                                            i = R.id.tv_done
                                                            if (Analytics.findChildViewById(R.id.tv_done, view) as TextView? != null) {
                                                                i = R.id.tv_sub_title
                                                                val textView2 = Analytics.findChildViewById(R.id.tv_sub_title, view) as TextView?
                                                                if (textView2 != null) {
                                                                    i = R.id.tv_subscription
                                                                    val textView3 =
                                                                        Analytics.findChildViewById(R.id.tv_subscription, view) as TextView?
                                                                    if (textView3 != null) {
                                                                        i = R.id.tvName
                                                                        if (Analytics.findChildViewById(R.id.tvName, view) as TextView? != null) {
                                                                            // The binding is reached only when every one of the
                                                                            // looked-up views exists; its arguments follow the
                                                                            // order in which they were found.
                                                                            return LanguageBinding(
                                                                                root, linearLayout, imageView, imageFilterView,
                                                                                bigNativeView, mediaNativeView, textView,
                                                                                recyclerView, imageView2,
                                                                                textView2, textView3
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any null lookup leaves the nested checks and ends here. For example, if ivDone
                // is missing, i is R.id.ivDone and the message ends with that ID's full resource
                // name.
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
            }

            else -> {
                // The result is null when the fragment has no activity or the activity has no
                // window. The decoration wraps the window and the fragment's current binding root.
                val activity = fragment.activity
                return if (activity != null) {
                    activity.window?.let { WindowDecor(it, fragment.binding.root) }
                } else {
                    null
                }
            }
        }
    }
}
