/*
 * Standalone helpers, most of them extension functions, grouped into a few areas. A one-shot
 * debug-mode check tries device-name settings, then manifest metadata, then a system property, and
 * records in a top-level flag that it has run. A set of GLES20 helpers reads shader source from
 * raw resources, compiles and links it, and creates textures. A parser walks SEI messages and
 * copies the caption bytes they carry into every output track. The rest covers reflective WebView
 * factory loading, view visibility and layout sizing, and selection logic for navigation keys,
 * node merging and paging events.
 */
package app.anim

import ads.nativead.AdStyle
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checks.TypeChecks
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import app.helpers.LogHelpers
import app.logging.Logger
import app.media.ByteReader
import app.media.Messenger
import app.navigation.NavItem
import app.nodes.Node
import app.paging.AdStatsSink
import app.paging.InsertEvent
import app.paging.LoadType
import app.paging.PageEvent
import app.platform.Platform
import kotlinx.coroutines.launch
import app.scope.CoroutineHelpers
import app.sequences.LazySequence
import app.support.FutureResolver
import app.tags.ViewTag
import com.google.common.util.concurrent.ListenableFuture
import app.tracks.OutputTrack
import app.video2.ApplicationScope
import app.video2.LoadThumbnail
import app.view.ViewTagsBlock
import app.view.WindowDecor
import app.webkit.WebViewHelper
import com.example.timewarpscan.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException

/**
 * Set by initDebugMode before any check runs, so later calls return at once even when no check
 * turned debug logging on or a check threw.
 */
@Suppress("SpellCheckingInspection")
var debugChecked = false

/**
 * Returns true when the secure or system "bluetooth_name" setting, or the global "device_name"
 * setting, equals "debug_phone". Each lookup has its own try block, so a failing lookup is logged
 * and the next one is still tried.
 */
fun Context.isDebugDevice(): Boolean {
    val contentResolver = this.contentResolver
    try {
        // check the name of a bluetooth device
        if ("debug_phone" == Settings.Secure.getString(contentResolver, "bluetooth_name")) {
            return true
        }
    } catch (ignored: Throwable) {
        Logger.logError(null, "LoggingUtils: case 0 failure")
    }
    try {
        // check the name of a bluetooth device
        if ("debug_phone" == Settings.System.getString(contentResolver, "bluetooth_name")) {
            return true
        }
    } catch (ignored: Throwable) {
        Logger.logError(null, "LoggingUtils: case 1 failure")
    }
    try {
        // check device name
        if ("debug_phone" == Settings.Global.getString(contentResolver, "device_name")) {
            return true
        }
    } catch (ignored: Throwable) {
        Logger.logError(null, "LoggingUtils: case 2 failure")
    }
    return false
}

/**
 * The deferred is wrapped in a FutureResolver together with the number 20 and a label, and the
 * result of b0 on that wrapper is returned.
 */
fun Deferred<*>.toListenableFuture(): ListenableFuture<*> =
    com.bumptech.glide.d_2.b0(FutureResolver(20, this, "Deferred.asListenableFuture"))

/**
 * Reads the property named packageName + "_mytarget_debug" through the hidden static get(String)
 * of android.os.SystemProperties, found by reflection. For example, package "com.x" reads
 * "com.x_mytarget_debug". Only the exact value "1" returns true. An empty value or any reflection
 * failure counts as absent.
 */
fun Context.isDebugSystemProperty(): Boolean {
    val propertyName = packageName + "_mytarget_debug"
    var value: String? = null
    try {
        val c = Class.forName("android.os.SystemProperties")
        val get = c.getMethod("get", String::class.java)
        value = get.invoke(null, propertyName) as String?
        if (TextUtils.isEmpty(value)) {
            Logger.logDebug(null, "SystemUtils: value in system properties is null for $propertyName")
            value = null
        }
    } catch (e: Throwable) {
        LogHelpers.logWithCause(
            e,
            com.bytedance.sdk.component.adexpress.dynamic.MD.a_2.j(
                "SystemUtils: error occurred when getting value for property - ",
                propertyName,
                ", "
            ),
            null
        )
        value = null
    }
    @Suppress("SpellCheckingInspection")
    if ("1" == value) {
        Logger.logDebug(null, "LoggingUtils: debug data in SystemProperties has been found")
        return true
    } else {
        Logger.logDebug(null, "LoggingUtils: no debug data in SystemProperties")
    }
    return false
}

