/*
 * Holds one selectable language: its display name, code and optional drawable.
 */
package com.example.timewarpscan.ui.language.data

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class LanguagesModel(
    val name: String,
    val code: String,
    val drawable: Drawable?,
)
