/*
 * Holder is one object that plays several roles, chosen by kind and set by its constructors, and
 * data, extra and index mean different things in each role. As a complex color, it inflates a
 * gradient Shader or a ColorStateList from XML and tracks the color for the current state. As a
 * position-keyed SparseArray timeline, it hands every replaced or removed value to a consumer. As
 * a seek map, it scans extractor input for a two-byte sync word, and as a stack trace filter it
 * chains other filters. It also builds a path string from descriptor and index arrays, and sends
 * RTSP requests that it tracks by CSeq.
 */
package app.color

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.util.SparseArray
import android.util.Xml
import android.widget.FrameLayout
import sdk.WorkQueue
import callbacks.SpanConsumer
import checks.Preconditions
import collect.FrozenList
import collect.FrozenMap
import collect.Helper
import colorstate.ColorStateListInflater
import extractor.FlacFrameReader
import compat.CompatUtils
import config.Config
import descriptors.SerialDescriptor
import descriptors.StructureKind
import errors.ClientException
import extractor.ChunkMap
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.SeekResult
import extractor.SeekTable
import graphics.ColorStops
import iterables.ResourceHelper
import java.io.IOException
import jsonpath.SupportStub
import media.FormatException
import media.Result
import org.xmlpull.v1.XmlPullParserException
import pools.Pool
import rtsp.HttpRequest
import rtsp.RequestHolder
import rtsp.RtspHeaders
import rtsp.RtspMessages
import rtsp.RtspRequest
import rtsp.Tracker
import scheduling.Scheduler
import sdk.SdkCompanion
import stacktrace.StackTraceFilter
import state.StateCompanion
import tasks.OwnerCallback
import trimming.Chain
import util.ByteBuffer
import util.PutConsumer
import kotlin.math.min

/**
 * Holder shared by several unrelated roles; [kind] tells which role an instance plays
 * and how [data], [extra] and [index] are to be read.
 */
class Holder : SeekMap, StackTraceFilter {

    /**
     * Role selector set by every constructor; toString checks for 16, and the timeline methods use
     * 3 to choose PutConsumer over SpanConsumer.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Main payload of the role: a SparseArray timeline, a Shader, a SeekTable, an array of filters
     * or path segments, or the last HttpRequest sent.
     */
    @JvmField
    var data: Any? = null
    /**
     * Second payload of the role: the timeline consumer, a ColorStateList, a ChunkMap, a Chain
     * fallback filter, an IntArray of path indices or a RequestHolder.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Integer state of the role: the timeline cursor (-1 when empty), the current color, the sync
     * word key, the request counter, a trace size threshold or the last path depth.
     */
    @JvmField
    var index: Int = 0

    /**
     * inflate skips to the first start tag and accepts only a gradient or selector root. A
     * selector becomes a color Holder (kind 1) whose extra is the list and whose index is its
     * default color. A gradient is built from its attributes and item children into a Linear,
     * Sweep or Radial shader.
     */
    companion object {
        /** Inflates either a `<gradient>` shader or a `<selector>` color state list from an XML resource. */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(resources: Resources, id: Int, theme: Resources.Theme?): Holder {
            // XmlPullParser event codes: 2 is START_TAG, 1 is END_DOCUMENT and 3 is END_TAG.
            val xml = resources.getXml(id)
            val set = Xml.asAttributeSet(xml)
            var next: Int
            do {
                next = xml.next()
            } while (next != 2 && next != 1)
            // If END_DOCUMENT comes before any start tag, the resource has no root element.
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(xml.positionDescription + ": unsupported complex color tag " + name)
                }
                val list = ColorStateListInflater.inflate(resources, xml, set, theme)
                return Holder(null, list, list.defaultColor, 1)
            }
            val tagName = xml.name
            if (tagName != "gradient") {
                throw XmlPullParserException(xml.positionDescription + ": invalid gradient color tag " + tagName)
            }
            val array = CompatUtils.obtainAttributes(resources, theme, set, GradientAttrs.gradient)
            // Each attribute is read only when the XML declares it and falls back to 0 otherwise,
            // so a gradient without type gets 0 and takes the linear branch.
            val startX = if (!CompatUtils.hasAttribute(xml, "startX")) 0.0f else array.getFloat(8, 0.0f)
            val startY = if (!CompatUtils.hasAttribute(xml, "startY")) 0.0f else array.getFloat(9, 0.0f)
            val endX = if (!CompatUtils.hasAttribute(xml, "endX")) 0.0f else array.getFloat(10, 0.0f)
            val endY = if (!CompatUtils.hasAttribute(xml, "endY")) 0.0f else array.getFloat(11, 0.0f)
            val centerX = if (!CompatUtils.hasAttribute(xml, "centerX")) 0.0f else array.getFloat(3, 0.0f)
            val centerY = if (!CompatUtils.hasAttribute(xml, "centerY")) 0.0f else array.getFloat(4, 0.0f)
            val type = if (!CompatUtils.hasAttribute(xml, "type")) 0 else array.getInt(2, 0)
            val startColor = if (!CompatUtils.hasAttribute(xml, "startColor")) 0 else array.getColor(0, 0)
            // Kept apart because a declared center color adds a third stop even when its value is
            // 0, which is transparent.
            val hasCenterColor = CompatUtils.hasAttribute(xml, "centerColor")
            val centerColor = if (!CompatUtils.hasAttribute(xml, "centerColor")) 0 else array.getColor(7, 0)
            val endColor = if (!CompatUtils.hasAttribute(xml, "endColor")) 0 else array.getColor(1, 0)
            val tileMode = if (!CompatUtils.hasAttribute(xml, "tileMode")) 0 else array.getInt(6, 0)
            val gradientRadius = if (!CompatUtils.hasAttribute(xml, "gradientRadius")) 0.0f else array.getFloat(5, 0.0f)
            // The typed array must be recycled before item attributes are obtained from the same
            // set.
            array.recycle()

