package com.calnovo.baseapplication.base.presentation.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs [task] on the IO dispatcher and hands its result to [onSuccess] on the main one. */
fun <T> ViewModel.runTask(task: () -> T, onSuccess: (T) -> Unit, dispatchers: CoroutineDispatchers) =
    viewModelScope.launch(dispatchers.main) { onSuccess(withContext(dispatchers.io) { task() }) }
