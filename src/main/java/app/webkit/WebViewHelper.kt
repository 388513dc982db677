package app.webkit

import android.os.Build
import android.webkit.WebView
import androidx.annotation.RequiresApi

/** WebView provider lookups. */
object WebViewHelper {
    /** The class loader of the WebView provider (API 28+). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun getWebViewClassLoader(): ClassLoader = WebView.getWebViewClassLoader()
}
