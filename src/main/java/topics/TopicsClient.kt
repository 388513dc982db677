/*
 * Exposes the Topics API only on devices that support it. fromContext checks the SDK level and the
 * AdServices extension version, wraps the platform TopicsManager in one of two TopicsServiceImpl
 * variants, or returns null. fetchTopics forwards each request to that implementation inside a
 * coroutine and returns the result as a ListenableFuture, so callers can wait on it without
 * coroutines.
 */
package topics

import adservices.GetTopicsRequest
import adservices.GetTopicsResponse
import adservices.TopicsServiceImpl
import adservices.TopicsServiceImplApi30
import adservices.TopicsServiceImplApi31
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import servicesinfo.AdServicesVersionInfo

/**
 * Wrapper class that exposes Topics API.
 */
class TopicsClient(private val service: TopicsServiceImpl) {

    /**
     * Callers need this permission declared; the annotation only lets lint flag call sites.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
        // Each call starts a new scope on the main dispatcher; the future completes with the
        // response or with whatever getTopics throws.
        return CoroutineScope(Dispatchers.Main).async { service.getTopics(request) }.asListenableFuture()
    }


    companion object {
        /**
         * Worked through: SDK R or newer with extension 7 gives TopicsServiceImplApi31, exactly 4
         * gives TopicsServiceImplApi30, and 3, or any SDK below R, gives null, which callers must
         * treat as Topics being unavailable.
         */
        fun fromContext(context: Context): TopicsClient? {
            val impl: TopicsServiceImpl? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && AdServicesVersionInfo.extensionVersion() >= 5
                ) {
                    TopicsServiceImplApi31(
                        context.getSystemService(
                            TopicsManager::class.java
                        )
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && AdServicesVersionInfo.extensionVersion() == 4
                ) {
                    TopicsServiceImplApi30(
                        context.getSystemService(
                            TopicsManager::class.java
                        )
                    )
                } else {
                    null
                }

            return if (impl != null) TopicsClient(impl) else null
        }
    }
}
