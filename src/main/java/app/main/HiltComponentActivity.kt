/*
 * Gives MainActivity its Hilt injection. A lazily built ActivityComponentManager supplies the
 * generated component. Injection runs once, from a context-available listener registered in init,
 * so it happens before the subclass's onCreate body. The view-model factory and the saved-state
 * holder come from the same manager. Subclasses must be MainActivity, because inject casts this to
 * it.
 */
package app.main

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.startup.SettingsComponent
import com.example.timewarpscan.ui.core.MainActivity
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Objects

abstract class HiltComponentActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Volatile so that the double-checked lock in getComponentManager sees a manager built on
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    var injected = false
    private var viewModelComponent: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener { inject() }
    }

    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /** Injects the activity once, when its context becomes available. */
    private fun inject() {
        // The flag stops a second context-available callback from injecting the same activity
        // twice.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this as MainActivity)
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {

            val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
            // Wraps the default factory so that Hilt view models such as CameraViewModel get their
            // constructor arguments; requireNonNull throws if the default factory is null.
            return DefaultViewModelFactories.getActivityFactory(
                this,
                Objects.requireNonNull(defaultViewModelProviderFactory)
            )
    }

    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = application
        // A holder is taken only when the application itself is a generated component; otherwise
        // viewModelComponent stays null and onDestroy skips clearing it.
        if (applicationContext is GeneratedComponentManager<*>) {
            viewModelComponent = getComponentManager().savedStateHandleHolder
            // An invalid holder has no extras yet, so it receives the activity's creation extras
            // before any view model is built.
            if (viewModelComponent!!.isInvalid) {
                viewModelComponent!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (viewModelComponent != null) {
            viewModelComponent!!.clear()
        }
    }
}
