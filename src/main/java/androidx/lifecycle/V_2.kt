package androidx.lifecycle

import android.os.Looper

/**
 * A MediatorLiveData under the short names its callers use: k(value) sets the value (posted when
 * called off the main thread), e(owner, observer) observes, f(source) follows a LiveData source
 * and i(source) stops following it. NativeAdLoader's loadingState is one: true when a native ad
 * has loaded, false once it is shown or failed.
 */
open class V_2 : MediatorLiveData<Any?>() {
    private val forward = Observer<Any?> { value = it }

    fun k(v: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
    }

    fun e(owner: LifecycleOwner, observer: Observer<in Any?>) {
        observe(owner, observer)
    }

    @Suppress("UNCHECKED_CAST")
    fun f(source: Any?) {
        if (source is LiveData<*>) addSource(source as LiveData<Any?>, forward)
    }

    fun i(source: Any?) {
        if (source is LiveData<*>) removeSource(source)
    }
}