            // Collect the <item> children directly below the gradient tag.
            val innerDepth = xml.depth + 1
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val event = xml.next()
                // END_DOCUMENT ends the scan even when the gradient tag is never closed.
                if (event == 1) {
                    break
                }
                val depth = xml.depth
                // An end tag above the item depth is the gradient's own closing tag.
                if (depth < innerDepth && event == 3) {
                    break
                }
                // Only items that are direct children count; tags nested more deeply are passed
                // over.
                if (event == 2 && depth <= innerDepth && xml.name == "item") {
                    val itemArray = CompatUtils.obtainAttributes(resources, theme, set, GradientAttrs.item)
                    val hasColor = itemArray.hasValue(0)
                    val hasOffset = itemArray.hasValue(1)
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(xml.positionDescription
                                + ": <item> tag requires a 'color' attribute and a 'offset' attribute!")
                    }
                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }
            // Explicit items replace the start/center/end colors entirely: two items give two
            // stops at their offsets, while no items and a declared centerColor give three stops.
            var stops: ColorStops? = if (colors.size > 0) ColorStops(colors, offsets) else null
            if (stops == null) {
                stops = if (hasCenterColor) {
                    ColorStops(startColor, centerColor, endColor)
                } else {
                    ColorStops(startColor, endColor)
                }
            }
            val shader: Shader
            // type 1 is radial, 2 is sweep and any other value is linear; for tileMode, 1 maps to
            // REPEAT, 2 to MIRROR and anything else to CLAMP.
            if (type != 1) {
                if (type != 2) {
                    shader = LinearGradient(startX, startY, endX, endY, stops.colors as IntArray, stops.offsets as FloatArray?,
                            if (tileMode != 1) (if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR) else Shader.TileMode.REPEAT)
                } else {
                    shader = SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray?)
                }
            } else {
                // A missing gradientRadius reads as 0, so a radial gradient must declare a
                // positive radius.
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                shader = RadialGradient(centerX, centerY, gradientRadius, stops.colors as IntArray, stops.offsets as FloatArray?,
                        if (tileMode != 1) (if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR) else Shader.TileMode.REPEAT)
            }
            // A shader Holder carries no ColorStateList, so isStateful is false for it.
            return Holder(shader, null as Any?, 0, 1)
        }
    }


     /**
      * Appends item at position to the timeline, whose positions must not decrease: with keys
      * [0,5], setEnd(3) fails checkArgument, while setEnd(5) first gives the old value at 5 to the
      * consumer and then replaces it.
      */
     fun setEnd( position: Int, item: Any?) {
        when(kind){
            3 -> {
        // A cursor of -1 is allowed only while the array is empty; the first append moves it onto
        // entry 0.
        if (index == -1) {
            CompatUtils.checkState((data as SparseArray<*>).size() == 0)
            index = 0
        }
        if ((data as SparseArray<*>).size() > 0) {
            val lastPosition = (data as SparseArray<*>).keyAt((data as SparseArray<*>).size() - 1)
            CompatUtils.checkArgument(position >= lastPosition)
            if (lastPosition == position) {
                (extra as PutConsumer).accept((data as SparseArray<*>).valueAt((data as SparseArray<*>).size() - 1))
            }
        }
        (data as SparseArray<Any?>).append(position, item)
            }
            else -> {
                if (index == -1) {
                    Preconditions.checkState((data as SparseArray<*>).size() == 0)
                    index = 0
                }
                if ((data as SparseArray<*>).size() > 0) {
                    val lastPosition = (data as SparseArray<*>).keyAt((data as SparseArray<*>).size() - 1)
                    Preconditions.checkArgument(position >= lastPosition)
                    if (lastPosition == position) {
                        (extra as SpanConsumer).accept((data as SparseArray<*>).valueAt((data as SparseArray<*>).size() - 1))
                    }
                }
                (data as SparseArray<Any?>).append(position, item)
            }
        }
    }




    /**
     * index is a length threshold, 1024 for kind 14: traces up to that length are returned as they
     * are. Otherwise each filter runs in order until the trace is short enough, and the Chain is
     * the last resort.
     */
    override fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= index) {
            return elements
        }

        var outputStackTrace = elements;
        for(filter in data as Array<StackTraceFilter>) {
            if (outputStackTrace.size <= index) {
                break
            }
            outputStackTrace = filter.filterStackTrace(outputStackTrace)
        }

        return if (outputStackTrace.size > index)
            (extra as Chain).filterStackTrace(outputStackTrace) else outputStackTrace
    }


    /**
     * Gives every value to the consumer before clearing, so the consumer sees each discarded item
     * exactly once; the cursor returns to -1 to match the empty array.
     */
    fun clearThis() {
        when(kind){
            3 -> {
       for (i in 0 until (data as SparseArray<*>).size()) {
            (extra as PutConsumer).accept((data as SparseArray<*>).valueAt(i))
        }
        index = -1
        (data as SparseArray<*>).clear()}
            else -> {
                for (i in 0 until (data as SparseArray<*>).size()) {
                    (extra as SpanConsumer).accept((data as SparseArray<*>).valueAt(i))
                }
                index = -1
                (data as SparseArray<*>).clear()
            }
        }
    }

    /**
     * Finds the sample number of the first frame at or after the peek position, skips at least
     * max(6, minSize) bytes and finds the next one. A target between the two gives result 0 at the
     * first frame's peek position. A target at or past the next frame gives -2 with the later
     * position. A target before the first frame gives -1 with the original input position.
     */
    @Throws(IOException::class)
    override fun seek(input: ExtractorInput, startPosition: Long): SeekResult {
        val inputPosition = input.position
        val originalSamplePosition = findSyncPosition(input)
        val peekPosition = input.peekPosition
        input.advancePeekPosition(Math.max(6, (data as SeekTable).minSize))
        val nextSampleOffset = findSyncPosition(input)
        val nextPeekPosition = input.peekPosition
        return when {
            // -9223372036854775807L marks an unset time.
            (originalSamplePosition <= startPosition) && (nextSampleOffset > startPosition) ->
                SeekResult(0, -9223372036854775807L, peekPosition)
            nextSampleOffset <= startPosition -> SeekResult(-2, nextSampleOffset, nextPeekPosition)
            else -> SeekResult(-1, originalSamplePosition, inputPosition)
        }
    }



    /**
     * Removes every entry keyed above maxSize from the end backwards, giving each to the consumer:
     * keys [0,10,20] with maxSize 12 leave [0,10]. The cursor is then clamped to the new last
     * entry, or set to -1 when nothing remains.
     */
    fun trimBefore(maxSize: Int) {
        when(kind){
            3 -> {
        var i = (data as SparseArray<*>).size()-1
        while (i >= 0 && maxSize < (data as SparseArray<*>).keyAt(i)) {
            (extra as PutConsumer).accept((data as SparseArray<*>).valueAt(i))
            (data as SparseArray<*>).removeAt(i)
            i--
        }
        index =
            if ((data as SparseArray<*>).size() > 0) min(index, (data as SparseArray<*>).size() - 1) else -1}
            else -> {
                var i = (data as SparseArray<*>).size()-1
                while (i >= 0 && maxSize < (data as SparseArray<*>).keyAt(i)) {
                    (extra as SpanConsumer).accept((data as SparseArray<*>).valueAt(i))
                    (data as SparseArray<*>).removeAt(i)
                    i--
                }
                index =
                    if ((data as SparseArray<*>).size() > 0) min(index, (data as SparseArray<*>).size() - 1) else -1
            }
        }
    }

 /**
  * Drops leading entries whose successor is still at or below maxSize, so the entry that covers
  * maxSize survives: keys [0,10,20] with maxSize 15 leave [10,20]. Each removal moves the cursor
  * back one so it keeps pointing at the same entry.
  */
 fun discardBefore(maxSize: Int) {
        when(kind){
            3 -> {
                 var i = 0
                 // The bound size()-1 ensures at least one entry always remains.
                 while (i < (data as SparseArray<*>).size()-1 && maxSize >= (data as SparseArray<*>).keyAt(i+1)) {
                     (extra as PutConsumer).accept((data as SparseArray<*>).valueAt(i))
                     (data as SparseArray<*>).removeAt(i)
                     if (index > 0) {
                         index--
                     }
                     i++
                 }}
            else -> {
                var i = 0
                while (i < (data as SparseArray<*>).size()-1 && maxSize >= (data as SparseArray<*>).keyAt(i+1)) {
                    (extra as SpanConsumer).accept((data as SparseArray<*>).valueAt(i))
                    (data as SparseArray<*>).removeAt(i)
                    if (index > 0) {
                        index--
                    }
                    i++
                }}
        }
    }

    @Throws(IOException::class)
    fun findSyncPosition(input: ExtractorInput): Long {
        // Scans one byte at a time and stops six bytes before the end, because shorter remainders
        // are not examined.
        while (input.peekPosition < input.length - 6L) {
            val table = data as SeekTable
            val key = index
            val output = extra as ChunkMap
            val startOffset = input.peekPosition

            val srcArray = ByteArray(2)
            var bytesPeeked = 0
            input.peekFully(srcArray, 0, srcArray.size)

            // The two peeked bytes read big-endian: 0x12, 0x34 gives 0x1234, which is compared
            // with the key held in index.
            val source = (srcArray[0].toInt() and 0xFF) shl 8 or (srcArray[1].toInt() and 0xFF)

            if (source == key) {
                val buffer = ByteBuffer(16)
                // Copy the found sync word. Read the rest progressively as they may not be present yet.
                System.arraycopy(srcArray, 0, buffer.data, 0, 2)
                val target = buffer.data
                // Peeks up to 14 more bytes in pieces; a result of -1 means the input ended, and
                // the buffer limit then reflects how much was read.
                while (bytesPeeked < 14) {
                    val thisPeek = input.peek(2 + bytesPeeked, 14 - bytesPeeked, target)
                    if (thisPeek == -1) {
                        break
                    }
                    bytesPeeked += thisPeek
                }
                buffer.setLimit(bytesPeeked)
                // Restores the peek position to the start of the candidate, so a successful match
                // leaves it at the frame start, which seek reads back.
                input.resetPeekPosition()
                input.advancePeekPosition((startOffset - input.position).toInt())
                // Stops the scan when FlacFrameReader.k accepts the buffer; that call receives the
                // ChunkMap read at the end of this method.
                if (FlacFrameReader.k(buffer, table, key, output)) {
                    break
                }
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((startOffset - input.position).toInt())
            }
            // Try again one byte further on.
            input.advancePeekPosition(1)
        }
        // With no match before the end, the peek position is moved to the end and the table's
        // total sample count stands in as the position.
        if (input.peekPosition >= input.length - 6L) {
            // Reached the end of the input without a match.
            input.advancePeekPosition((input.length - input.peekPosition).toInt())
            return (data as SeekTable).totalSamples
        }
        return (extra as ChunkMap).sampleNumber
    }

    /**
     * Moves the cursor from where it last stood to the entry with the greatest key not above x, or
     * to entry 0 if x is below every key. Keys [0,10,20] with x=15 end at index 1. The array must
     * hold at least one entry.
     */
    fun getFloorValue(x: Int) : Any? {
        val timelineSteps = (data as SparseArray<*>)
        if (index == -1) {
            index = 0
        }
        while (index > 0 && x < timelineSteps.keyAt(
                index
            )
        ) {
            index--
        }

        while (index < timelineSteps.size() - 1 && x >= timelineSteps
                .keyAt(index + 1)
        ) {
            index++
        }

        return timelineSteps.valueAt(index)
    }

    /**
     * Returns the value at the highest key; the array must not be empty.
     */
    fun last(): Any? {
        val array = (data as SparseArray<*>)
        return array.valueAt(array.size() - 1)
    }

    /**
     * Walks segments 0..index: a LIST descriptor adds [i] unless its index is -1, and another
     * descriptor adds .name for a non-negative element index. Any other segment except
     * SupportStub.INSTANCE adds ['segment']. An object element "a" followed by list index 2 gives
     * "$.a[2]", and index -1 gives "$".
     */
    fun buildPath(): String {
        val builder = StringBuilder("$")
        for (i in 0..index) {
            when(val segment = (data as Array<*>)[i]){
                is SerialDescriptor -> {
                    if (segment.kind == StructureKind.LIST) {
                        if ((extra as IntArray)[i] != -1) {
                            builder.append("[")
                            builder.append((extra as IntArray)[i])
                            builder.append("]")
                        }
                    } else {
                        val pos = (extra as IntArray)[i]
                        if (pos >= 0) {
                            builder.append(".")
                            builder.append(segment.getElementName(pos))
                        }
                    }
                }
                else -> if (segment !== SupportStub.INSTANCE) {
                    builder.append("['")
                    builder.append(segment)
                    builder.append("']")
                }
            }
        }
        return builder.toString()
    }

    fun buildRequest(method: Int, user: String?, streamProp: Map<*, *>, uri: Uri): HttpRequest {

        // index is passed and then incremented, so each request built here gets the next counter
        // value.
        val requestHeaders = RtspRequest((extra as RequestHolder).userAgent, user, index++)
        if ((extra as RequestHolder).authInfo != null) {
            // Auth info requires user info to be present as well.
            Preconditions.checkNotNull((extra as RequestHolder).userInfo)
            try {
                requestHeaders.add("Authorization", (extra as RequestHolder).authInfo.getAuthorizationHeader((extra as RequestHolder).userInfo, uri, method))
            } catch (e: FormatException) {
                // A FormatException is reported through notifyError, and the request is still
                // built, just without an Authorization header.
                RequestHolder.notifyError(extra as RequestHolder, ClientException(e as Throwable))
            }

        }
        // Every key and value in streamProp must be a String, or the cast throws.
        for(e in streamProp.entries){
            requestHeaders.add( e.key as String,  e.value as String)
        }
        return HttpRequest(uri, method, RtspHeaders(requestHeaders), "")
    }

    fun isEmpty(): Boolean {
        return (data as SparseArray<*>).size() == 0
    }

    fun isStateful(): Boolean {
        // Only a color without a shader can be stateful, and only if its ColorStateList says so; a
        // null list counts as not stateful.
        return data as Shader? == null && (extra as ColorStateList?)?.isStateful ?: false
    }
    /**
     * index holds the color in use; the return is true only when the color for states differs from
     * it, so the caller redraws only on a real change.
     */
    fun updateColorForState(states: IntArray): Boolean {
        if (isStateful()) {
            val newColor = (extra as ColorStateList).getColorForState(states, (extra as ColorStateList).getDefaultColor())
            if (newColor != index) {
                index = newColor
                return true
            }
        }
        return false
    }
    /**
     * Both arrays grow to index*2 together, so a depth of 8 gives room for 16, and segments and
     * their indices stay the same length.
     */
    fun grow(){
        val newSize = index * 2
        data = java.util.Arrays.copyOf((data as Array<Any?>), newSize)
        extra = java.util.Arrays.copyOf((extra as IntArray), newSize)
    }
    /**
     * Resends the last request sent, stored in data. CSeq, User-Agent, Session and Authorization
     * are left out because buildRequest supplies them again. Each remaining header keeps only its
     * first value.
     */
    fun resendRequest(){
        Preconditions.checkNotNull(data as HttpRequest)
        val headers = (data as HttpRequest).headers.values
        val replicatedHeaders: MutableMap<String, String> =HashMap()
        for (name in headers.map.keys) {
            val key = name as String
            if ("CSeq" != key && "User-Agent" != key && "Session" != key && "Authorization" != key) {
                replicatedHeaders[key] = ResourceHelper.first(headers[key]) as String
            }
        }
        val request =
             buildRequest( (data as HttpRequest).method,  (extra as RequestHolder).session, replicatedHeaders, (data as HttpRequest).uri)
        sendRequest(request)
    }

    fun sendDescribe(uri: Uri, user: String?) {
        // Method code 2 with no extra headers.
        sendRequest(buildRequest( 2,  user, FrozenMap.EMPTY, uri))
    }

    /**
     * The CSeq header must be present and numeric, and no request may already be pending under
     * that number.
     */
    fun sendRequest(request: HttpRequest) {
        val cseqHeader = request.headers.get("CSeq")!!
        val cseq = Integer.parseInt(cseqHeader)

        Preconditions.checkState((extra as RequestHolder).pendingRequests[cseq] == null)
        ((extra as RequestHolder).pendingRequests).append(cseq, request)

        val lines = RtspMessages.serialize(request)
        RequestHolder.logMessage(extra as RequestHolder, lines )
        (extra as RequestHolder).sender.send( lines)

        // The request is kept so resendRequest can replay it.
        data = request
    }

    override fun toString(): String {
       return when(kind){
            16 -> return buildPath()
            else -> super.toString()
        }
    }

    /**
     * Delegates to the (data, index, extra, kind) constructor: the layout becomes data, index is
     * 1, extra is null and kind is 13.
     */
    constructor(layout: FrameLayout) : this(layout, 1, null, 13)

    constructor(alarmManager: Scheduler) : super() {
        kind = 0
        // data is a fresh object that no other instance shares.
        data = Any()
        extra = alarmManager
        index = 0
    }

     constructor(position: Int, builder: Tracker, alarmSet: FrozenList) : super() {
        kind = 10
        index = position
        data = builder
        // Stores a copy of the list, so later changes to the caller's list are not seen here.
        extra = Helper.copyOf(alarmSet)
    }
    /**
     * Seek role: the integer goes into index, where findSyncPosition uses it as the sync word to
     * match, and a fresh ChunkMap receives the values that match.
     */
    constructor(duration: Int, reader: SeekTable) : super() {
        kind = 4
        data = reader
        index = duration
        extra = ChunkMap()
    }

    constructor(reader: SeekTable, duration: Int) : this(duration, reader)

    /**
     * This and the next two constructors store their arguments unchanged and differ only in
     * parameter order and in extra's type.
     */
    constructor(data: Any?, index: Int, extra: Any?, kind: Int) : super() {
        this.kind = kind
        this.data = data
        this.index = index
        this.extra = extra
    }

    constructor(data: Any?, extra: Any?, index: Int, kind: Int) : super() {
        this.kind = kind
        this.data = data
        this.extra = extra
        this.index = index
    }

    constructor(data: Any?, extra: String?, index: Int, kind: Int) : super() {
        this.kind = kind
        this.index = index
        this.data = data
        this.extra = extra
    }
    constructor(headers: Array<StackTraceFilter>) : super() {
        kind = 14
        // Traces longer than 1024 elements go through the filters, and the Chain built with the
        // same limit is the final step.
        index = 1024
        data = headers
        extra = Chain(1024,2)
    }
     /**
      * mode is not stored.
      */
     constructor(holder: RequestHolder, mode: Int) : this(holder)

    constructor(holder: RequestHolder) : super() {
        // The counter starts at 0, and data stays null until the first sendRequest.
        kind = 8
        extra = holder
    }
    constructor(rtspHeaders: RtspHeaders) : super() {
        kind = 11
        data = rtspHeaders
        extra = ""
        // Holds the headers, with an empty string and 405 as its other values.
        index = 405
    }
    /**
     * Empty path: eight slots, every path index -1 and depth -1, so buildPath gives "$" until
     * segments are added.
     */
    constructor() : super() {
        kind = 16
        data = arrayOfNulls<Any>(8)
        val pathIndices = IntArray(8)
        for (i in pathIndices.indices) {
            pathIndices[i] = -1
        }
        extra = pathIndices
        index = -1
    }
    constructor(sdk: SdkCompanion) : super() {
        kind = 5
        // The callback is given this before the constructor finishes, so it must not read fields
        // of this during construction.
        val callback = OwnerCallback(this, 20)
        val pool = Pool(150)
        val state = StateCompanion.DEFAULT
        extra = WorkQueue(pool, callback, state, 9, 0)
        data = sdk
    }


    constructor(sdkHolder: Result) : super() {
        kind = 7
        // Timeline with kind 7: the timeline methods take the SpanConsumer branch, so the Result
        // is cast to SpanConsumer there.
        data = SparseArray<Any?>()
        extra = sdkHolder
        index = -1
    }

    constructor(sdkHolder: Config) : super() {
        // Timeline with kind 3: the timeline methods hand discarded values to the Config as a
        // PutConsumer.
        kind = 3
        data = SparseArray<Any?>()
        extra = sdkHolder
        index = -1
    }
}
