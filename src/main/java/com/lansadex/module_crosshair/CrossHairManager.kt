/*
 * A process-wide singleton. Each emitting property fires a CrossHairChange on every assignment,
 * and collectors of changeFlow apply it, while the custom crosshair's drawing parameters live
 * separately in a StateFlow. running is plain state, set and read with no emission. reset restores
 * only position, size and alpha.
 */
package com.lansadex.module_crosshair

import android.graphics.Color
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * The crosshair state that the home screen, the service and its floating menu share. Every change
 * of a value below is emitted on changeFlow; the latest one is replayed, so the service, started
 * after the tap that asked for it, still receives that change.
 *
 * The home screen calls the values as functions (getSize(), setSize(v)), the service as
 * properties (size++): both forms do the same.
 */
object CrossHairManager {

    private const val DEFAULT_POSITION = 0.5f
    private const val DEFAULT_SIZE = 60
    private const val DEFAULT_ALPHA = 1f

    /**
     * tryEmit never suspends. With no collector it just replaces the replayed value; a slow
     * collector may fall 65 values behind (replay plus 64) before tryEmit returns false and that
     * change is lost.
     */
    private val changes = MutableSharedFlow<CrossHairChange>(replay = 1, extraBufferCapacity = 64)
    val changeFlow: Flow<CrossHairChange> = changes

    /**
     * observable fires after every assignment, even of an equal value, so reset emits four changes
     * whatever the old values were.
     */
    private fun <T> emitting(initial: T, change: (T) -> CrossHairChange): ReadWriteProperty<Any?, T> =
        Delegates.observable(initial) { _, _, value -> changes.tryEmit(change(value)) }

    /** Fractions of the screen's width and height. */
    var xPosition by emitting(DEFAULT_POSITION, CrossHairChange::XPosition)
    var yPosition by emitting(DEFAULT_POSITION, CrossHairChange::YPosition)

    /** In dp; the home screen's size bar starts at 40. */
    var size by emitting(DEFAULT_SIZE, CrossHairChange::Size)
    var alpha by emitting(DEFAULT_ALPHA, CrossHairChange::Alpha)
    var visible by emitting(false, CrossHairChange::Visible)
    var menuVisible by emitting(false, CrossHairChange::MenuVisible)

    /** An index into img; below 0 the custom crosshair of params shows instead. */
    var presetPosition by emitting(0, CrossHairChange::PresetPosition)
    var running = false

    /**
     * The preset drawables, in the order the preset dialog lists them; presetPosition indexes this
     * list.
     */
    val img = listOf(
        R.drawable.crosshair_1,
        R.drawable.crosshair_2,
        R.drawable.crosshair_3,
        R.drawable.crosshair_4
    )

    /**
     * Kept apart from changeFlow: a StateFlow keeps only the latest value and skips a value equal
     * to the current one.
     */
    private val customParams = MutableStateFlow(CustomCrossHairParams(4f, 2f, Color.WHITE))
    val params: StateFlow<CustomCrossHairParams> = customParams

    fun updateParams(update: CustomCrossHairParams.() -> CustomCrossHairParams) {
        customParams.value = customParams.value.update()
    }

    /** Size first, so that the overlay centres itself on the default position at its default size. */
    fun reset() {
        size = DEFAULT_SIZE
        xPosition = DEFAULT_POSITION
        yPosition = DEFAULT_POSITION
        alpha = DEFAULT_ALPHA
    }

    /**
     * Explicit getX/setX functions would clash on the JVM with the properties' own accessors;
     * JvmName gives each a distinct name while Kotlin callers still write getXPosition().
     */
    @JvmName("xPositionOf") fun getXPosition() = xPosition
    @JvmName("xPositionTo") fun setXPosition(value: Float) { xPosition = value }
    @JvmName("yPositionOf") fun getYPosition() = yPosition
    @JvmName("yPositionTo") fun setYPosition(value: Float) { yPosition = value }
    @JvmName("sizeOf") fun getSize() = size
    @JvmName("sizeTo") fun setSize(value: Int) { size = value }
    @JvmName("alphaOf") fun getAlpha() = alpha
    @JvmName("alphaTo") fun setAlpha(value: Float) { alpha = value }
    @JvmName("visibleTo") fun setVisible(value: Boolean) { visible = value }
    @JvmName("menuVisibleTo") fun setMenuVisible(value: Boolean) { menuVisible = value }
    @JvmName("presetPositionOf") fun getPresetPosition() = presetPosition
    @JvmName("presetPositionTo") fun setPresetPosition(value: Int) { presetPosition = value }
    @JvmName("imgOf") fun getImg() = img
    @JvmName("paramsOf") fun getParams() = params
    fun isRunning() = running
}
