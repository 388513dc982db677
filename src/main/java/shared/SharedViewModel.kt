/*
 * Parses the trending-videos JSON into model objects and exposes them as a state flow. The list is
 * parsed once when the view model is created and again on each reload, and collectors receive
 * every new list as it is set. Parsing never throws; any error yields an empty list.
 */
package shared

import androidx.lifecycle.ViewModel
import app.video2.DebugUtils
import com.example.timewarpscan.models.Filter
import com.example.timewarpscan.models.Hashtag
import com.example.timewarpscan.models.Song
import com.example.timewarpscan.models.TrendingVideoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Activity-scoped list of trending videos. The list is read from DebugUtils.videosJson, which
 * holds the app's default list or the remote setting "videos_list" once it is fetched:
 * {"videos": [...]} where each entry is either a URL/path string or an object with warp_file,
 * hashtags, filter and song.
 */
class SharedViewModel : ViewModel() {

    /**
     * The first parse runs during construction, so the initial value reflects the JSON at that
     * moment.
     */
    private val trendingVideos = MutableStateFlow(parseVideos(DebugUtils.videosJson))

    /** The trending videos; collectors get the current list at once. */
    val metaData: Flow<List<TrendingVideoData>> = trendingVideos

    /** Reads DebugUtils.videosJson again (after the remote setting changed it). */
    fun reload() {
        trendingVideos.value = parseVideos(DebugUtils.videosJson)
    }

    companion object {
        /** Parses a videos list; a malformed list gives an empty one. */
        fun parseVideos(json: String?): List<TrendingVideoData> {
            // Null, empty or blank input returns an empty list at once, without logging.
            if (json.isNullOrBlank()) return emptyList()
            return try {
                // A missing or non-array "videos" key also yields an empty list; malformed JSON
                // throws here and is caught below.
                val array: JSONArray = JSONObject(json).optJSONArray("videos") ?: return emptyList()
                val list = ArrayList<TrendingVideoData>()
                for (i in 0 until array.length()) {
                    // A non-object entry becomes a TrendingVideoData built from its string form,
                    // e.g. a number 5 becomes "5".
                    val entry = array.get(i)
                    if (entry is JSONObject) {
                        list.add(parseEntry(entry))
                    } else {
                        list.add(TrendingVideoData(entry.toString()))
                    }
                }
                list
            } catch (e: Exception) {
                // An error anywhere discards the whole list, including entries already parsed.
                DebugUtils.logDebug(e.localizedMessage)
                emptyList()
            }
        }

        private fun parseEntry(o: JSONObject): TrendingVideoData {
            // Hashtags may be objects with a tag field or plain values; an absent array gives null
            // tags, not an empty list.
            val tags = o.optJSONArray("hashtags")?.let { arr ->
                (0 until arr.length()).map { i ->
                    val t = arr.get(i)
                    Hashtag(if (t is JSONObject) t.optString("tag") else t.toString())
                }
            }
            // Missing filter fields take the org.json defaults: empty strings, 0, is_active true,
            // name Waterfall, and a null thumbnail when the thumbnail is empty.
            val filter = o.optJSONObject("filter")?.let { f ->
                Filter(
                    f.optString("created_at"), f.optInt("id"), f.optBoolean("is_active", true),
                    f.optString("name", "Waterfall"), f.optString("thumbnail").ifEmpty { null }, f.optString("update_at")
                )
            }
            // Missing song fields stay empty strings, including thumbnail, unlike the filter's
            // null thumbnail.
            val song = o.optJSONObject("song")?.let { s ->
                Song(
                    s.optString("audio_file"), s.optString("author"), s.optString("created_at"), s.optInt("id"),
                    s.optBoolean("is_active", true), s.optString("thumbnail"), s.optString("title"), s.optString("updated_at")
                )
            }
            // A missing warp_file becomes an empty string.
            return TrendingVideoData(o.optString("warp_file"), tags, filter, song)
        }
    }
}
