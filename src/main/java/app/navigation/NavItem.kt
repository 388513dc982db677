package app.navigation

/** An entry of a navigation menu that may be hidden or disabled. */
class NavItem(
    val id: String,
    var hidden: Boolean = false,
    var disabled: Boolean = false,
)
