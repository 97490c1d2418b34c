/*
 * Looks up the storefront's views once, at construction. Each result is stored in a non-null
 * property, so an id missing from the layout throws there rather than on later use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.essentialgroom.R

/** Views of a layout, looked up once. */
interface ViewBinding {
    /**
     * The view that holds all the others.
     */
    val root: View
}

class ErrorViewBinding(val errorView: View)

/** The storefront layout: its list in a swipe-to-refresh layout, and the error view over them. */
class StorefrontBinding(override val root: View) : ViewBinding {
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout)
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view).apply {
        // Gets a vertical LinearLayoutManager here, so callers only need to set an adapter.
        layoutManager = LinearLayoutManager(root.context)
    }
    /**
     * Wraps the error view so it is reached through errorView.
     */
    val viewstubErrorView = ErrorViewBinding(root.findViewById(R.id.error_view))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StorefrontBinding {
            // Inflated against the parent so its layout params apply, but attached only on request
            // and only when the parent isn't null.
            val root = inflater.inflate(R.layout.storefront, parent, false)
            if (attachToParent) parent?.addView(root)
            return StorefrontBinding(root)
        }
    }
}
