/*
 * Provides ten orderings selected by mode, each casting both arguments to the one type that branch
 * expects, so pairing a mode with the wrong element type throws ClassCastException.
 */
package app.sort2

import android.os.Message
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.C_2
import androidx.recyclerview.widget.r_2
import androidx.viewpager.widget.b_2
import com.example.timewarpscan.ui.language.data.LanguagesModel
import com.example.timewarpscan.ui.savedImages.data.FileData
import kotlin.math.min
import util.CompareUtils

/**
 * Comparator whose ordering is chosen by [mode].
 */
class SortComparator(private val mode: Int) :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when(mode) {
            // Modes 0 and 6 share compareViews, which branches on mode again.
            0 -> {
                compareViews(a as View,b as View)
            }

            // Ascending by field a.
            1 -> {
                (a as r_2).a - (b as r_2).a
            }

            // For C_2, entries with a non-null d come first, then those with a true, then larger
            // b, then smaller c.
            2 -> {
                val first = a as C_2
                val second = b as C_2
                if ((first.d == null) != (second.d == null)) {
                    if (first.d == null) 1 else -1
                } else if (first.a != second.a) {
                    if (!first.a) 1 else -1
                } else {
                    // Example: b of 5 versus 3 gives -2, so the entry with b 5 sorts first.
                    val byB = second.b - first.b
                    if (byB != 0) byB else first.c - second.c
                }
            }

            // Ascending by field b.
            3 -> {
                run x@{
                    (a as b_2).b - (b as b_2).b
                }
            }

            // Arguments are swapped, so the most recently modified file comes first.
            4 -> {
                CompareUtils.compareValues((b as FileData).file.lastModified(), (a as FileData).file.lastModified())
            }

            // Ordered by name via CompareUtils.
            5 -> {
                CompareUtils.compareValues((a as LanguagesModel).name, (b as LanguagesModel).name)
            }

            6 -> {
                compareViews(a as View,b as View)
            }

            // Ascending by the message's scheduled time.
            7 -> {
                CompareUtils.compareValues((a as Message).`when`, (b as Message).`when`)
            }

            // Delegates to the elements' natural ordering.
            8 -> {
                (a as Comparable<Any>).compareTo(b)
            }

            else -> {
                // Every other mode compares strings one character at a time from index 4.
                val first = a as String
                val second = b as String
                val minSize = min(first.length, second.length)
                // Characters before index 4 are not compared
                var count = 4
                while (count < minSize) {
                    // Example: "abcdX" against "zzzzA" reaches index 4, where 'X' is greater than
                    // 'A', so the result is 1 despite the earlier letters.
                    val ac = first[count]
                    val bc = second[count]
                    if (ac == bc) {
                        count++
                        continue
                    } else {
                        if (ac.compareTo(bc) < 0)
                            return -1
                        else
                            return 1
                    }
                }
                // With no difference from index 4 on, the shorter string sorts first; strings
                // under five characters are therefore ordered only by length.
                if (first.length == second.length)
                    return 0
                if (first.length < second.length)
                    return -1

                1
            }
        }
    }

    /**
     * Mode 0 sorts views with higher Z first; every other mode sorts by top edge ascending.
     */
    fun compareViews(a: View, b: View): Int {
        when(mode) {
            0 -> {
                // Z is read through ViewCompat, which gives 0 on platforms without elevation.
                val az = ViewCompat.getZ(a)
                val bz = ViewCompat.getZ(b)
                if (az > bz) {
                    return -1
                } else if (az < bz) {
                    return 1
                }
                return 0
            }

            else -> return a.top - b.top
        }
    }
}
