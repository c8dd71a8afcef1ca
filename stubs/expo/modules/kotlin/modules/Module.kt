// Stand-in for the Expo modules host: the module base class. The host sets appContext, then reads
// the definition and calls its functions by name.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinition
}
