package com.calnovo.core.presentation.presenter

import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import task.CancellableTask

/** A presenter whose tasks run until they end, are cancelled, or the presenter is destroyed. */
abstract class CorePresenter : BasePresenter {
    private val scope = CoroutineScope(SupervisorJob())

    fun <T> runTask(task: () -> T, onSuccess: (T) -> Unit, dispatchers: CoroutineDispatchers) =
        CancellableTask(scope.launch(dispatchers.main) { onSuccess(withContext(dispatchers.io) { task() }) })

    open fun cancelTask(task: CancellableTask) = task.cancel()

    override fun onDestroy() = scope.cancel()
}
