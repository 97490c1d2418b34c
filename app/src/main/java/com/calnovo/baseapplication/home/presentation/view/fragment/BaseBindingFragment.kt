/*
 * Base for fragments whose views come from a binding that the subclass supplies. onCreateView asks
 * the subclass to add the binding to a list, and binding reads the first entry until onDestroyView
 * clears it. The presenter is detached as the views go. Network callbacks, the error view and
 * snackbars all depend on the view existing.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.essentialgroom.R
import com.google.android.material.snackbar.Snackbar
import databinding.ViewBinding

/**
 * A fragment whose views come from a binding, with an error view and snackbars. From attach to
 * detach it hears the device's connectivity, on the main thread, while its views exist.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment() {

    /** The presenter stops its work when the views go. */
    interface Presenter {
        fun detach()
    }

    abstract val presenter: Presenter

    private val bindings = mutableListOf<B>()

    /**
     * Throws NoSuchElementException before onCreateView or after onDestroyView, while the list is
     * empty.
     */
    val binding: B get() = bindings.first()

    /**
     * Must add at least one binding to the list; the first one supplies the fragment's root view.
     */
    abstract fun attachBinding(bindings: MutableList<B>, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean)

    abstract fun getErrorView(): View

    abstract fun onConnectionAvailable()

    abstract fun onConnectionLost()

    private val main = Handler(Looper.getMainLooper())

    private val connectivity = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Callbacks arrive on a system thread. Posting to the main looper and checking view
            // drops any callback that lands while no views exist.
            main.post { if (view != null) onConnectionAvailable() }
        }

        override fun onLost(network: Network) {
            main.post { if (view != null) onConnectionLost() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a default network is already up, the system delivers onAvailable right after
        // registering.
        context.getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(connectivity)
    }

    override fun onDetach() {
        // Unregistered before super.onDetach, while requireContext still returns the host.
        requireContext().getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(connectivity)
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        attachBinding(bindings, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is detached first, so its work stops while the binding still exists. The
        // bindings are cleared last.
        presenter.detach()
        super.onDestroyView()
        bindings.clear()
    }

    fun withBinding(block: B.() -> Unit) = binding.block()

    fun showSnackbar(message: String) = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()

    fun showSnackbar(message: String, action: String, onAction: () -> Unit) =
        Snackbar.make(requireView(), message, Snackbar.LENGTH_INDEFINITE).setAction(action) { onAction() }.show()

    fun hideErrorView() {
        getErrorView().visibility = View.GONE
    }

    fun showNetworkErrorView(onRetry: () -> Unit) = showErrorView(R.string.network_error, onRetry)

    fun showUnexpectedErrorView(onRetry: () -> Unit) = showErrorView(R.string.unexpected_error, onRetry)

    private fun showErrorView(messageId: Int, onRetry: () -> Unit) = with(getErrorView()) {
        findViewById<TextView>(R.id.error_message).setText(messageId)
        // The error view is hidden before retrying, so onRetry can show it again if the retry
        // fails.
        findViewById<View>(R.id.error_retry).setOnClickListener {
            hideErrorView()
            onRetry()
        }
        visibility = View.VISIBLE
    }
}