/**
 * The vertex shader always comes from R.raw.vertex_shader, and only the fragment shader varies.
 * The result is 0 if either shader fails to compile or glCreateProgram fails. Otherwise it is the
 * program handle after both shaders are attached and linked.
 */
fun createShaderProgram(context: Context, fragmentShaderResId: Int): Int {
    val vertexShaderCode = readRawResource(R.raw.vertex_shader, context)
    val fragmentShaderCode = readRawResource(fragmentShaderResId, context)
    
    val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode)
    if (vertexShader == 0) {
        return 0
    }
    // The vertex shader is compiled first, so a vertex failure returns before the fragment source
    // is compiled.
    val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode)
    if (fragmentShader == 0) {
        return 0
    }

    val program = GLES20.glCreateProgram()
    if (program != 0) {
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
    }
    return program
}

/**
 * Returns 0 both when glCreateShader fails and when compilation fails. On a compile failure the
 * info log goes to logcat under "MyGLUtils" and the shader is deleted, so callers only ever
 * receive a compiled handle or 0.
 */
fun compileShader(type: Int, shaderCode: String): Int {
    val shader = GLES20.glCreateShader(type)
    if (shader == 0) {
        return 0
    }
    GLES20.glShaderSource(shader, shaderCode)
    GLES20.glCompileShader(shader)

    // glGetShaderiv writes its result into an array, so a one-element array holds the status, and
    // 0 means compilation failed.
    val compiled = IntArray(1)
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
    if (compiled[0] == 0) {
        Log.e("MyGLUtils", GLES20.glGetShaderInfoLog(shader))
        GLES20.glDeleteShader(shader)
        return 0
    }
    return shader
}

/**
 * Checks run in a fixed order: device name, manifest metadata equal to 1, then the system
 * property. The first match turns on Logger.logDebugEnabled and returns. An exception from any
 * check ends the method silently, with debug logging left as it was.
 */
fun Context.initDebugMode() {
    if (Logger.logDebugEnabled || debugChecked) return
    // Set before the checks so a check that throws is not retried on later calls.
    debugChecked = true
    try {
        // checking by device name
        if (isDebugDevice()) {
            Logger.logDebugEnabled = true
            Logger.logDebug(null, "LoggingUtils: debug mode is enabled by device name")
            return
        }
        // checking by manifest metadata
        val metaData = Platform.readManifestMetadata(this)
        // A null metadata value passes the nullable cast and simply fails the comparison.
        if (1 == metaData as Int?) {
            Logger.logDebugEnabled = true
            Logger.logDebug(null, "LoggingUtils: debug mode is enabled by manifest metadata")
            return
        }
        // checking by system properties
        if (isDebugSystemProperty()) {
            Logger.logDebugEnabled = true
            Logger.logDebug(null, "LoggingUtils: debug mode is enabled by system properties")
        }
    } catch (ignored: Throwable) {
    }
}

/**
 * For each view the LazySequence yields, a missing ViewTag under R.id.adfeedback_icon_id is
 * created and attached, so later passes find the same tag instance.
 */
fun View.processViewTags() {
    for (item in LazySequence(ViewTagsBlock(this, null), 2)) {
        val child = item as View
        var viewTag = child.getTag(R.id.adfeedback_icon_id) as ViewTag?
        if (viewTag == null) {
            viewTag = ViewTag()
            child.setTag(R.id.adfeedback_icon_id, viewTag)
        }
        val items = viewTag.items
        val lastIndex = com.bumptech.glide.c_2.y(items)
        if (-1 < lastIndex) {
            // Any registered entry ends processing with an exception.
            TypeChecks.castCheck(items[lastIndex])
            throw NullPointerException()
        }
    }
}

/**
 * Reads SEI messages from [seiBuffer] and writes the caption user data they carry to each of [outputs].
 *
 * @param presentationTimeUs The time attached to written samples; the unset time skips the metadata.
 * @param seiBuffer The data to be parsed, positioned at the first SEI message.
 * @param outputs The tracks that receive the caption data.
 */
