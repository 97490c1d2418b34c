/*
 * Builds a store-list row in code: a header above a horizontal row of cards. The header has the
 * bold title stretched across it and the view-all link at its end. bind points both the header and
 * the cards at one StoreListEntity.
 */
package com.calnovo.baseapplication.home.presentation.view.custom

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovo.baseapplication.base.presentation.adapter.CalnovoBaseAdapter
import com.calnovo.baseapplication.home.presentation.view.adapter.horizontalList
import com.essentialgroom.R
import model.StoreListEntity

/** A store list: its title, a "view all" link and its cards in a row. */
class BaseTitledRecyclerView(context: Context) : LinearLayout(context) {

    interface Listener {
        fun onViewAllClicked(code: String, listTitle: String, cardType: String, cardsQuantity: Int)
    }

    private val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val viewAll = TextView(context).apply { setText(R.string.view_all) }
    private val cards = horizontalList(context)

    init {
        orientation = VERTICAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        val header = LinearLayout(context).apply { setPadding(padding, padding, padding, 0) }
        // Zero width with weight 1 lets the title take the space that is left, which pushes the
        // link to the right edge.
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(viewAll)
        addView(header)
        addView(cards)
    }

    /**
     * Each call replaces the link's listener and the card adapter, so a recycled row shows only
     * the new list. cardsQuantity is the item count, so 12 cards gives 12.
     */
    fun bind(list: StoreListEntity, listener: Listener, itemListener: CalnovoBaseAdapter.Listener) {
        title.text = list.title
        viewAll.setOnClickListener { listener.onViewAllClicked(list.code, list.title, list.cardType, list.items.size) }
        cards.adapter = CalnovoBaseAdapter(list, itemListener)
    }
}
