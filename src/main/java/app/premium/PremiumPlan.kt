/*
 * Three plan choices, whose declaration order gives the ordinals 0, 1 and 2.
 */
package app.premium

/**
 * The plans of the premium screen.
 */
enum class PremiumPlan {
    OneTime,
    Weekly,
    Monthly,
}
