package task

import kotlinx.coroutines.Job

/** A running presenter task that can be stopped. */
class CancellableTask(private val job: Job) {
    fun cancel() = job.cancel()
}
