/*
 * Plain mutable fields with no observers, so a reader sees a value only if it reads after the
 * value is set. The ViewModel outlives configuration changes.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.example.timewarpscan.models.Song
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Activity-scoped state shared by the feed, the camera and the recorded-video preview: the song
 * chosen with a feed video's "Try", a second video to play after the recording, and the native ad
 * held for the preview.
 */
class SharedVideoViewModel : ViewModel() {
    var selectedSong: Song? = null
    var secondaryVideo: String? = null
    var nativeAd: NativeAd? = null
    var nonMLNativeVideoData: Any? = null
}
