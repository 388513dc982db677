/*
 * Premium paywall offering weekly, monthly and one-time plans. selectedPlan, which defaults to
 * OneTime, decides the initial price text, which card updatePlanSelection highlights and which
 * purchase buySubscription starts. Price labels come from AdFlags getters, and the screen pops
 * itself off the back stack as soon as premium LiveData reports true. On entry it hides the close
 * button through CloseButtonHider and hides the main activity's bottom bars. Window decor set up
 * with configureBuffersForward in onCreateView is undone with configureBuffersReverse in
 * onDestroyView, on the same cached WindowDecor.
 */
package com.example.timewarpscan.ui.premium

import analytics.Analytics
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import adflags.AdFlags
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import app.video2.ApplicationScope
import app.video2.DebugUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPremiumBinding
import display.WindowDecor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.premium.BackPressedCallback
import app.premium.CloseButtonHider
import app.premium.PremiumPlan
import app.anim.AppUtils

@AndroidEntryPoint
class PremiumFragment : Fragment() {

    /**
     * Written by the plan card listeners before they restyle the cards. Read by buySubscription,
     * getPlanProductId and getPeriodDates, and kept across view recreation because it lives on the
     * fragment instance.
     */
    var selectedPlan = PremiumPlan.OneTime
    val binding by lazy {
        FragmentPremiumBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var prefs: ApplicationScope
    val pref: ApplicationScope
        get() = prefs
    /**
     * Cached after first access so onDestroyView reverses the same WindowDecor that onCreateView
     * configured; if it is null, both steps are skipped.
     */
    private val activityResultBinding = lazy { activity?.window?.let { WindowDecor(it, it.decorView) } }
    /**
     * One instance per fragment, added to the dispatcher with viewLifecycleOwner each time a view
     * is created.
     */
    private val backPressedCallback = BackPressedCallback(true)

    // ---------------- Lifecycle ----------------
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {

        Analytics.logEvent(this, "premium_fragment_created")

        // Add back pressed callback
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        activityResultBinding.value?.let { AppUtils.configureBuffersForward(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaves the paywall once the user is premium; the observer is removed in onDestroyView.
        AdFlags.premiumLiveData.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) findNavController().popBackStack()
        }


        // Set initial price text based on default plan
        if (selectedPlan == PremiumPlan.OneTime) {
            binding.tvPrice.text = activity?.getString(R.string.subscription_page_one_time_price_text)
        } else {
            // Returns the selected plan's price string, which buildPriceText inserts twice.
            val periodStr = getPlanProductId()
            val dateInfo = getPeriodDates()
            val priceText = activity?.let {
                buildPriceText(it, periodStr, dateInfo)
            }
            binding.tvPrice.text = priceText
        }



        // Runs on the main thread in a new standalone scope rather than the view's lifecycle
        // scope: the close button is hidden first, then CloseButtonHider is called.
        CoroutineScope(Dispatchers.Main).launch {
            AppUtils.hideView(binding.btnCloseSub)
            CloseButtonHider(this@PremiumFragment).hideCloseButtonAfterDelay()
        }
        if (activity != null) {
            // The unchecked cast requires MainActivity as the host; any other host throws
            // ClassCastException.
            val mainActivity = activity as MainActivity
            AppUtils.hideView(mainActivity.binding.bottomNavGroup)
        }

        try {
            // If one getter or format call throws, the labels after it are left unset.
            binding.weeklyAmount.text = context?.getString(
                R.string.gold_subscription_page_weekly_price_text, AdFlags.getWeeklyPrice()
            )
            binding.tvAmount.text = context?.getString(
                R.string.gold_subscription_page_yearly_price_text, AdFlags.getOneTimePrice()
            )
            binding.txtmonthlyAmount.text = context?.getString(
                R.string.gold_subscription_page_monthly_price_text, AdFlags.getMonthlyPrice()
            )
        } catch (e: java.lang.Exception) {
            e.message
        }

        binding.btnCloseSub.setOnClickListener{
            findNavController().popBackStack()
        }
        // Buys whichever plan is selected at the moment of the tap.
        binding.btnStartSub.setOnClickListener { buySubscription() }
        binding.weeklyplan.setOnClickListener {
            selectedPlan = PremiumPlan.Weekly
            updatePlanSelection(PremiumPlan.Weekly)
        }
        binding.monthlyplan.setOnClickListener {
            selectedPlan = PremiumPlan.Monthly
            updatePlanSelection(PremiumPlan.Monthly)
        }
        binding.onetimeplan.setOnClickListener {
            selectedPlan = PremiumPlan.OneTime
            updatePlanSelection(PremiumPlan.OneTime)
        }
    }

    /**
     * Starts the purchase flow for selectedPlan; nothing happens when no activity is attached.
     */
    fun buySubscription() {
        activity?.let { activity ->

            when (selectedPlan) {
                PremiumPlan.OneTime -> {
                    Log.d("PremiumFragment", "buySubscription: one time offer buy called")
                    try {
                        // A null billingHelper makes this a no-op. An exception is caught and sent
                        // to debug logging so the screen stays usable.
                        AdFlags.billingHelper?.launchOneTimePurchase(activity)
                    } catch (e: java.lang.Exception) {
                        try {
                            DebugUtils.logDebug(e)
                        } catch (e: NullPointerException) {
                            e.toString()
                        }
                    }
                }

                PremiumPlan.Monthly -> {
                    Log.d("PremiumFragment", "buySubscription: monthly offer buy called")

                    // The subscription product ids are passed as fixed strings: "monthly-gold"
                    // here and "weekly-sub" below.
                    AdFlags.subscribe(activity, "monthly-gold")
                }

                PremiumPlan.Weekly -> {
                    Log.d("PremiumFragment", "buySubscription: weekly offer buy called")
                    AdFlags.subscribe(activity, "weekly-sub")
                }
            }

        }

    }

    /**
     * Renaming the JVM getters keeps these properties from clashing with the private
     * getPlanProductId and getPeriodDates functions, which would otherwise compile to the same JVM
     * signatures.
     */
    @get:JvmName("planProductIdValue")
    val planProductId: String
        get() = getPlanProductId()
    @get:JvmName("periodDatesValue")
    val periodDates: Pair<String, String>
        get() = getPeriodDates()

    /**
     * Despite the name, returns the formatted price from AdFlags for the selected plan, not a
     * product id.
     */
    private fun getPlanProductId(): String {
        return when (selectedPlan) {
            PremiumPlan.Weekly -> AdFlags.getWeeklyPrice()
            PremiumPlan.Monthly -> AdFlags.getMonthlyPrice()
            PremiumPlan.OneTime -> AdFlags.getOneTimePrice()
        }
    }
    /**
     * Weekly spans 7 days and the other plans 30, counted from the current date and time. Adding
     * to DAY_OF_MONTH rolls over into the next month or year as needed, and month names follow the
     * default locale.
     */
    private fun getPeriodDates(): Pair<String, String> {
        val days = if (selectedPlan == PremiumPlan.Weekly) 7 else 30
        val calendar = Calendar.getInstance()
        val fromDate =
            SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, days)
        val toDate =
            SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(calendar.time)
        return Pair(fromDate, toDate)
    }

