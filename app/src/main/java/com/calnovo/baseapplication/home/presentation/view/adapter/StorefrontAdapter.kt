/*
 * Builds the storefront as a vertical list of rows, and each row is itself a horizontal list.
 * Store lists get a titled view with their own card adapter. Banner and category rows share a
 * plain horizontal RecyclerView and get a fresh child adapter on every bind. The category row
 * stays in the list but is hidden when the store has no categories.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.base.presentation.adapter.CalnovoBaseAdapter
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import model.BannerListEntity
import model.BaseListEntity
import model.CategoryListEntity
import model.StoreListEntity

/** The storefront's rows: banners, categories (when the store has them) and titled store lists. */
class StorefrontAdapter(
    private val context: Context,
    private val rows: ArrayList<BaseListEntity>,
    private val itemListener: CalnovoBaseAdapter.Listener,
    private val bannerListener: BannerAdapter.Listener,
    private val listListener: BaseTitledRecyclerView.Listener,
    private val categoryListener: CategoryAdapter.Listener,
    private val hasCategories: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = rows.size

    /**
     * There are only two view types: store lists need the titled view, and every other row type
     * uses the plain list.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is StoreListEntity) TITLED_LIST else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TITLED_LIST) BaseTitledRecyclerView(context) else horizontalList(context)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Visibility is set on every bind, not just for categories, because a hidden holder can be
        // recycled for a banner row.
        holder.itemView.isVisible = row !is CategoryListEntity || hasCategories
        // Row types other than these three get no binding.
        when (row) {
            is StoreListEntity -> (holder.itemView as BaseTitledRecyclerView).bind(row, listListener, itemListener)
            is BannerListEntity -> (holder.itemView as RecyclerView).adapter = BannerAdapter(row.banners, bannerListener)
            is CategoryListEntity -> (holder.itemView as RecyclerView).adapter = CategoryAdapter(row.categories, categoryListener)
        }
    }

    private companion object {
        const val ROW = 0
        const val TITLED_LIST = 1
    }
}

/**
 * Shared by this adapter and BaseTitledRecyclerView; no adapter is set here.
 */
fun horizontalList(context: Context) = RecyclerView(context).apply {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}

/** A clickable tile: a text on a solid colour. */
class TileHolder(parent: ViewGroup, colorId: Int) : RecyclerView.ViewHolder(TextView(parent.context)) {
    val tile = itemView as TextView

    init {
        // Sizes are given in dp, scaled by density and truncated. At density 2.625 the tile is 168
        // px high, and 4 dp becomes 10 px (10.5 truncated).
        val dp = parent.resources.displayMetrics.density
        tile.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, (64 * dp).toInt()).apply {
            setMargins((4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt())
        }
        tile.setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
        tile.setBackgroundResource(colorId)
        tile.setTextColor(Color.WHITE)
    }
}
