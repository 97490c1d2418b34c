/*
 * Shows each category's name on a category-coloured tile and passes the tapped Category to the
 * listener along with its position.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import category.Category
import com.essentialgroom.R

class CategoryAdapter(private val categories: List<Category>, private val listener: Listener) : RecyclerView.Adapter<TileHolder>() {

    interface Listener {
        fun onCategoryClickedListener(category: Category, position: Int)
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileHolder(parent, R.color.shop_category)

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val category = categories[position]
        holder.tile.text = category.name
        // The position is the index this holder was last bound at, matching categories[position].
        holder.tile.setOnClickListener { listener.onCategoryClickedListener(category, position) }
    }
}
