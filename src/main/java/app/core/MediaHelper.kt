/*
 * Gathers several independent helpers: companion factories build a ViewModelProvider, a navigation
 * back stack entry, an open HTTP GET connection, a straight-line Path and a subtitle decoder
 * chosen by MIME type, and one walks a nav graph's chain of start destinations. Instances
 * implement several callback interfaces, and two of them depend on the mutable type field set by
 * the constructors: it picks the call adapter and decides whether errors are swallowed or
 * rethrown. The list converter and the profile-install logging do not read type. The companion
 * functions share no state with each other or with instances.
 */
package app.core

import android.content.Context
import android.graphics.Path
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.adapter.AdapterSource
import app.adapter.CallAdapter
import app.adapter.CallAdapterFactory
import app.adapter.DefaultAdapter
import app.adapter.ResponseAdapter
import app.executor.ThrowableStrategy
import app.function.Converter
import app.http.ResponseHeaderParser
import app.media.TrackFormat
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavGraphSteps
import app.navigation.NavViewModel
import app.network.FetchResult
import app.profile.PerformanceCheck
import app.state.ViewModelProvider
import app.state.ViewModelStoreOwner
import app.subtitle.dvb.DvbSubtitleDecoder
import app.subtitle.mp4vtt.Mp4VttSubtitleDecoder
import app.subtitle.pgs.PgsSubtitleDecoder
import app.subtitle.ssa.SsaSubtitleDecoder
import app.subtitle.subrip.SubripSubtitleDecoder
import app.subtitle.ttml.TtmlSubtitleDecoder
import app.subtitle.tx3g.Tx3gSubtitleDecoder
import app.webvtt.VttSubtitleDecoder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.NoSuchElementException
import java.util.UUID

