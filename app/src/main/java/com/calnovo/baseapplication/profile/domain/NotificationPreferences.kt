package com.calnovo.baseapplication.profile.domain

/** A user's notification choices, as the newsstand API keeps them. */
data class NotificationPreferences(val allowDeliveryNotification: Boolean, val allowMarketingNotification: Boolean)
