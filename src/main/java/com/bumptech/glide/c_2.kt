package com.bumptech.glide

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.flags.FragmentGetContextFix
import kotlin.reflect.KClass

/**
 * Static helpers of the app that the decompiled code reaches under this name (not a Glide class):
 * a one-element list, a list's last index, the Hilt get-context flag
 * and the fragment view-model lazy.
 */
@Suppress("ClassName")
object c_2 {

    /** A read-only list holding only [element]. */
    @JvmStatic
    fun <T> D(element: T): List<T> = listOf(element)

    /** The index of the last element, -1 for an empty list. */
    @JvmStatic
    fun y(list: List<*>): Int = list.size - 1

    /** Whether Hilt's fragment get-context fix is switched off for this context. */
    @JvmStatic
    fun z(context: Context?): Boolean =
        context != null && FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /**
     * The view model of [fragment] made lazily from the store, extras and factory that the three
     * producers return (the `by viewModels()` delegate).
     */
    @JvmStatic
    fun <VM : ViewModel> o(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: Function0<*>,
        extrasProducer: Function0<*>,
        factoryProducer: Function0<*>
    ): Lazy<VM> = fragment.createViewModelLazy(
        viewModelClass,
        { storeProducer.invoke() as ViewModelStore },
        { extrasProducer.invoke() as CreationExtras },
        { factoryProducer.invoke() as ViewModelProvider.Factory }
    )
}
