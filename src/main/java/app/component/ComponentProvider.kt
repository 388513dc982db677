/*
 * Returns the AppComponent given at construction, the same instance on every call.
 */
package app.component

import app.startup.AppComponent

/** Hands out the application component that a ComponentHolder keeps (DispatchingSupplier case 8). */
class ComponentProvider(val component: AppComponent) : () -> AppComponent {
    override fun invoke(): AppComponent = component
}
