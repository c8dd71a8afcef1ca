/*
 * Builds WindowMetrics from an activity's window bounds and a DensityCompatHelper's density,
 * through one shared instance returned by getInstance.
 */
package window.util

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build

import window.geometry.WindowBounds
import window.layout.WindowMetrics

class WindowMetricsCalculatorProvider private constructor() {

    /**
     * The activity's current window bounds (from API 30 the window manager's current window
     * metrics, before that the display's size) with the helper's density.
     */
    fun computeWindowMetrics(activity: Activity, densityCompatHelper: DensityCompatHelper): WindowMetrics {
        val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            // Before API 30 only the display's size is read, so the bounds sit at the origin: a
            // 1080 by 2400 display gives Rect(0, 0, 1080, 2400).
            val size = Point()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getSize(size)
            Rect(0, 0, size.x, size.y)
        }
        // The Rect's edges are copied into WindowBounds, a data class that compares by value.
        return WindowMetrics(
            WindowBounds(bounds.left, bounds.top, bounds.right, bounds.bottom),
            densityCompatHelper.density(activity)
        )
    }

    companion object {
        private val instance = WindowMetricsCalculatorProvider()

        @JvmStatic
        fun getInstance(): WindowMetricsCalculatorProvider = instance
    }
}
