/*
 * Holds window bounds and a density, exposes the bounds as an android Rect, and compares instances
 * by both fields.
 */
package window.layout

import android.graphics.Rect

import window.geometry.WindowBounds

class WindowMetrics(
    private val _bounds: WindowBounds,
    private val density: Float
) {

    /**
     * Calls toRect on every read. Nothing is cached.
     */
    val bounds: Rect
        get() {
            return _bounds.toRect()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        if (_bounds != other._bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        // Combines the two hashes with a multiplier of 31, using the same fields that equals
        // compares.
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