class MediaHelper(var type: Int): PerformanceCheck, Converter, ThrowableStrategy,
    CallAdapterFactory {
    companion object{


        fun createViewModelProvider(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider {
            return ViewModelProvider(viewModelStoreOwner)
        }

        fun createBackStackEntry(
            context: Context,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavViewModel?
        ): NavBackStackEntry {
            // Each call draws a fresh random UUID string as the entry's id, so two entries built
            // for the same destination and arguments still differ; the final argument is always
            // passed as null.
            val navBackStackEntry = NavBackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModel,
                UUID.randomUUID().toString(),
                null
            )
            return navBackStackEntry
        }

        @Throws(IOException::class)
        fun openHttpConnection(url: String): FetchResult {
            // The cast assumes an http or https URL; other schemes yield a connection that is not
            // an HttpURLConnection, and the cast throws ClassCastException. A malformed string
            // fails in URL with MalformedURLException, which is an IOException.
            val mConnection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
            mConnection.requestMethod = "GET"
            mConnection.connect()
            // The connection is handed to FetchResult still open; this method never disconnects it
            // or reads the body.
            return FetchResult(mConnection)
        }

        fun lastElement(graph: NavGraph): NavDestination {
            // Starts at the graph's start node, found with the boolean flag set, and keeps
            // applying NavGraphSteps.nextStartDestination until it returns null; the last node
            // reached is returned. If findNode returns null, generateSequence yields an empty
            // sequence and the exception below is thrown.
            val elementItr =
                generateSequence(graph.findNode(graph.startDestinationId, true), NavGraphSteps.nextStartDestination).iterator()
            if (!elementItr.hasNext()) {
                throw NoSuchElementException("Sequence is empty.")
            }
            var element = elementItr.next()

            // Walks to the end, keeping only the most recent element.
            while (elementItr.hasNext()) {
                element = elementItr.next()
            }
            return element
        }

        /**
         * Creates a path holding a single line from the start point to the stop point.
         *
         * @param startX : [Float]
         * @param startY : [Float]
         * @param stopX : [Float]
         * @param stopY : [Float]
         * @return [Path].
         */
        fun createLinePath(startX: Float, startY: Float, stopX: Float, stopY: Float) = Path().apply {
            moveTo(startX, startY)
            lineTo(stopX, stopY)
        }

        /**
         * Maps a track's sample MIME type to a new decoder instance; the SSA, tx3g and DVB
         * decoders also receive the format's initialization data. A null or unrecognised MIME type
         * falls through to the exception, whose message then reads "Unsupported MIME type: null"
         * for a null type.
         */
        fun createSubtitleDecoder(format: TrackFormat): AdBase {
            val mimeType = format.sampleMimeType
            if ((mimeType != null)) {
                when (mimeType) {
                    "application/ttml+xml" -> {
                        return TtmlSubtitleDecoder()
                    }
                    "text/vtt" -> {
                        return VttSubtitleDecoder(2)
                    }
                    "text/x-ssa" -> {
                        return SsaSubtitleDecoder(format.initializationData)
                    }
                    "application/x-mp4-vtt" -> {
                        return Mp4VttSubtitleDecoder()
                    }
                    "application/x-quicktime-tx3g" -> {
                        return Tx3gSubtitleDecoder(format.initializationData)
                    }
                    "application/x-subrip" -> {
                        return SubripSubtitleDecoder()
                    }
                    "application/pgs" -> {
                        return PgsSubtitleDecoder()
                    }
                    "application/dvbsubs" -> {
                        return DvbSubtitleDecoder(format.initializationData)
                    }
                }
            }
            throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }

    }

    /**
     * Accepts exactly the eight MIME types that createSubtitleDecoder handles, so a true result
     * means that call will not throw for an unsupported type. The non-short-circuit or evaluates
     * every comparison; a null MIME type matches none of them and gives false.
     */
    fun isSubtitleMimeType(format: TrackFormat): Boolean {
        return (format.sampleMimeType == "text/x-ssa").or(format.sampleMimeType == "text/vtt").or(format.sampleMimeType == "application/x-mp4-vtt").or(format.sampleMimeType == "application/x-subrip").or(format.sampleMimeType == "application/x-quicktime-tx3g").or(format.sampleMimeType == "application/pgs").or(format.sampleMimeType == "application/dvbsubs").or(format.sampleMimeType == "application/ttml+xml")
    }

    /**
     * The no-argument form sets type 20, which createCallAdapter and onError treat like any other
     * code that is not special-cased.
     */
    constructor() : this(20)
    // Unknown type codes fall back to 1
    constructor(int: Int, int2: Int) : this(int.takeIf { int in 2..16 || int == 18 || int == 19 } ?: 1)

    /**
     * Only type 28 gets a ResponseAdapter, built with a parser that holds this helper and the
     * value 22; every other type, including 1 and 20 from the secondary constructors, gets
     * DefaultAdapter(0). The source argument does not affect the choice.
     */
    override fun createCallAdapter(source: AdapterSource): CallAdapter {
        return when (this.type) {
            28 -> ResponseAdapter(ResponseHeaderParser(this, 22), 0)
            else -> DefaultAdapter(0)
        }
    }


    /**
     * Any type other than 26 rethrows the throwable wrapped in a RuntimeException, keeping it as
     * the cause.
     */
    override fun onError(ex: Throwable) {
        when(this.type){
            // Type 26 ignores the throwable
            26 -> {
            }
            else -> throw RuntimeException("Request threw uncaught throwable", ex)
        }
    }

    /**
     * Treats input as a nullable List: null input returns null, an empty list returns a new empty
     * ArrayList, and a non-empty list throws after consuming its first element. Input that is not
     * a List fails at the cast with ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val acl = input as List<*>?
        var list: ArrayList<Any?>? = null
        if (acl != null) {
            list = ArrayList(acl.size)
            val iterator = acl.iterator()
            // Any element makes the conversion fail
            if (iterator.hasNext()) {
                iterator.next()
                throw NullPointerException()
            }
        }
        return list
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")

    }

    /**
     * Codes 6, 7 and 8 log at error level and cast message to Throwable, so for those codes
     * message must be a Throwable or null. The other listed codes ignore message, and any unlisted
     * code, such as 9, logs an empty string.
     */
    override fun onResultCode(resultCode: Int, message: Any?) {
        when(resultCode){
            1 ->{
               Log.d("ProfileInstaller", "RESULT_INSTALL_SUCCESS")
            }
            2 -> {
                Log.d("ProfileInstaller", "RESULT_ALREADY_INSTALLED")
            }
            3 -> {
                Log.d("ProfileInstaller", "RESULT_UNSUPPORTED_ART_VERSION")
            }
            4 -> {
                Log.d("ProfileInstaller", "RESULT_NOT_WRITABLE")
            }
            5 -> {
                Log.d("ProfileInstaller", "RESULT_DESIRED_FORMAT_UNSUPPORTED")
            }
            6 ->{
                Log.e("ProfileInstaller", "RESULT_BASELINE_PROFILE_NOT_FOUND", message as Throwable?)
            }
            7 ->{
                Log.e("ProfileInstaller", "RESULT_IO_EXCEPTION", message as Throwable?)
            }
            8 ->{
                Log.e("ProfileInstaller", "RESULT_PARSE_EXCEPTION", message as Throwable?)
            }
            10 ->{
                Log.d("ProfileInstaller", "RESULT_INSTALL_SKIP_FILE_SUCCESS")
            }
            11 ->{
                Log.d("ProfileInstaller", "RESULT_DELETE_SKIP_FILE_SUCCESS")
            }
            else -> {
                Log.d("ProfileInstaller", "")
            }

        }
    }

}