    /**
     * Resets all three cards to the off style, then highlights only the given plan, so one card is
     * selected at a time. Backgrounds always change, but text colors change only while a context
     * is attached.
     */
    fun updatePlanSelection(plan: PremiumPlan) {

        binding.weeklyplan.setBackgroundResource(R.drawable.plan_off_background)
        context?.let {
            binding.weeklyAmount.setTextColor(ContextCompat.getColor(it,R.color.textPrimary))
            binding.weekly.setTextColor(ContextCompat.getColor(it,R.color.black))
            binding.txtmonthlyAmount.setTextColor(ContextCompat.getColor(it,R.color.textPrimary))
            binding.txtmonth.setTextColor(ContextCompat.getColor(it,R.color.black))
            binding.tvAmount.setTextColor(ContextCompat.getColor(it,R.color.textPrimary))
            binding.txtonetime.setTextColor(ContextCompat.getColor(it,R.color.black))
        }

        binding.monthlyplan.setBackgroundResource(R.drawable.plan_off_background)
        binding.onetimeplan.setBackgroundResource(R.drawable.plan_off_background)

        when (plan) {
            PremiumPlan.Weekly ->{
                binding.weeklyplan.setBackgroundResource(R.drawable.plan_selected_background)
                context?.let {
                    binding.weeklyAmount.setTextColor(ContextCompat.getColor(it,R.color.brightBlue))
                    binding.weekly.setTextColor(ContextCompat.getColor(it,R.color.textPrimary))
                }
            }

            PremiumPlan.Monthly ->{
                binding.monthlyplan.setBackgroundResource(R.drawable.plan_selected_background)
                context?.let {
                    binding.txtmonthlyAmount.setTextColor(ContextCompat.getColor(it, R.color.brightBlue))
                    binding.txtmonth.setTextColor(ContextCompat.getColor(it, R.color.textPrimary))

                }
            }

            PremiumPlan.OneTime ->{
                binding.onetimeplan.setBackgroundResource(R.drawable.plan_selected_background)
                context?.let {
                    binding.tvAmount.setTextColor(ContextCompat.getColor(it,R.color.brightBlue))
                    binding.txtonetime.setTextColor(ContextCompat.getColor(it,R.color.textPrimary))
                }

            }
        }
    }

    /**
     * Hides the bottom bars on every resume, for example when coming back from another screen. It
     * needs the same MainActivity host as the cast in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            val mainActivity = activity as MainActivity
            mainActivity.hideBottomBars()
        }
    }

    /**
     * Removes the observer and reverses the window decor before super, while viewLifecycleOwner
     * and the cached WindowDecor are still available.
     */
    override fun onDestroyView() {
        AdFlags.premiumLiveData.removeObservers(viewLifecycleOwner)
        activityResultBinding.value?.let { AppUtils.configureBuffersReverse(it)
        }
        super.onDestroyView()
    }



    companion object {
        /**
         * Joins string resources with the price and the two dates. With periodStr "$4.99" the text
         * is: free trial and "for 1 week" joined directly, then " $4.99 ", the prefix, the start
         * date, the trial part, " $4.99 ", the suffix, the end date, and finally "and then" and
         * "per" joined with no space. Any other spacing has to come from the resources.
         */
        fun buildPriceText(
            activity: FragmentActivity,
            periodStr: String,
            dateInfo: Pair<String, String>
        ): String {
            val freeTrial = activity.getString(R.string.subscription_page_free_trial)
            val for1Week = activity.getString(R.string.subscription_page_for_1_week)
            val dpForPrefix = activity.getString(R.string.subscription_page_dp_for_prefix)
            val dpForTrialPart = activity.getString(R.string.subscription_page_dp_for_1_week)
            val dpForSuffix = activity.getString(R.string.subscription_page_dp_for_suffix)
            val andThen = activity.getString(R.string.and_then)
            val per = activity.getString(R.string.per)

            return buildString {
                append(freeTrial).append(for1Week)
                append(" ").append(periodStr).append(" ").append(dpForPrefix)
                append(" ").append(dateInfo.first).append(" ").append(dpForTrialPart)
                append(" ").append(periodStr).append(" ")
                append(dpForSuffix).append(" ").append(dateInfo.second)
                    .append(" ").append(andThen)
                    .append(per)
            }
        }
    }

}
