/*
 * Binds one store list's items as card-coloured text tiles in a row. Each tap is reported to the
 * listener together with the list's code, card type and title.
 */
package com.calnovo.baseapplication.base.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.home.presentation.view.adapter.TileHolder
import com.essentialgroom.R
import model.StoreListEntity
import model.ZinioBaseRecyclerItem

/** The cards of one store list. */
class CalnovoBaseAdapter(private val list: StoreListEntity, private val listener: Listener) : RecyclerView.Adapter<TileHolder>() {

    interface Listener {
        fun onClickRecyclerItem(view: View, entity: ZinioBaseRecyclerItem, listCode: String, position: Int, listType: String, listTitle: String)
    }

    override fun getItemCount() = list.items.size

    /**
     * Every tile gets the same card colour, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileHolder(parent, R.color.shop_card)

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = list.items[position]
        holder.tile.text = item.title
        // The position is the one captured at this bind. Code, card type and title come from the
        // whole list, not from the item.
        holder.tile.setOnClickListener { listener.onClickRecyclerItem(it, item, list.code, position, list.cardType, list.title) }
    }
}
