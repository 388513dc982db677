/*
 * Groups stateless helpers: int-to-name lookups that map codes starting at 1 to constant names,
 * and one-line string, arithmetic, map and logging helpers. Each lookup is a pure when-expression.
 * All of them except anchorName fall back to the four-letter text "null" for an unknown code,
 * while anchorName throws. The StringBuilder helpers append in argument order. Those that return a
 * value give the builder's full contents as a String, except buildFiveParts, which returns the
 * builder itself.
 */
package app.helpers

import diagnostics.Logger
import messaging.Messenger
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import java.util.HashMap

object EnumNames {

    /**
     * Codes outside 1..3, including 0 and negatives, give the text "null" rather than a Kotlin
     * null, so callers always get a non-null String.
     */
    fun sourceTypeName(type: Int): String {
        return when (type) {
            1 -> "SOURCE"
            2 -> "TRANSFORMED"
            3 -> "NONE"
            else -> "null"
        }
    }

    fun constraintSideName(side: Int): String {
        return when (side) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> "null"
        }
    }

    fun runReasonName(reason: Int): String {
        return when (reason) {
            1 -> "INITIALIZE"
            2 -> "SWITCH_TO_SOURCE_SERVICE"
            3 -> "DECODE_DATA"
            else -> "null"
        }
    }

    fun stageName(stage: Int): String {
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    /**
     * Unlike the other lookups, an unknown id such as 0 or 10 throws NullPointerException instead
     * of returning a name.
     */
    fun anchorName(anchorId: Int): String {
        return when (anchorId) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
    }

    fun jsonTokenName(token: Int): String {
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    fun appendThree(sb: StringBuilder, s: String, s2: String, s3: String) {
        sb.apply { append(s);append(s2);append(s3) }
    }
    /**
     * Appends into the caller's builder, so earlier contents stay in front: with sb holding "x", s
     * "a" and s2 "b", the result is "xab", and sb keeps that text afterwards.
     */
    fun appendTwoStrings(sb: StringBuilder, s: String, s2: String) = sb.apply { append(s);append(s2) }.toString()
    fun appendLongString(sb: StringBuilder, l: Long, s: String) = sb.apply { append(l);append(s) }.toString()
    fun appendBoolChar(sb: StringBuilder, b: Boolean, c: Char) = sb.apply { append(b);append(c) }.toString()
    fun appendIntChar(sb: StringBuilder, i: Int, c: Char) = sb.apply { append(i);append(c) }.toString()
    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    @JvmStatic
    fun throwIfNotNull(any: Any?) {
        if (any != null) {
            throw ClassCastException()
        }
    }

    fun buildFiveParts(a: String, b: Int, c: String, d: Int, e: String) = StringBuilder(a).append(b).append(c).append(d).append(e)
    /**
     * Checks a before touching resources, so a null a fails with a message naming b even when
     * resId is valid. A null result from ContextCompat.getDrawable ends in NullPointerException
     * from the !! operator.
     */
    fun loadDrawable(a: String?, b: String, ctx: Context, resId: Int): Drawable {
        // a is the value that b names; it must not be null
        if (a == null) {
            throw NullPointerException("$b must not be null")
        }
        return ContextCompat.getDrawable(ctx, resId)!!
    }
    /**
     * Adds before multiplying: h1 = 3, mult = 31, h2 = 2 gives (31 + 3) * 2 = 68.
     */
    fun hashCombine(h1: Int, mult: Int, h2: Int) = (mult + h1) * h2
    fun concat(a: String, b: String) = StringBuilder(a).append(b).toString()
    fun concatWithLong(a: String, b: Long, c: String) = StringBuilder(a).append(b).append(c).toString()
    fun concatWithInts(a: String, b: Int, c: String, d: Int) = StringBuilder(a).append(b).append(c).append(d).toString()
    fun concatWithFragment(a: String, frag: Fragment, c: String) = StringBuilder(a).append(frag).append(c).toString()
    fun scaleOffset(v: Float, m: Float, s: Float, p: Float) = ((v - m) * s) + p
    /**
     * Integer division truncates first: v = 7, div = 2, mult = 3, add = 1 gives 3 * 3 + 1 = 10. A
     * div of 0 throws ArithmeticException.
     */
    fun scaleDivide(v: Int, div: Int, mult: Int, add: Int) = ((v / div) * mult) + add
    /**
     * Multiplies before dividing: v = 7, mult = 3, div = 2, add = 1 gives 21 / 2 + 1 = 11, where
     * scaleDivide would give 10. Large products can overflow before the division.
     */
    fun scaleMultiply(v: Int, mult: Int, div: Int, add: Int) = (v * mult / div) + add
    fun subtractProduct(v: Int, a: Int, b: Int, c: Int) = c - ((v + a) * b)
    fun appendMixed(sb: StringBuilder, i: Int, s: String, i2: Int, s2: String) {
        sb.apply { append(i);append(s);append(i2);append(s2) }
    }
    /**
     * Stores the two ints under their keys in order, so if s equals s2, k2 overwrites k.
     */
    fun putPair(k: Int, m: HashMap<String,Any>, s: String, k2: Int, s2: String) {
        m.put(s, k);m.put(s2, k2)
    }
    /**
     * Builds the message a + b and passes it to Messenger.log with s as the first argument,
     * whereas reportMessage and reportNumbered send theirs to Logger.log.
     */
    fun reportError(a: String, b: Int, s: String) = Messenger.log(s, StringBuilder(a).append(b).toString())
    fun reportMessage(a: String, b: String, tag: String) = Logger.log(tag, StringBuilder(a).append(b).toString())
    fun reportNumbered(a: String, n: Int, tag: String) = Logger.log(tag, StringBuilder(a).append(n).toString())
    fun putBoxedPair(m: HashMap<String,Any?>, s: String, n: Any?, n2: Int, s2: String) {
        m.put(s, n);m.put(s2, n2)
    }
    /**
     * computeUInt32SizeNoTag gives the varint byte length of a, so a = 300 counts as 2 before b +
     * c + d are added; a negative a counts as 5 bytes.
     */
    fun sumWithE(a: Int, b: Int, c: Int, d: Int) = CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d
}
