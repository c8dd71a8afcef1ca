// Stand-in for the Expo modules host: the queue a function asks to run on.
package expo.modules.kotlin.functions

enum class Queues { MAIN }
