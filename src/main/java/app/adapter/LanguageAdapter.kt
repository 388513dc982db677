package app.adapter

/**
 * The language grid's adapter under the name the older language helpers use.
 */
typealias LanguageAdapter = adapter.LanguageAdapter
