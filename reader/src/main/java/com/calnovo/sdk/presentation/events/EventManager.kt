package com.calnovo.sdk.presentation.events

import javax.inject.Inject
import javax.inject.Singleton

/** One for the whole app: the reader screens share it. */
@Singleton
class EventManager @Inject constructor()