fun parseSeiMessages(presentationTimeUs: Long, seiBuffer: ByteReader, outputs: Array<OutputTrack>) {

    // Each message needs at least one type byte and one size byte, so a single trailing byte ends
    // the loop.
    while (seiBuffer.bytesLeft() > 1) {
        // Parse payload type.
        var payloadType = 0
        var b: Int
        // Type and size use a run-length coding: every 0xFF byte adds 255, and the first byte that
        // is not 0xFF ends the value. For example, bytes FF FF 05 give 255 + 255 + 5 = 515.
        // Running out of bytes sets the value to -1.
        do {
            if (seiBuffer.bytesLeft() == 0) {
                payloadType = -1
                break
            }
            b = seiBuffer.readUnsignedByte()
            payloadType += b
        } while (b == 0xFF)

        // Parse payload size.
        var payloadSize = 0
        do {
            if (seiBuffer.bytesLeft() == 0) {
                payloadSize = -1
                break
            }
            b = seiBuffer.readUnsignedByte()
            payloadSize += b
        } while (b == 0xFF)

        // Computed before the payload is read, so the next message starts right after this payload
        // however much of it the branches below consumed.
        var endPosition = seiBuffer.position + payloadSize

        // Process the payload.
        if (seiBuffer.bytesLeft() < payloadSize || payloadSize == -1) {
            // This check will also evaluate to true if we encountered errors parsing the type or size
            // above. This is intended to prevent any potential read overflows.
            Messenger.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
            // Jumping to the limit leaves no bytes, which ends the outer loop.
            endPosition = seiBuffer.limit
        } else if (
            payloadType == ITU_T_T35_TYPE
            && payloadSize >= 8
        ) {
            // A payload of 8 or more bytes covers the longest header read here: country (1) +
            // provider (2) + identifier (4, only for the 0x31 provider) + data type (1) = 8.
            val countryCode = seiBuffer.readUnsignedByte()
            @Suppress("LocalVariableName")
            val providerCode = (seiBuffer.readUnsignedByte() shl 8) or seiBuffer.readUnsignedByte()
            val userIdentifier = if (providerCode == USER_DATA_HEADER) seiBuffer.readInt() else 0
            val userDataType = seiBuffer.readUnsignedByte()
            // The 0x2F provider has one extra byte after the data type, which is skipped so the
            // caption data that follows is read from the right position.
            if (providerCode == USER_DATA_HEADER_708) {
                seiBuffer.skipBytes(1)
            }
            // Accepted only with the expected country code, one of the two provider codes and the
            // expected data type. The identifier is checked only for the 0x31 provider, because
            // only that provider reads one.
            var processed = countryCode == COUNTRY_CODE
                    && (providerCode == USER_DATA_HEADER || providerCode == USER_DATA_HEADER_708)
                    && userDataType == USER_DATA_TYPE_CODE
            if (providerCode == USER_DATA_HEADER) {
                processed = processed and (userIdentifier == USER_ID)
            }
            if (processed) {
                parseUserDataPayload(presentationTimeUs, seiBuffer, outputs)
            }
        }
        // Applied on every path, whatever parseUserDataPayload read.
        seiBuffer.setPosition(endPosition)
    }
}

/**
 * Bit 0x40 of the flags byte enables caption processing. The low five bits count 3-byte entries,
 * so flags 0x45 give 5 × 3 = 15 bytes. One byte after the flags is skipped. The reader is reset to
 * the saved start before each output, so every output is written from the same starting position.
 */
fun parseUserDataPayload(presentationTimeUs: Long, seiBuffer: ByteReader, outputs: Array<OutputTrack>) {
    val preambleFlags = seiBuffer.readUnsignedByte()
    val user_data_so_processes_captions = (preambleFlags and 0x40) != 0
    if (user_data_so_processes_captions) {
        seiBuffer.skipBytes(1)
        val totalBytes = (preambleFlags and 0x1F) * 3
        val state = seiBuffer.position
        for (output in outputs) {
            seiBuffer.setPosition(state)

            val size = totalBytes

            output.writeSample(size, 0, seiBuffer)

            // Write time metadata into each output, unless the time is unset.
            if (presentationTimeUs != -9223372036854775807L) {
                output.writeMetadata(presentationTimeUs, 1, size, 0, null)
            }
        }
    }
}

