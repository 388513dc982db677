/*
 * Builds the settings screen, where each row's click goes through Analytics.setClickListener to
 * premium, language choice, sharing, rating, feedback mail or the privacy policy. onViewCreated
 * must run before anything reads sp, since it creates the ApplicationScope whose prefs supply the
 * saved language name. The premium row is hidden both from the current AdFlags.isPremium value and
 * from later premiumState updates. A back callback tied to the view lifecycle hands the press back
 * to the activity's dispatcher. Network state from ConnectivityObserver is observed only to be
 * logged.
 */
package com.example.timewarpscan.ui.settings

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsBinding
import adflags.AdFlags
import settings.SettingsActionHandler
import app.video2.ApplicationScope
import utils.ConnectivityObserver
import app.video2.DebugUtils
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Fragment() {
    @Inject
    lateinit var connectivityObserver: ConnectivityObserver

    /**
     * Inflated once per fragment instance on first access, so every onCreateView returns the same
     * view tree.
     */
    val binding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    /**
     * Set in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sp: ApplicationScope

    private val backPressedCallback by lazy {
        // Enabled from the start, so this screen takes the first back press while its view is
        // alive.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Let the activity handle the back press once this screen gives it up
                isEnabled = false
                // Dispatching again after disabling passes the press to the next handler; left
                // enabled, it would come straight back here.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Logged on each view creation, so coming back to the screen logs it again.
        Analytics.logScreen(this, "settings_screen_landed")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sp = ApplicationScope(view.context)
        // Builds an observer from the application context when injection has not set the field.
        if (!::connectivityObserver.isInitialized) connectivityObserver = ConnectivityObserver(view.context.applicationContext)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        MainActivity.adLoading = true
        Analytics.setClickListener(binding.premiumParentLayout) {
            SettingsActionHandler(this, 2).invoke()
        }

        Analytics.setClickListener(binding.AppLanguageParentLayout) {
            // The dialog reports the chosen language name, which replaces the label at once.
            LanguageBottomSheetDialog(requireContext()) { name ->
                binding.selectedLanguageText.text = name
            }.show()

        }
        Analytics.setClickListener(binding.shareAppParentLayout) {
            // The shared text is the store page for this app's own package id.
            val appPackageName = requireContext().packageName
            val sharingTheAppObjectIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=$appPackageName"
                )
            }
            requireContext().startActivity(
                Intent.createChooser(
                    sharingTheAppObjectIntent,
                    getString(R.string.share_via)
                )
            )
        }
        Analytics.setClickListener(binding.rateUsParentLayout) {
            // The rate dialog asks for stars first; the store opens from it (four stars or more).
            if (activity is MainActivity) SettingsActionHandler(this, 5).invoke() else try {
                val marketObject = Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=${requireContext().packageName}".toUri()
                )
                // No-history keeps the store screen out of the back stack once the user leaves it.
                marketObject.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity(marketObject)
            } catch (anfe: android.content.ActivityNotFoundException) {
                DebugUtils.logDebug(anfe.localizedMessage)
                // Reached when no app handles the market scheme, so the same page opens over plain
                // http instead.
                val marketObject = Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=${requireContext().packageName}".toUri()
                )
                marketObject.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity(marketObject)
            }
        }
        Analytics.setClickListener(binding.feedBackParentLayout) {
            // Any failure, such as no app able to send, is only logged and the click does nothing
            // visible.
            try {
                val sendEmail = Intent(Intent.ACTION_SEND).apply {
                    // This MIME type steers the chooser toward email apps.
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developer_email)))
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbackSubject))
                }
                startActivity(Intent.createChooser(sendEmail, getString(R.string.send_feedback)))
            } catch (e: Exception) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }
        Analytics.setClickListener(binding.privacyPolicyParentLayout) {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                getString(R.string.privacy_policy_url).toUri()
            )
            startActivity(browserIntent)
        }

        // Observe isPremiumUser state from AdFlags
        AdFlags.premiumState.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) {
                // Only hides the row: a later false or null leaves it hidden until the view is
                // recreated.
                binding.premiumParentLayout.visibility = View.GONE
            }
        }

        // Observe network state
        (activity as? FragmentActivity)?.let { activity ->
            val isNetworkAvailable = connectivityObserver.observe().asLiveData()
            isNetworkAvailable.observe(viewLifecycleOwner) { state ->
                Log.d("isNetworkAvailable", state.toString())
            }
        }

        // Falls back to the device locale's display name when no language name has been saved yet.
        binding.selectedLanguageText.text = sp.prefs.getString("CHANGE_LANGUAGE_NAME", Locale.getDefault().displayName)!!
        // Covers a premium state that is already known when the view is built, in case
        // premiumState has not yet delivered true.
        if (AdFlags.isPremium) {
            binding.premiumParentLayout.visibility = View.GONE
        }
    }
}
