/*
 * Implements WindowMetricsCalculator by passing each activity to the shared
 * WindowMetricsCalculatorProvider instance, together with the DensityCompatHelper given at
 * construction.
 */
package window.layout

import android.app.Activity

import androidx.core.view.WindowInsetsCompat

import window.util.DensityCompatHelper
import window.util.WindowMetricsCalculatorProvider

/**
 * By default the helper is DensityCompatHelper's shared instance.
 */
class WindowMetricsCalculatorImpl(
    private val densityCompatHelper: DensityCompatHelper = DensityCompatHelper.getInstance()
) : WindowMetricsCalculator {

    /**
     * Looks up the provider on each call instead of storing it, so the result comes from whatever
     * getInstance returns at that moment.
     */
    override fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics {
        return WindowMetricsCalculatorProvider.getInstance().computeWindowMetrics(activity, densityCompatHelper)
    }

    // Insets type masks, kept but not read in this class.
    private val featureTypes: ArrayList<Int> = arrayListOf(
        WindowInsetsCompat.Type.statusBars(),
        WindowInsetsCompat.Type.navigationBars(),
        WindowInsetsCompat.Type.captionBar(),
        WindowInsetsCompat.Type.ime(),
        WindowInsetsCompat.Type.systemGestures(),
        WindowInsetsCompat.Type.mandatorySystemGestures(),
        WindowInsetsCompat.Type.tappableElement(),
        WindowInsetsCompat.Type.displayCutout()
    )
}
