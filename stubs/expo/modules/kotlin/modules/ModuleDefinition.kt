// Stand-in for the Expo modules host: a module's name and its async functions by name. A call
// returns what the body returns or throws what it throws; JavaScript would see the promise
// resolved with that value or rejected with the exception's message.
package expo.modules.kotlin.modules

import expo.modules.kotlin.functions.Queues

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name: String? = null
    private set
  val functions = LinkedHashMap<String, ModuleFunction>()

  init {
    block()
  }

  fun Name(name: String) {
    this.name = name
  }

  fun <R> AsyncFunction(name: String, body: () -> R) = add(ModuleFunction { body() }, name)

  inline fun <reified P0, reified P1, R> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    add(ModuleFunction { args -> body(args[0] as P0, args[1] as P1) }, name)

  fun add(function: ModuleFunction, name: String): ModuleFunction {
    functions[name] = function
    return function
  }

  class ModuleFunction(private val body: (List<Any?>) -> Any?) {
    /** The queue the host calls this function from; the host here calls every function on the main thread. */
    var queue: Queues? = null
      private set

    fun runOnQueue(queue: Queues): ModuleFunction {
      this.queue = queue
      return this
    }

    fun call(args: List<Any?>): Any? = body(args)
  }
}
