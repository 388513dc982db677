/*
 * A Runnable that runs a WaterfallTask of the same kind synchronously, then for one kind copies a
 * fragment flag.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment

/**
 * Runnable posted on the Waterfall page's handler; [kind] is handed to [WaterfallTask]. For kind
 * 2 (start recording the video) the page counts as recording once the recorder has its file.
 */
class FragmentTask(val fragment: WaterfallFragment, val kind: Int) : Runnable {
    override fun run() {
        WaterfallTask(fragment, kind).run()
        if (kind == 2) {
            // Set after WaterfallTask has run, from hasVideoFile; other kinds leave recordingVideo
            // unchanged.
            fragment.recordingVideo = fragment.hasVideoFile
        }
    }
}
