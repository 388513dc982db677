/*
 * Marks the banner as requested in the shared AdFlags before the loader coroutine runs, so the
 * flag stays set even when loading fails.
 */
package ui

import adflags.AdFlags
import app.main.LoadAdBannerCoroutine
import com.example.timewarpscan.ui.core.MainActivity

/**
 * Loads the bottom banner of [activity] (body in LoadAdBannerCoroutine): once per process; with
 * no network, premium, or a failed load, the bottom bars are hidden.
 */
suspend fun BannerAdLoader(activity: MainActivity) {
    AdFlags.bannerRequested = true
    LoadAdBannerCoroutine(activity).run()
}