private const val ITU_T_T35_TYPE = 4
private const val USER_DATA_HEADER = 0x31
private const val USER_DATA_HEADER_708 = 0x2F
private const val USER_ID = 0x47413934 // ascii for "GA94"
private const val USER_DATA_TYPE_CODE = 0x3
private const val COUNTRY_CODE = 0xB5

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * On API 28 and later the class loader comes from WebViewHelper. Earlier versions invoke WebView's
 * hidden static getFactory by reflection and use the class loader of the returned object. The
 * support-library util class is loaded from that loader without being initialized. Its static
 * factory method's result is cast to InvocationHandler, so any other return type throws
 * ClassCastException. Reflection errors from getFactory are wrapped in RuntimeException, while
 * errors from the later lookups propagate as declared.
 */
fun loadWebViewProviderFactory(): InvocationHandler {
    val classLoader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WebViewHelper.getWebViewClassLoader()
    } else {
        try {
            WebView::class.java.getDeclaredMethod("getFactory").apply {
                isAccessible = true
            }.invoke(null)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }.javaClass.classLoader
    }
    val reflectionUtil =
        Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
    val createFactoryMethod =
        reflectionUtil.getDeclaredMethod("createWebViewProviderFactory")
    return createFactoryMethod.invoke(null) as InvocationHandler
}

// GL_TEXTURE_EXTERNAL_OES
private const val EXTERNAL_TEXTURE_TARGET = 36197

/**
 * Generates one texture name, binds it to target and sets linear min and mag filtering. The
 * external target gets clamp-to-edge wrapping. Any other target has its parameters set on
 * GL_TEXTURE_2D with repeat wrapping. The texture is still bound when the method returns.
 */
