/*
 * Holds one private SharedPreferences file, named by PREFS_NAME, and is itself a CoroutineScope.
 * Its SupervisorJob lets one failed child leave its siblings running. Its Main.immediate
 * dispatcher runs work at once when the caller is already on the main thread. Reads go straight to
 * the preferences, while every change is handed to P6.E_2.X as a task object built from this scope
 * (SaveFilePath, SaveFirstTime, PutBoolean). Many methods are aliases that end in the same few
 * getters and setters, so callers using different names share one stored value.
 */
package app.video2

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's preferences and the coroutine scope that writes them. The preferences object is one,
 * under the three names that callers use.
 */
class ApplicationScope(context: Context) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    @JvmField
    val sharedPreferences: SharedPreferences = preferences
    @JvmField
    val prefs: SharedPreferences = preferences

    /** Path of the last file saved; kept under "file_path", cleared when the file is gone. */
    fun getFilePath(): String = preferences.getString("file_path", "") ?: ""

    /**
     * setSavedPath, saveVideoPath, registerVideo, putVideoPath, saveFilterName and setImagePath
     * all delegate here, so every path setter hands the same kind of SaveFilePath task to
     * P6.E_2.X.
     */
    fun setFilePath(path: String) {
        P6.E_2.X(this, null, 0, SaveFilePath(this, path, null), 3)
    }

    fun getSavedPath(): String = getFilePath()

    fun setSavedPath(path: String) = setFilePath(path)

    fun saveVideoPath(path: String) = setFilePath(path)

    fun registerVideo(path: String) = setFilePath(path)

    fun putVideoPath(path: String) = setFilePath(path)

    /** True while "first_time" has not been cleared. */
    fun isFirstRun(): Boolean = preferences.getBoolean("first_time", true)

    fun isFirstRunDone(): Boolean = !isFirstRun()

    /**
     * Hands false to SaveFirstTime, while clearFirstRun hands true; because isFirstRun defaults to
     * true, a never-written key reads the same as the cleared state.
     */
    fun setFirstRunDone() {
        P6.E_2.X(this, null, 0, SaveFirstTime(this, false, null), 3)
    }

    fun clearFirstRun() {
        P6.E_2.X(this, null, 0, SaveFirstTime(this, true, null), 3)
    }

    /** The days count is saved once, at the first start. */
    fun shouldSaveDaysCount(): Boolean = preferences.getLong("days_count", 0L) == 0L

    /**
     * The default is false, so with no stored value every premium check (isAdFree,
     * getHasLifetimePurchase, premium, shouldShowPremium) treats the user as not premium.
     */
    fun isPremium(): Boolean = preferences.getBoolean("premium_check", false)

    fun isAdFree(): Boolean = isPremium()

    fun getHasLifetimePurchase(): Boolean = isPremium()

    /** The stored premium state; only a purchase that Play Billing reports records premium. */
    fun premium(): Boolean = isPremium()

    /** The premium screen follows the language screen on the first run of a user without premium. */
    fun shouldShowPremium(): Boolean = !isPremium() && preferences.getBoolean("SHOW_PREF_SCREEN", true)

    /** Opened from settings, the language screen is not the first-run one any more. */
    fun onLanguageSettingsOpened() {
        // PutBoolean gets false and the same key that shouldShowPremium reads with default true.
        P6.E_2.X(this, null, 0, PutBoolean(this, "SHOW_PREF_SCREEN", false, null), 3)
    }

    /** Ads are loaded again only for a user without premium. */
    fun needsAdReload(): Boolean = isPremium()

    /** Reads the preferences file in, so that the screen's first reads find it loaded. */
    fun load() {
        // The returned map is discarded; refresh, reload and reset all end here, so none of them
        // changes a stored value.
        preferences.all
    }

    fun refresh() = load()

    fun reload() = load()

    /** Thumbnail source of the camera pages: the path of the last file saved. */
    fun cacheKey(): String = getFilePath()

    /** Stores the path of the picture the Shaders page just saved as the last file saved. */
    fun saveFilterName(path: String) = setFilePath(path)

    /** The last picture saved by a camera page (the last file saved). */
    fun getImagePath(): String = getFilePath()

    fun setImagePath(path: String) = setFilePath(path)

    fun reset() = load()

    private val shareContext: Context = context

    /**
     * Shares the given saved files through the system chooser. Each file is handed out as a
     * content:// URI of the app's FileProvider (authority FILE_PROVIDER), with read permission
     * granted to the receiver; one file goes out as ACTION_SEND, several as ACTION_SEND_MULTIPLE.
     */
    fun shareFiles(files: ArrayList<com.example.timewarpscan.ui.savedImages.data.FileData>) {
        if (files.isEmpty()) return
        val uris = ArrayList<android.net.Uri>()
        for (fileData in files) {
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths, which ends the share before any intent is sent.
            uris.add(androidx.core.content.FileProvider.getUriForFile(shareContext, FILE_PROVIDER, fileData.file))
        }
        val allVideos = files.all { it.file.extension.lowercase() in listOf("mp4", "mkv", "webm", "3gp", "mov") }
        val allImages = files.all { it.file.extension.lowercase() in listOf("jpg", "jpeg", "png", "webp", "gif") }
        val intent = if (uris.size == 1) {
            android.content.Intent(android.content.Intent.ACTION_SEND).putExtra(android.content.Intent.EXTRA_STREAM, uris[0])
        } else {
            android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris)
        }
        intent.type = if (allVideos) "video/*" else if (allImages) "image/*" else "*/*"
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = android.content.Intent.createChooser(intent, null)
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (shareContext !is android.app.Activity) {
            chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        shareContext.startActivity(chooser)
    }

    companion object {
        const val PREFS_NAME = "app_preferences"
        /** Authority of the FileProvider declared in the manifest (res/xml/file_paths.xml). */
        const val FILE_PROVIDER = "com.app.resort.time.warp.scan.face.scanner.offline"
    }
}
