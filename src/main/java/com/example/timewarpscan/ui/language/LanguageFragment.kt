/*
 * Shows a language picker: a fixed list of languages is sorted by display name, the stored
 * language goes into the header with its flag, and the rest fill a four-column grid driven by
 * LanguageAdapter. When the next button is tapped, applyLanguage compares the stored code with the
 * adapter's selection, writes the choice to shared preferences, sets the app locale through
 * AppCompatDelegate and hands navigation to MainActivity.showAdsInActivity. Alongside,
 * loadNativeAd fills the ad area using RemoteConfig values. The "isFromSplash" and
 * "isFromSettings" arguments change the back button, the title, the ad placement and the
 * navigation target.
 */
package com.example.timewarpscan.ui.language

import adapter.LanguageAdapter
import ads.nativead.AdConfig2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.language.data.LanguagesModel
import config.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.AdBase
import app.anim.AppUtils
import kotlinx.coroutines.launch
import logging.AdLogger
import app.video2.ApplicationScope
import utils.Analytics
import java.util.Locale
import javax.inject.Inject
import ui.language.EmptyListFactory
import ui.language.LanguageViewFactory

@AndroidEntryPoint
class LanguageFragment : Fragment() {

    /**
     * Hilt sets this; onCreateView builds an ApplicationScope itself if injection has not set it,
     * so later code can read pref without a check.
     */
    @Inject
    lateinit var pref: ApplicationScope

    val binding: AdBase by lazy { AdBase.inflate(layoutInflater) }
    /**
     * Backing list handed to LanguageAdapter; onViewCreated clears and refills it, so the grid
     * never holds the currently stored language.
     */
    private val languages by lazy { ArrayList<LanguagesModel>() }
    val languageAdapter: LanguageAdapter by lazy { LanguageAdapter(languages) }
    val prefs: ApplicationScope
        get() = pref
    val languageList = lazy(EmptyListFactory)
    var pendingInjection = true
    val extraLazy = lazy(LanguageViewFactory(this, 1))
    val secondaryLazy = lazy(LanguageViewFactory(this, 3))
    /**
     * Four columns per row in the language grid.
     */
    private val gridLayoutManager by lazy { GridLayoutManager(activity, 4) }

