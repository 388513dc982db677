package app.preview.video

import com.example.timewarpscan.ui.previewVideo.SoundFragment

/** The sound screen a presenter serves (built lazily by DispatchingSupplier case 15). */
class SoundPresenter(val fragment: SoundFragment)
