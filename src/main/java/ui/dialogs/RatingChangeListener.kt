/*
 * Logs each rating change and swaps the emoji image to match, forcing ratings under one star back
 * to one.
 */
package ui.dialogs

import android.widget.RatingBar
import android.widget.ImageView

import app.utils.Analytics
import com.example.timewarpscan.R

class RatingChangeListener(@JvmField val owner: RatingDialogFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // The event name is the truncated rating plus a suffix; for example, 3.5 gives
        // "3*rate_set".
        Analytics.logEvent(owner, rating.toInt().toString() + "*rate_set")

        // 0 and 5 share the else branch, so 0.5 first shows rate_emoji_5, then the check below
        // resets it to one star with rate_emoji_min.
        val drawable = when (rating.toInt()) {
            1 -> R.drawable.rate_emoji_min
            2 -> R.drawable.rate_emoji_2
            3 -> R.drawable.rate_emoji_3
            4 -> R.drawable.rate_emoji_4
            else -> R.drawable.rate_emoji_5
        }

        val binding = owner.binding!!
        (binding.ratingImage as ImageView).setImageResource(drawable)

        // Ratings below one star are raised back to one.
        if (rating < 1.0f) {
            ratingBar?.rating = 1.0f
            (owner.binding!!.ratingImage as ImageView).setImageResource(R.drawable.rate_emoji_min)
        }
    }
}
