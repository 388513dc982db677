package components

import app.startup.AppComponent

/**
 * Holds the application component for the objects that the editor's view model and its suppliers
 * build from it.
 */
class ComponentHolder(val component: AppComponent)
