package window.geometry

import android.graphics.Rect

/** A window's edges in pixels; a data class, so equal edges make equal bounds. */
data class WindowBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {

    fun toRect(): Rect = Rect(left, top, right, bottom)
}
