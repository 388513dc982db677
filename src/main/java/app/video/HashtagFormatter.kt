/*
 * Turns a hashtag into its tag text with a leading "#"; FORMATTER is one reusable instance.
 */
package app.video

import com.example.timewarpscan.models.Hashtag

class HashtagFormatter : (Hashtag) -> CharSequence {
  companion object {
    val FORMATTER = HashtagFormatter()
  }
  override operator fun invoke(it: Hashtag): CharSequence = "#" + it.tag
}
