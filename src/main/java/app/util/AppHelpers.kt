/*
 * Groups stateless static helpers: integer codes mapped to fixed names, string and builder
 * assembly, span and color setup, JSON pairs, and log or error forwarding. Every function is
 * @JvmStatic, so Java callers reach it without the object instance. The object holds no fields, so
 * calls share no state. Several functions accept parameters they never read, so callers can pass
 * anything for those.
 */
package app.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import config.AdConfig2
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.b2_2
import com.inmobi.media.e5_2
import com.inmobi.media.p5_2
import org.json.JSONException
import org.json.JSONObject

object AppHelpers {

    @JvmStatic
    fun getStateName(state: Int): String = when (state) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }

    @JvmStatic
    fun getOperationName(operation: Int): String = when (operation) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> "null"
    }

    @JvmStatic
    fun getLayerTypeName(layerType: Int): String = when (layerType) {
        1 -> "PRE_COMP"
        2 -> "SOLID"
        3 -> "IMAGE"
        4 -> "NULL"
        5 -> "SHAPE"
        6 -> "TEXT"
        7 -> "UNKNOWN"
        else -> "null"
    }

    @JvmStatic
    fun toIndexA(type: Int): Int = when (type) {
        1 -> 1; 2 -> 2; 3 -> 3; 4 -> 4
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun toIndexB(type: Int): Int = when (type) {
        1 -> 1; 2 -> 2
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun combineHash(value: String, offset: Int, multiplier: Int): Int =
        (value.hashCode() + offset) * multiplier

    @JvmStatic
    fun lengthMinus(text: String, name: String, offset: Int): Int = text.length - offset

    @JvmStatic
    fun getViewModelExtras(fragment: androidx.fragment.app.Fragment, name: String): CreationExtras =
        fragment.requireActivity().defaultViewModelCreationExtras

    @JvmStatic
    fun getFromEnd(list: List<*>, offset: Int): Any? = list[list.size - offset]

    @JvmStatic
    fun substringRange(offset: Int, length: Int, text: String, start: Int): String =
        text.subSequence(start, offset + length).toString()

    @JvmStatic
    fun concatIntString(number: Int, text: String): String = number.toString() + text

    @JvmStatic
    fun appendHex(value: Int, builder: StringBuilder): String {
        builder.append(Integer.toHexString(value))
        return builder.toString()
    }

    @JvmStatic
    fun messageOrDefault(value: String, name: String, e: Exception, suffix: String): String =
        e.message + suffix

    /** Appends text and then suffix to the builder and returns the whole text. */
    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, text: String?, suffix: String): String {
        // A null text appends the four characters "null".
        builder.append(text); builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendWithChar(builder: StringBuilder, text: String, c: Char): String {
        builder.append(text); builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilder(text: String, number: Int, suffix: String): StringBuilder =
        StringBuilder(text).append(number).append(suffix)

    @JvmStatic
    fun newBuilderFrom(text: String, name: String, initial: String): StringBuilder = StringBuilder(initial)

    @JvmStatic
    fun buildJsonPair(name: String, value: Int, name2: String, value2: Int): JSONObject =
        JSONObject().apply { put(name, value); put(name2, value2) }

    @JvmStatic
    fun putColor(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, name: String) {
        // Color.rgb sets alpha to 255, for example (255, 0, 0) gives 0xFFFF0000. An existing entry
        // under name is replaced.
        map[name] = Color.rgb(red, green, blue)
    }

    @JvmStatic
    fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        builder.setSpan(StyleSpan(style), start, end, flags)
    }

    @JvmStatic
    fun setUnderlineSpan(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        builder.setSpan(UnderlineSpan(), start, end, flags)
    }

    @JvmStatic
    fun getImageFormatName(format: Int): String = when (format) {
        1 -> "PRIV"
        2 -> "YUV"
        3 -> "JPEG"
        4 -> "RAW"
        else -> "null"
    }

    /**
     * Wraps the exception in b2_2 and passes it to the listener's a.
     */
    @JvmStatic fun reportError(e: Exception, listener: p5_2) { listener.a(b2_2(e)) }
    /**
     * Example: prefix "count=" and value 3 log "count=3" at debug level under tag.
     */
    @JvmStatic fun logDebug(prefix: String, value: Int, tag: String) { Log.d(tag, StringBuilder(prefix).append(value).toString()) }
    /**
     * name is ignored; a_2.k() and tag are passed to the logger's b.
     */
    @JvmStatic fun reportAdInfo(name: String, logger: e5_2, tag: String) { logger.b(a_2.k(), tag) }

    @JvmStatic
    fun addPair(first: String, second: String, list: ArrayList<Pair<String, String>>) {
        // Uses android.util.Pair, not Kotlin's Pair, so the list's element type matches.
        list.add(android.util.Pair(first, second))
    }

    @JvmStatic
    fun logAppended(builder: StringBuilder, text: String, tag: String) {
        // Mutates the caller's builder, so the logged text stays in it after the call.
        builder.append(text)
        AdConfig2.d(tag, builder.toString())
    }

    @JvmStatic fun reportJsonError(e: JSONException, listener: p5_2) { listener.a(b2_2(e)) }
    /**
     * Same message format as logDebug, logged at warning level.
     */
    @JvmStatic fun logWarning(prefix: String, value: Int, tag: String) { Log.w(tag, StringBuilder(prefix).append(value).toString()) }
    /**
     * name is ignored; a_2.k() and tag are passed to the logger's c.
     */
    @JvmStatic fun reportAdWarning(name: String, logger: e5_2, tag: String) { logger.c(a_2.k(), tag) }
}
