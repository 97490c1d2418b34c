package com.calnovo.services.model.request

/** What a purchase buys. */
enum class PurchaseMode {
    SUBSCRIPTION,
    SINGLE_ISSUE
}
