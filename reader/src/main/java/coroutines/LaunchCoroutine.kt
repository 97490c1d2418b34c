package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs block in the background (on the io dispatcher), detached from any screen. */
fun launchCoroutine(
    block: suspend CoroutineScope.() -> Unit,
    coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers()
): Job = CoroutineScope(coroutineDispatchers.io).launch(block = block)