    companion object {
        @JvmField
        val clickedLangItem = 0
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        @JvmName("loadNativeAdOf")
        fun loadNativeAd(fragment: LanguageFragment) = fragment.loadNativeAd()

        /**
         * Does nothing but log when the remote flag is off, and returns quietly when the fragment
         * is detached or the host is not MainActivity, since the ad manager lives on MainActivity.
         */
        fun LanguageFragment.loadNativeAd() {


            if (RemoteConfig.nativeLanguageEnabled) {
                val activity = activity ?: return
                if (activity is MainActivity) {

                    val adLayout = binding.adLayout
                    val adContainer = adLayout.adParentWithPlaceHolder
                    val nativeParent = adLayout.adFrame

                    // Opening from settings uses a separate remote placement from the onboarding
                    // or splash entry.
                    val placement = if (arguments?.getBoolean("isFromSettings") == true) {
                        RemoteConfig.nativeLanguageSettingPlacement
                    } else {
                        RemoteConfig.nativeLanguagePlacement
                    }

                    val templateStyle = Analytics.toTemplateStyle(RemoteConfig.nativeLanguageTemplate)
                    val bgColor = ContextCompat.getColor(activity, R.color.adSLoaderBg)
                    val primaryColor = ContextCompat.getColor(activity, R.color.black)
                    val textPrimaryColor = ContextCompat.getColor(activity, R.color.black)
                    // The call-to-action colour comes from a remote string; when toColorOrNull
                    // returns null, the fixed colour is used instead.
                    val ctaBackgroundColor = Analytics.toColorOrNull(RemoteConfig.preferenceBasedAppColor)
                        ?: Color.parseColor("#ff8c19")
                    val buttonAlpha = RemoteConfig.buttonAlpha
                    // Remote values outside (0, 1) fall back to 0.2
                    val strokeAlpha = if (buttonAlpha > 0f && buttonAlpha < 1f) buttonAlpha else 0.20f

                    val adConfig = AdConfig2(
                        adContainer,
                        nativeParent,
                        templateStyle,
                        placement,
                        bgColor,
                        primaryColor,
                        textPrimaryColor,
                        strokeAlpha,
                        ctaBackgroundColor
                    )

                    // A native ad the manager already holds is shown at once; otherwise one is
                    // requested and shown in the load callback.
                    val loader = activity.adManager
                    val nativeAd = loader.nativeAd
                    if (nativeAd != null) {
                        loader.showNativeAd(nativeAd, adConfig, false)
                    } else {
                        loader.loadNativeAd(adConfig, false) { ad ->
                            loader.showNativeAd(ad, adConfig, false)
                        }
                    }

                    // Separately from the branch above, any non-null ad emitted by loadingState is
                    // shown again while the fragment is added; the observer is bound to the view
                    // lifecycle, so it stops when the view is destroyed.
                    activity.adManager.loadingState.observe(viewLifecycleOwner) { ad ->
                        if (ad != null && isAdded) {
                            activity.adManager.showNativeAd(ad, adConfig, false)
                        }
                    }
                    return
                }
            } else {
                AdLogger.log("native ad on language disabled")
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Covers the case where injection has not run, so onViewCreated and applyLanguage can use
        // pref.
        if (!::pref.isInitialized) pref = ApplicationScope(requireContext())
        // Runs on the view's lifecycle scope, so the launch is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            loadNativeAd()
        }
        Analytics.logEvent(this, "language_fragment_on_create")
        // binding is created lazily once per fragment instance, so every onCreateView call returns
        // the same root view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent(this, "language_activity_onCreate")

        val isFromSplash = arguments?.getBoolean("isFromSplash") == true
        // Coming from the splash screen there is nowhere to go back to, so the back arrow is
        // hidden.
        if (isFromSplash) AppUtils.hideView(binding.ivBack)

        val langData = binding.rvLanguages

        val context = langData.context
        val languageList = arrayListOf(
            LanguagesModel(context.getString(R.string.lang_english), "en", ContextCompat.getDrawable(context, R.drawable.englishh)),
            LanguagesModel(context.getString(R.string.lang_arabic), "ar", ContextCompat.getDrawable(context, R.drawable.aarabicc)),
            LanguagesModel(context.getString(R.string.lang_russian), "ru", ContextCompat.getDrawable(context, R.drawable.russi)),
            LanguagesModel(context.getString(R.string.lang_indonesian), "in", ContextCompat.getDrawable(context, R.drawable.indone)),
            LanguagesModel(context.getString(R.string.lang_bangla), "bn", ContextCompat.getDrawable(context, R.drawable.banglaa)),
            LanguagesModel(context.getString(R.string.lang_hindi), "hi", ContextCompat.getDrawable(context, R.drawable.hindi)),
            LanguagesModel(context.getString(R.string.lang_ukrainian), "uk", ContextCompat.getDrawable(context, R.drawable.ukrrania)),
            LanguagesModel(context.getString(R.string.lang_vietnamese), "vi", ContextCompat.getDrawable(context, R.drawable.vietnames)),
            LanguagesModel(context.getString(R.string.lang_korean), "ko", ContextCompat.getDrawable(context, R.drawable.koreann)),
            LanguagesModel(context.getString(R.string.lang_japanese), "ja", ContextCompat.getDrawable(context, R.drawable.japaneese)),
            LanguagesModel(context.getString(R.string.lang_chinese), "zh", ContextCompat.getDrawable(context, R.drawable.chinaa)),
            LanguagesModel(context.getString(R.string.lang_swedish), "sv", ContextCompat.getDrawable(context, R.drawable.swedish)),
            LanguagesModel(context.getString(R.string.lang_polish), "pl", ContextCompat.getDrawable(context, R.drawable.polish)),
            LanguagesModel(context.getString(R.string.lang_malay), "ms", ContextCompat.getDrawable(context, R.drawable.malaysian)),
            LanguagesModel(context.getString(R.string.lang_french), "fr", ContextCompat.getDrawable(context, R.drawable.frenchh)),
            LanguagesModel(context.getString(R.string.lang_italian), "it", ContextCompat.getDrawable(context, R.drawable.miniicon2)),
            LanguagesModel(context.getString(R.string.lang_farsi), "fa", ContextCompat.getDrawable(context, R.drawable.frarziiicono)),
            LanguagesModel(context.getString(R.string.lang_turkish), "tr", ContextCompat.getDrawable(context, R.drawable.turkisshh)),
            LanguagesModel(context.getString(R.string.lang_thai), "th", ContextCompat.getDrawable(context, R.drawable.thaii)),
            LanguagesModel(context.getString(R.string.lang_portuguese), "pt", ContextCompat.getDrawable(context, R.drawable.potruguess)),
            LanguagesModel(context.getString(R.string.lang_spanish), "es", ContextCompat.getDrawable(context, R.drawable.spanishhh)),
            LanguagesModel(context.getString(R.string.lang_german), "de", ContextCompat.getDrawable(context, R.drawable.germanmm)),
            LanguagesModel(context.getString(R.string.lang_dutch), "nl", ContextCompat.getDrawable(context, R.drawable.dutchhh)),
            LanguagesModel(context.getString(R.string.lang_tamil), "ta", ContextCompat.getDrawable(context, R.drawable.hindi)),
            LanguagesModel(context.getString(R.string.lang_czech), "cs", ContextCompat.getDrawable(context, R.drawable.czech)),
            LanguagesModel(context.getString(R.string.lang_urdu), "ur", ContextCompat.getDrawable(context, R.drawable.urdu))

        )

        // Sorting uses the localized names, so the order follows the current app language rather
        // than the codes.
        if (languageList.size > 1) {
            languageList.sortWith(compareBy { it.name })
        }
        languages.clear()
        for (langLocal in languageList) {
            // With no stored value the device language is used. For example, a device set to "fr"
            // puts French in the header and the other 25 of the 26 entries in the grid. A device
            // language not in the list sends all 26 to the grid and leaves the header as the
            // layout defines it.
            if (pref.sharedPreferences.getString("changeLanguage", Locale.getDefault().language) != langLocal.code) {
                languages.add(langLocal)
                continue
            }
            binding.tvSelected.text = langLocal.name
            // The flag is an in-memory Drawable, so disk caching is turned off for this load.
            Glide.with(binding.ivFlag).`as`(Drawable::class.java)
                .load(langLocal.drawable).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(binding.ivFlag)
        }

        langData.layoutManager = gridLayoutManager
        langData.adapter = languageAdapter
        // Picking any grid item makes sure the next button is visible.
        languageAdapter.onItemSelected = { AppUtils.showView(binding.nextBtnBottomNew) }

        AppUtils.showView(binding.nextBtnBottomNew)
        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // Tapping the header or Skip reopens the grid and shows the back arrow, and hides the next
        // button until a new item is picked.
        binding.tvSelected.setOnClickListener {
            AppUtils.showView(binding.rvLanguages)
            AppUtils.hideView(binding.nextBtnBottomNew)
            AppUtils.showView(binding.ivBack)
        }
        binding.btnSkip.setOnClickListener {
            AppUtils.showView(binding.rvLanguages)
            AppUtils.hideView(binding.nextBtnBottomNew)
            AppUtils.showView(binding.ivBack)
        }
        binding.nextBtnBottomNew.setOnClickListener {
            applyLanguage()
        }

        val fromSettings = arguments?.getBoolean("isFromSettings") == true
        if (fromSettings) {
            binding.tvTitle.text = getString(R.string.choose_language)
            pref.onLanguageSettingsOpened()
        }
    }

    /**
     * Only navigates when the selection equals the stored code and SHOW_PREF_SCREEN is already
     * false. Because that flag defaults to true, the first run always takes the write path, even
     * if the same language is confirmed. Example: stored "en", selected "en", flag unset gives a
     * write, a locale call and navigation with true.
     */
    fun applyLanguage() {
        val currentLang = pref.sharedPreferences.getString("changeLanguage", Locale.getDefault().language)
        val selectedLang = languageAdapter.selectedCode

        if (currentLang == selectedLang && !pref.sharedPreferences.getBoolean("SHOW_PREF_SCREEN", true)) {
            navigateAfterLanguage(false)
            // Language is already applied, no update needed.
        } else {
            // Store new language
            pref.launch {
                // Each write is a separate apply() inside its own pref.launch block, so the code,
                // the name and the flag are stored independently.
                pref.sharedPreferences.edit().putString("changeLanguage", selectedLang).apply()
            }
            val selectedName = languageAdapter.selectedName
            pref.launch {
                pref.sharedPreferences.edit().putString("CHANGE_LANGUAGE_NAME", selectedName).apply()
            }

            // Apply locale to the app
            val appLocale = LocaleListCompat.forLanguageTags(selectedLang)
            // The locale is set before navigation is requested, and isGoTopRefreshNext is passed
            // as true so the next screen is told the language changed.
            AppCompatDelegate.setApplicationLocales(appLocale)

            navigateAfterLanguage(true)
            // Mark preference screen shown
            pref.launch {
                // Clearing this flag makes later confirmations of an unchanged language skip the
                // write path.
                pref.sharedPreferences.edit().putBoolean("SHOW_PREF_SCREEN", false).apply()
            }
        }
    }

    /**
     * Premium takes priority: when shouldShowPremium is true, the premium route is used with an ad
     * allowed. Otherwise the target is settings or the camera screen, depending on where the
     * picker was opened from. Both branches cast the host to MainActivity and do nothing when the
     * fragment is detached.
     */
    private fun navigateAfterLanguage(isLngUpdated: Boolean) {
        if (pref.shouldShowPremium()) {
            activity?.let {
                (it as MainActivity).showAdsInActivity(
                    resId = R.id.languageFragment_to_premiumActivity,
                    message = "navigate_lang_to_premium",
                    canOpenAd = true,
                    isGoTopRefreshNext = isLngUpdated
                )
            }
        } else {
            // An ad may open only on the way back to settings; the camera route passes canOpenAd
            // as false.
            val fromSettings = arguments?.getBoolean("isFromSettings") == true

            activity?.let {
                (it as MainActivity).showAdsInActivity(
                    resId = if (fromSettings) R.id.languageFragment_to_settings else R.id.languageFragment_to_cameraActivity,
                    message = "navigate_lang_to_camera",
                    canOpenAd = fromSettings,
                    isGoTopRefreshNext = isLngUpdated
                )
            }
        }
    }
}
