// Stand-in for the Expo modules host (not served in a form that runs here): what the host hands a
// module. Written from the module's calls alone.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context

class AppContext(val reactContext: Context?, val currentActivity: Activity?)
