/*
 * Bottom sheet that lists the app's languages in a four-column grid and applies the one picked.
 * The list is built once, when adapter is first read in onCreate, from the name, code and flag
 * triples in languages. apply reads the adapter's selection, writes code and name to the shared
 * preferences, reports the name, closes the sheet and only then switches the app locale.
 */
package com.example.timewarpscan.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.LanguageAdapter
import app.video2.ApplicationScope
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.data.LanguagesModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Language picker of the settings screen: the languages of the language screen; Apply saves the choice
 * (changeLanguage, CHANGE_LANGUAGE_NAME), sets the app locale and hands the chosen name to [onLanguageChosen].
 */
class LanguageBottomSheetDialog(
    context: Context,
    private val onLanguageChosen: (String) -> Unit,
) : BottomSheetDialog(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog) {

    /**
     * Lazy, so languages runs once, on first use after the dialog has a context, and the selection
     * lasts as long as the dialog object.
     */
    val adapter: LanguageAdapter by lazy { LanguageAdapter(languages(context)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_language)
        // The non-null assertions require the layout to have both ids; a missing one throws when
        // the sheet is created.
        val list = findViewById<RecyclerView>(R.id.rvSheetLanguages)!!
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = adapter
        findViewById<Button>(R.id.btnSheetApply)!!.setOnClickListener { apply() }
    }

    /** Saves and applies the selected language, then closes. Nothing is saved while no row is selected. */
    fun apply() {
        // A selectedPosition below zero is the adapter's no-selection value; the locale is left
        // unchanged as well.
        if (adapter.selectedPosition < 0) {
            dismiss()
            return
        }
        val code = adapter.selectedCode
        val name = adapter.selectedName
        // A new ApplicationScope is built over the dialog's context to reach its shared
        // preferences.
        val prefs = ApplicationScope(context).sharedPreferences
        // apply writes asynchronously; the keys changeLanguage and CHANGE_LANGUAGE_NAME must match
        // whatever reads the saved language back.
        prefs.edit().putString("changeLanguage", code).putString("CHANGE_LANGUAGE_NAME", name).apply()
        onLanguageChosen(name)
        dismiss()
        // Set last, after the sheet is dismissed, because changing the app locales recreates
        // running activities. For example, picking Urdu passes the tag ur.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
    }

    companion object {
        /** The 26 languages of the language screen with their codes and flags. */
        fun languages(context: Context): ArrayList<LanguagesModel> {
            // The order here is the order of the grid; each triple holds a name string resource, a
            // language tag and a flag drawable.
            val entries = listOf(
                Triple(R.string.lang_english, "en", R.drawable.englishh),
                Triple(R.string.lang_arabic, "ar", R.drawable.aarabicc),
                Triple(R.string.lang_russian, "ru", R.drawable.russi),
                Triple(R.string.lang_indonesian, "in", R.drawable.indone),
                Triple(R.string.lang_bangla, "bn", R.drawable.banglaa),
                Triple(R.string.lang_hindi, "hi", R.drawable.hindi),
                Triple(R.string.lang_ukrainian, "uk", R.drawable.ukrrania),
                Triple(R.string.lang_vietnamese, "vi", R.drawable.vietnames),
                Triple(R.string.lang_korean, "ko", R.drawable.koreann),
                Triple(R.string.lang_japanese, "ja", R.drawable.japaneese),
                Triple(R.string.lang_chinese, "zh", R.drawable.chinaa),
                Triple(R.string.lang_swedish, "sv", R.drawable.swedish),
                Triple(R.string.lang_polish, "pl", R.drawable.polish),
                Triple(R.string.lang_malay, "ms", R.drawable.malaysian),
                Triple(R.string.lang_french, "fr", R.drawable.frenchh),
                Triple(R.string.lang_italian, "it", R.drawable.miniicon2),
                Triple(R.string.lang_farsi, "fa", R.drawable.frarziiicono),
                Triple(R.string.lang_turkish, "tr", R.drawable.turkisshh),
                Triple(R.string.lang_thai, "th", R.drawable.thaii),
                Triple(R.string.lang_portuguese, "pt", R.drawable.potruguess),
                Triple(R.string.lang_spanish, "es", R.drawable.spanishhh),
                Triple(R.string.lang_german, "de", R.drawable.germanmm),
                Triple(R.string.lang_dutch, "nl", R.drawable.dutchhh),
                Triple(R.string.lang_tamil, "ta", R.drawable.hindi),
                Triple(R.string.lang_czech, "cs", R.drawable.czech),
                Triple(R.string.lang_urdu, "ur", R.drawable.urdu),
            )
            // Each triple is destructured into name, code and flag; every flag drawable must exist
            // or the non-null assertion throws.
            return entries.mapTo(ArrayList()) { (name, code, flag) ->
                LanguagesModel(context.getString(name), code, ContextCompat.getDrawable(context, flag)!!)
            }
        }
    }
}
