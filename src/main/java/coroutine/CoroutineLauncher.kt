/*
 * Wraps CoroutineScope.launch so that Java code can pass a nullable context and a suspend block.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a coroutine for Java callers.
 */
object CoroutineLauncher {

    /**
     * Launches [block] in [scope], with [context] added when given. [defaults] is the mask of
     * arguments left at their defaults, as a call site passes it (3: context and start). When the
     * server can't be reached, [block] ends there and hands nothing on.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) {
            // Only IOException is caught; any other exception leaves the coroutine as a failure of
            // the scope. A null context adds nothing to the scope's own context.
            try {
                block()
            } catch (e: IOException) {
            }
        }
}
