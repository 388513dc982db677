/*
 * A RecyclerView adapter over a fixed list that highlights at most one row. select is the only
 * path that changes the choice: it stores the position, code and name, redraws the old and new
 * rows, then calls onItemSelected. A row's click listener reaches select with the holder's current
 * position. The secondary constructor keeps only the LanguagesModel entries, seeds the code from
 * the saved preference and adapts a one-argument callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.video2.ApplicationScope
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.data.LanguagesModel
import java.util.Locale

/**
 * Grid of languages (flag and name). A tap selects the row: selectedCode/selectedName then hold its code and
 * name, and onItemSelected, when set, is told. Before any tap the selection is the device language.
 */
class LanguageAdapter(private val list: List<LanguagesModel>) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    /** Older callers build it with the preferences and a selection callback. */
    constructor(prefs: ApplicationScope?, list: List<*>, callback: ((Any?) -> Any?)?) : this(
        list.filterIsInstance<LanguagesModel>()
    ) {
        // This body runs after the property initializers, so when the preference is absent the
        // fallback is the device language code.
        if (prefs != null) {
            selectedLanguageCode = prefs.sharedPreferences.getString("changeLanguage", selectedLanguageCode) ?: selectedLanguageCode
        }
        if (callback != null) {
            // The older callback receives only the chosen row's name.
            onItemSelected = { callback(it.name) }
        }
    }

    var selectedLanguageCode: String = Locale.getDefault().language
    var selectedLanguageName: String = Locale.getDefault().displayName
    /**
     * -1 means no row is highlighted. A code read from the preference sets no position, so nothing
     * is highlighted until select runs.
     */
    var selectedPosition: Int = -1
    var onItemSelected: ((LanguagesModel) -> Unit)? = null

    var selectedCode: String
        get() = selectedLanguageCode
        set(value) {
            selectedLanguageCode = value
        }
    var selectedName: String
        get() = selectedLanguageName
        set(value) {
            selectedLanguageName = value
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.ivLanguageFlag)!!
        val name: TextView = view.findViewById(R.id.tvLanguageName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        holder.flag.setImageDrawable(item.drawable)
        val context = holder.itemView.context
        // Both branches set colours on every bind, because a recycled holder would otherwise keep
        // another row's highlight.
        val selected = position == selectedPosition
        holder.itemView.setBackgroundColor(
            if (selected) ContextCompat.getColor(context, R.color.app_theme_E3F4F1) else 0
        )
        holder.name.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.colorAccent else R.color.textPrimary)
        )
        holder.itemView.setOnClickListener {
            // The position is read at click time, because the position captured at bind goes stale
            // after items move; NO_POSITION drops the tap.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) select(pos)
        }
    }

    /** Position of the language with [code] in the grid, or -1. */
    fun positionOf(code: String): Int = list.indexOfFirst { it.code == code }

    /** Selects the row at [position], as a tap does. */
    fun select(position: Int) {
        val item = list[position]
        val previous = selectedPosition
        selectedPosition = position
        selectedLanguageCode = item.code
        selectedLanguageName = item.name
        // On the first selection previous is -1, so only the new row redraws. Choosing the same
        // row again redraws it and calls onItemSelected again.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(position)
        onItemSelected?.invoke(item)
    }
}
