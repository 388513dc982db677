/*
 * Handles clicks on the premium screen, with one listener per index. Each click first logs a fixed
 * event name through MediaFiles.logEvent. Index 0 calls fragment.buySubscription, and index 1
 * closes the screen by navigating onward or popping back. Index 2, index 3 and any other value
 * select the one-time, weekly or monthly plan: each stores the plan in fragment.selectedPlan,
 * calls updatePlanSelection and refreshes the price texts in fragment.binding.
 */
package app.premium

import android.graphics.Color
import android.view.View
import adflags.AdFlags
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import config.AdConfig2
import app.utils.MediaFiles
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.premium.PremiumFragment

class PremiumClickListener(
    private val fragment: PremiumFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                MediaFiles.logEvent(fragment, "purchase_btn_clk")
                try {
                    // When AdFlags.purchaseDisabled is set the click is only logged. A
                    // NullPointerException from the purchase call is caught and discarded.
                    if (!AdFlags.purchaseDisabled) {
                        fragment.buySubscription()
                    }
                } catch (npe: NullPointerException) {
                    npe.toString()
                }
            }

            1 -> {
                MediaFiles.logEvent(fragment, "premium_screen_close")
                try {
                    // On a first run the destination depends on AdConfig2.premiumVariant. Variants
                    // 0 and 2 go home, 1 goes to the first-time combo screen with
                    // fromPremium=true, and any other value leaves the screen open.
                    if (fragment.pref.isFirstRun()) {
                        when (AdConfig2.premiumVariant) {
                            0 -> MediaFiles.navigate(
                                NavHostFragment.findNavController(fragment),
                                R.id.premiumFragment,
                                R.id.action_nav_premium_to_nav_home
                            )
                            1 -> MediaFiles.navigate(
                                NavHostFragment.findNavController(fragment),
                                R.id.premiumFragment,
                                R.id.action_nav_premium_to_nav_first_time_combo,
                                bundleOf(*arrayOf(Pair("fromPremium", true)))
                            )
                            2 -> MediaFiles.navigate(
                                NavHostFragment.findNavController(fragment),
                                R.id.premiumFragment,
                                R.id.action_nav_premium_to_nav_home
                            )
                        }
                    } else {
                        // With null arguments or absent flags both checks are false, so the screen
                        // pops back instead of going home. getBoolean without a default returns
                        // false for a missing key.
                        if (fragment.arguments?.getBoolean("isFromSplash") == true ||
                            fragment.arguments?.getBoolean("isFromOnBoarding", false) == true
                        ) {
                            MediaFiles.navigate(
                                NavHostFragment.findNavController(fragment),
                                R.id.premiumFragment,
                                R.id.action_nav_premium_to_nav_home
                            )
                        } else {
                            MediaFiles.popBackStack(
                                NavHostFragment.findNavController(fragment),
                                R.id.premiumFragment,
                                false
                            )
                        }
                    }
                } catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
            }

            2 -> {
                MediaFiles.logEvent(fragment, "one_time_purchase_clk")
                // The one-time plan hides the price label by making its text transparent and sets
                // its own period text. If context or activity is null, the corresponding text is
                // set to null.
                fragment.binding.priceLabel.setTextColor(Color.TRANSPARENT)
                fragment.selectedPlan = PremiumPlan.OneTime
                fragment.updatePlanSelection(PremiumPlan.OneTime)
                fragment.binding.periodText.text = fragment.context?.getString(R.string.one_time_period_text)
                fragment.binding.priceText.text = fragment.activity?.getString(R.string.price)
            }

            3 -> {
                MediaFiles.logEvent(fragment, "weekly_package_clk")
                fragment.binding.priceLabel.setTextColor(Color.parseColor("#999999"))
                fragment.selectedPlan = PremiumPlan.Weekly
                fragment.updatePlanSelection(PremiumPlan.Weekly)
                // planProductId and periodDates are read after updatePlanSelection has run.
                // periodText is left as it was, unlike in the one-time branch.
                val productId = fragment.planProductId
                val periodDates = fragment.periodDates
                fragment.binding.priceText.text = fragment.activity?.let {
                    PremiumFragment.buildPriceText(it, productId, periodDates)
                }
            }

            else -> {
                MediaFiles.logEvent(fragment, "monthly_package_clk")
                fragment.binding.priceLabel.setTextColor(Color.parseColor("#999999"))
                fragment.selectedPlan = PremiumPlan.Monthly
                fragment.updatePlanSelection(PremiumPlan.Monthly)
                try {
                    val productId = fragment.planProductId
                    val periodDates = fragment.periodDates
                    fragment.binding.priceText.text = fragment.activity?.let {
                        PremiumFragment.buildPriceText(it, productId, periodDates)
                    }
                } catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
            }
        }
    }
}
