/*
 * Declares the one call that turns an activity into its current WindowMetrics.
 */
package window.layout

import android.app.Activity

interface WindowMetricsCalculator {
    fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics
}
