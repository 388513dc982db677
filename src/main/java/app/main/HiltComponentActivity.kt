package app.main

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.startup.SettingsComponent
import dagger.hilt.EntryPoints
import java.util.Objects

abstract class HiltComponentActivity : AppCompatActivity(), C8.b_2<Any> {

    /**
     * The volatile field and the lock let getComponentManager create exactly one instance across
     * threads.
     */
    @Volatile
    private var componentManager: A8.b_2? = null
    private val componentLock = Any()
    var injected = false
    private var viewModelComponent: A8.i_2? = null

    /**
     * Registered in init so the listener is in place before the context becomes available.
     */
    init {
        addOnContextAvailableListener(h.m_2(this, 1))
    }

    final override fun a(): Any {
        return getComponentManager().a()
    }

    /**
     * Wraps the default factory with the entry point's map; requireNonNull fails fast if the
     * default is null.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {

            val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
            val f = (EntryPoints.get(this, z8.a_2::class.java) as SettingsComponent).a()
            return z8.f_2(
                f.b as Map<*, *>,
                Objects.requireNonNull(defaultViewModelProviderFactory),
                f.c as y8.a_2
            )
    }

    fun getComponentManager(): A8.b_2 {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = A8.b_2(this)
                }
            }
        }
        return componentManager!!
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = application
        if (applicationContext is C8.b_2<*>) {
            val retainedComponentManager = getComponentManager().f
            val owner = retainedComponentManager.b
            val f = z8.d_2(1, retainedComponentManager, retainedComponentManager.c)
            val retainedViewModel = ViewModelProvider(owner.viewModelStore, f , owner.defaultViewModelCreationExtras)[A8.d_2::class]

            viewModelComponent = retainedViewModel.c
            // Fills extras only when absent, so a retained component keeps the extras it got
            // first.
            if (viewModelComponent!!.a == null) {
                viewModelComponent!!.a = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears the extras on destroy so the retained component drops this activity's extras.
        if (viewModelComponent != null) {
            viewModelComponent!!.a = null
        }
    }
}
