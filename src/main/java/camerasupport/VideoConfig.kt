/*
 * Supplies the scan fragment with its preferences object when it attaches.
 */
package camerasupport

import android.content.Context
import androidx.fragment.app.Fragment
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.camera.CameraFragment

/**
 * Base of the scan page. It stands where the generated Hilt base class stood: on attach it hands the
 * fragment the application's preferences ([CameraFragment.sp]), the one ApplicationScope singleton.
 */
open class VideoConfig : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = context.applicationContext
        // Any other subclass, or an application of another type, leaves sp untouched; reading
        // value creates the ApplicationScope on first use.
        if (this is CameraFragment && app is MyApplication) {
            sp = app.applicationScope.value
        }
    }
}
