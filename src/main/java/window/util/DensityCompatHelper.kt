package window.util

import android.content.Context
import android.os.Build
import android.view.WindowManager

class DensityCompatHelper private constructor() {

    /**
     * The density of the context's display: from API 34 the window manager's current window
     * metrics carry it, before that the resources' display metrics.
     */
    fun density(context: Context): Float =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.getSystemService(WindowManager::class.java).currentWindowMetrics.density
        } else {
            context.resources.displayMetrics.density
        }

    companion object {
        private val instance = DensityCompatHelper()

        @JvmStatic
        fun getInstance(): DensityCompatHelper = instance
    }
}