fun createTexture(target: Int): Int {
    val texture = IntArray(1)
    GLES20.glGenTextures(1, texture, 0)
    GLES20.glBindTexture(target, texture[0])
    
    if (target == EXTERNAL_TEXTURE_TARGET) {
        GLES20.glTexParameterf(
            EXTERNAL_TEXTURE_TARGET,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(
            EXTERNAL_TEXTURE_TARGET,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameteri(
            EXTERNAL_TEXTURE_TARGET,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            EXTERNAL_TEXTURE_TARGET,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )
    } else {
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_REPEAT
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_REPEAT
        )
    }
    return texture[0]
}

/**
 * Copies the resource into memory one byte at a time and decodes it with
 * ByteArrayOutputStream.toString(), which uses the platform default charset. An IOException
 * returns an empty string.
 */
fun readRawResource(resourceId: Int, context: Context): String {
    return try {
        val inputStream: InputStream = context.resources.openRawResource(resourceId)
        val outputStream = ByteArrayOutputStream()
        var i: Int
        while (inputStream.read().also { i = it } != -1) {
            outputStream.write(i)
        }
        outputStream.toString().also {
            inputStream.close()
        }
    } catch (e: IOException) {
        ""
    }
}

fun View.hideView() {
    this.visibility = View.GONE
}

/**
 * Applies flags 1 and 2 and sets mode 2. configureBuffersReverse reverts the same two flags and
 * sets mode 1.
 */
fun WindowDecor.configureBuffersForward() {
    buffers.applyFlag(1)
    buffers.applyFlag(2)
    buffers.setMode(2)
}

val Uri?.isMediaStoreUri: Boolean
    get() {
        return this != null &&
                "content" == this.scheme &&
                "media" == this.authority
    }

/**
 * Each call creates a new scope on the main dispatcher and launches the thumbnail load in it.
 */
fun ImageFilterView.loadImageIntoView(playable: ApplicationScope) {
    CoroutineHelpers.createScope(Dispatchers.Main).launch {
        LoadThumbnail(playable, this@loadImageIntoView, null).invoke(this, null)
    }
}

/**
 * Keeps keys whose NavItem is non-null, not hidden and not disabled, and then applies the
 * predicate. Insertion order is preserved: for entries a (enabled), b (hidden) and c (enabled), an
 * always-true predicate gives [a, c].
 */
inline fun LinkedHashMap<String, NavItem?>.filterEnabledKeys(predicate: (String) -> Boolean): ArrayList<String> {
    val filteredMap = filterValues {
        it != null && !it.hidden && !it.disabled
    }
    return filteredMap.keys.filterTo(ArrayList(), predicate)
}

/**
 * A uniform margin above 0 overrides the per-side values. Otherwise the per-side values are
 * applied only if at least one is nonzero, so all zeros leave the existing margins unchanged. The
 * height comes from a dimension resource for the two fixed styles and from the height argument for
 * the custom style. A null or any other style sets the height to 0.
 */
fun ConstraintLayout.applyCornerAndSize(
    adStyle: AdStyle?,
    cornerRadius: Float,
    margin: Int,
    marginStart: Int,
    marginTop: Int,
    marginEnd: Int,
    marginBottom: Int,
    height: Int
) {
    GradientDrawable().setCornerRadius(cornerRadius)
    if (margin > 0) {
        setLayoutMargins(margin, margin, margin, margin)
    } else if (marginStart != 0 || marginTop != 0 || marginEnd != 0 || marginBottom != 0) {
        setLayoutMargins(marginStart, marginTop, marginEnd, marginBottom)
    }
    when (adStyle) {
        AdStyle.STYLE_300x250 -> {
            val params = this.layoutParams
            params.height = context.resources.getDimensionPixelSize(R.dimen.ad_300x250)
            // Reassigning layoutParams makes the view pick up the height change.
            layoutParams = params
        }

        AdStyle.STYLE_320x50 -> {
            val params = this.layoutParams
            params.height = context.resources.getDimensionPixelSize(R.dimen.ad_320x50)
            layoutParams = params
        }

        AdStyle.STYLE_CUSTOM -> {
            val params = this.layoutParams
            params.height = height
            layoutParams = params
        }

        else -> {
            val params = this.layoutParams
            params.height = 0
            layoutParams = params
        }
    }
}

/**
 * Does nothing unless the current layout params are MarginLayoutParams. When they are, it requests
 * a layout after setting the margins.
 */
fun ConstraintLayout.setLayoutMargins(
    marginStart: Int,
    marginTop: Int,
    marginEnd: Int,
    marginBottom: Int
) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        requestLayout()
    }
}

/**
 * With no existing node: null ids or empty ids return null, a single id returns its mapped node
 * directly, and several ids build a new Node holding each mapped entry. With an existing node,
 * every mapped entry is appended in order and the same node is returned. Ids missing from nodeMap
 * contribute null.
 */
fun mergeNodes(nodes: Node?, ids: Array<String>?, nodeMap: Map<String, Node?>): Node? = when {
    nodes == null -> when {
        ids == null -> null
        ids.size == 1 -> nodeMap[ids[0]]
        ids.size > 1 -> Node().apply {
            for (id in ids) {
                add(nodeMap[id])
            }
        }
        else -> nodes
    }
    ids != null && ids.size == 1 -> {
        nodes.add(nodeMap[ids[0]])
        nodes
    }
    ids != null && ids.size > 1 -> {
        for (id in ids) {
            nodes.add(nodeMap[id])
        }
        nodes
    }
    else -> nodes
}

/**
 * A null b always gives true. An InsertEvent beats an AdStatsSink in either order. Otherwise a
 * differing page offset or generation gives true. As a last resort the indices for loadType are
 * compared: an index of 3 for a and 5 for b gives true.
 */
fun shouldReplace(a: PageEvent, b: PageEvent?, loadType: LoadType): Boolean {
    return when {
        // Nothing to compare against
        b == null -> true

        b is AdStatsSink && a is InsertEvent -> true

        a is AdStatsSink && b is InsertEvent -> false

        // Any change of page offset or generation replaces the previous event
        a.pageOffset != b.pageOffset -> true

        a.generationId != b.generationId -> true

        // Otherwise compare the indices for the load type
        else -> b.indexFor(loadType) > a.indexFor(loadType)
    }
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

fun WindowDecor.configureBuffersReverse() {
    buffers.revertFlag(1)
    buffers.revertFlag(2)
    buffers.setMode(1)
}
