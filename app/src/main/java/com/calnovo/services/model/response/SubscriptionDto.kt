package com.calnovo.services.model.response

import com.calnovo.services.model.PromotionType

/** A subscription offer: its product, its prices (each may carry a coupon) and its promotion. */
class SubscriptionDto(
    val prices: List<PriceDto>?,
    val product: ProductDto?,
    val promotionType: PromotionType?
) {
    class PriceDto(val couponDto: CouponDto?)

    class CouponDto(val campaignCode: String?)

    /** type: 2 count, 3 time, 4 access, else single issue; credits: the issues it gives. */
    class ProductDto(val name: String, val type: Int, val credits: Int?)
}
