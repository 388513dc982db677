/*
 * Turns a settings-screen action code into work for a SettingsFragment. The code is fixed when the
 * handler is built and picks one branch of invoke. Codes 0 and 1 build and return objects for the
 * screen: a SettingsAdapter, or a SettingsLableLayoutBinding over a freshly inflated layout. Every
 * other code performs a user action and returns Unit. Codes 3 and 6 show an interstitial and give
 * it a SettingsResultHandler, so the navigation they lead to happens in that callback rather than
 * here.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.settings.SettingsFragment
import ads.interstitial.InterstitialAdManager
import analytics.Analytics
import databinding.SettingsLableLayoutBinding
import config.AdConfig2
import ui.dialogs.RateUsDialog
import utils.logDebug

/**
 * As a Function0 an instance can be passed wherever a no-argument callback is expected; callers
 * that need the result of code 0 or 1 must cast the Any back.
 */
class SettingsActionHandler(private val fragment: SettingsFragment,private val type:Int) : Function0<Any> {
    override fun invoke(): Any {
        // Codes 0–6 have their own branches; any other value, negatives included, falls to the
        // else branch.
        return when (type) {
            0 -> {
                SettingsAdapter(fragment)
            }
            1 -> {
                // Inflated with a null parent and attachToRoot false, so the returned view is not
                // attached anywhere.
                val view = fragment.layoutInflater.inflate(2131558503, null, false)
                // Every bound child is required; the id looked up last names the missing one
                var id = R.id.AppLanguageParentLayout
                // The do-while(false) runs its body once and exists only as a target for
                // break@bind; the throw after it is reachable only when a lookup yields null.
                bind@ do {
                    // Views whose results are discarded are still required, so a layout without
                    // them fails here instead of later.
                    val linearLayout = Analytics.findChildView(id, view) as LinearLayout? ?: break@bind
                    id = 2131361795
                    Analytics.findChildView(id, view) as ImageView? ?: break@bind
                    id = 2131361796
                    val firstTextView = Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131361797
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362103
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362299
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362300
                    val secondTextView = Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362326
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362368
                    Analytics.findChildView(id, view) as ImageView? ?: break@bind
                    // The inflated root itself becomes the binding's root, so the layout's top
                    // element has to be a ConstraintLayout; this cast is not covered by the null
                    // checks.
                    val rootLayout = view as ConstraintLayout
                    id = 2131362731
                    Analytics.findChildView(id, view) as NestedScrollView? ?: break@bind
                    id = 2131362798
                    val constraintLayout = Analytics.findChildView(id, view) as ConstraintLayout? ?: break@bind
                    id = 2131362807
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362808
                    val thirdTextView = Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362823
                    val fourthTextView = Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362889
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362890
                    val fifthTextView = Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362978
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = 2131362979
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    id = R.id.titleText
                    Analytics.findChildView(id, view) as TextView? ?: break@bind
                    // The eight views go in the order the constructor takes them; reordering would
                    // silently swap same-typed TextViews.
                    return SettingsLableLayoutBinding(
                        rootLayout, linearLayout, firstTextView, secondTextView,
                        constraintLayout, thirdTextView, fourthTextView, fifthTextView
                    )
                } while (false)
                // getResourceName gives the package:type/name form of the failing id, so the
                // message names the view rather than a raw number.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                fragment.sp.premium()
                Analytics.logEvent(fragment, "premium_clicked_from_settings")
                Analytics.navigateSafe(
                    NavHostFragment.findNavController(fragment),
                    R.id.settingsFragment,
                    R.id.action_settingsFragment_to_donestFragment
                )
                Unit
            }
            3 -> {
                // With no host activity the let block is skipped and Unit is returned; codes 4–6
                // and the else branch share this guard.
                fragment.activity?.let {
                    // SettingsResultHandler code 0 is the callback, which navigates to the
                    // subscribe destination; when it runs is up to InterstitialAdManager.
                    InterstitialAdManager.showAndLoadInterstitial(it, AdConfig2.interstitialConfig,true,
                        SettingsResultHandler(fragment, 0)
                    )
                }
                Unit
            }
            4 -> {
                Analytics.logEvent(fragment, "setting_share_clk")
                fragment.activity?.let {
                    try {
                        // Subject is the app name; body is the share_google_play string, a
                        // newline, then a store URL ending in this app's package name.
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/plain"
                        share.putExtra(
                            Intent.EXTRA_SUBJECT,
                            it.getString(R.string.app_name)
                        )
                        var text = it.getString(R.string.share_google_play)
                        text += "\n" + "https://play.google.com/store/apps/details?id=" + it.packageName
                        // trim affects only the two ends of the combined text; the newline before
                        // the URL stays.
                        share.putExtra(Intent.EXTRA_TEXT, text.trim())
                        // Any exception from building or starting the chooser is printed and
                        // swallowed.
                        it.startActivity(Intent.createChooser(share, "choose one"))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                Unit
            }
            5 -> {
                Analytics.logEvent(fragment, "rate_us_clk")
                fragment.activity?.let {
                    // The dialog is shown without a tag; the host is then cast to MainActivity to
                    // hide its bottom bars, so this branch requires MainActivity as host.
                    val dailog = RateUsDialog()
                    dailog.isCancelable = true
                    dailog.show(it.supportFragmentManager, null)
                    (it as MainActivity).hideBottomBars()
                }
                Unit
            }
            6 -> {
                Analytics.logEvent(fragment, "setting_feedback_clk")
                fragment.activity?.let {
                    // Same flow as code 3, but the callback is SettingsResultHandler code 1, which
                    // navigates to the feedback destination.
                    InterstitialAdManager.showAndLoadInterstitial(it, AdConfig2.interstitialConfig,true,
                        SettingsResultHandler(fragment, 1)
                    )
                }
                Unit
            }
            else -> {
                Analytics.logEvent(fragment, "privacy_policy_clk")
                fragment.activity?.let {
                    try {
                        // Any Throwable, such as no app handling ACTION_VIEW, is caught and only
                        // its localized message goes to logDebug.
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://privacy.example/policy")
                            )
                        )
                    } catch (e: Throwable) {
                        e.localizedMessage.logDebug()
                    }

                }
                Unit
            }
        }
    }
}
