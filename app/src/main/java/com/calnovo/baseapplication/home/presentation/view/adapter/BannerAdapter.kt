/*
 * Shows each banner's title on a banner-coloured tile and hands the tapped Banner to the listener.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.essentialgroom.R
import content.Banner

class BannerAdapter(private val banners: List<Banner>, private val listener: Listener) : RecyclerView.Adapter<TileHolder>() {

    interface Listener {
        fun onBannerClickedListener(bannerItem: Banner)
    }

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileHolder(parent, R.color.shop_banner)

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val banner = banners[position]
        holder.tile.text = banner.title
        // The banner is captured at each bind, so a recycled holder reports the banner it now
        // shows.
        holder.tile.setOnClickListener { listener.onBannerClickedListener(banner) }
    }
}
