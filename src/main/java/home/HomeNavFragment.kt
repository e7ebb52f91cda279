/*
 * Hosts a nested navigation graph driven by a bottom navigation bar. When the view is created, it
 * reads a patch id and a tab id from the arguments, hands all arguments plus the patch id to the
 * graph as start arguments, and links the bar to the nav controller. handleBack first offers the
 * back press to the top OverlayFragment in the nested host, and otherwise sets exitView and
 * forwards the press to the activity. bottomNav and navHost are looked up on every access, so both
 * are null while there is no view.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.consent.OverlayFragment
import app.viewmodel.PatchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvaro.R

class HomeNavFragment : Fragment() {

    private val bottomNav: BottomNavigationView?
        get() = view?.findViewById(R.id.bottom_navigation)
    val navHost: View?
        get() = view?.findViewById(R.id.home_history_nav_host)

    var tabId: String? = null
    var patchId: Long? = null
    var exitView: Boolean = false
    lateinit var patchViewModel: PatchViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_home_nav, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        activity?.let {
            // The view model is scoped to the activity, so the selected patch id stored below is
            // shared with that activity's other fragments.
            patchViewModel = ViewModelProvider(it).get(PatchViewModel::class.java)
        }

        // patchId is null when there are no arguments or they hold no patch id.
        patchId = arguments?.takeIf { it.containsKey("ARGS_PATCH_ID") }?.getLong("ARGS_PATCH_ID")
        tabId = arguments?.getString("ARGS_TAB_ID")

        // The layout must hold a NavHostFragment with this id, or the cast throws.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.home_history_nav_host) as NavHostFragment

        // The graph is only set up when the bottom navigation view is found.
        bottomNav?.also {
            val inflater = navHostFragment.navController.navInflater
            val graph = inflater.inflate(R.xml.home_nav_fragment)
            val bundle = Bundle()

            // The arguments are copied first so the patch id put next uses the value read above.
            arguments?.let { bundle.putAll(it) }

            patchId?.let {
                bundle.putLong("ARGS_PATCH_ID", it)
                patchViewModel.selectedPatchId = patchId
            }

            navHostFragment.navController.setGraph(graph, bundle)
            NavigationUI.setupWithNavController(it, navHostFragment.navController)

            // Any non-null tab id selects the patch overview tab; its value is not inspected.
            if (tabId != null) {
                getBottomNav()?.selectedItemId = R.id.home_patch_overview
            }
        }
    }

    /**
     * Java callers see this method as bottomNavView().
     */
    @JvmName("bottomNavView") fun getBottomNav(): BottomNavigationView? = bottomNav

    fun handleBack() {

        var backHandled = false

        val navHostFragment = childFragmentManager.findFragmentById(R.id.home_history_nav_host) as NavHostFragment
        navHostFragment.childFragmentManager.fragments.also {

            if (it.isNotEmpty()) {
                // The last fragment in the nested host's list is treated as the one on screen.
                val current = it[it.size - 1]
                if (current is OverlayFragment) {
                    // An overlay that is already handling back is passed over, so the press goes
                    // to the activity instead.
                    if (!current.handlingBack) {
                        backHandled = true
                        current.onBackPressed()
                    }
                }
            }

            if (!backHandled) {
                // exitView is set before the activity receives the back press.
                exitView = true
                activity?.onBackPressed()
            }
        }
    }

    fun setBottomMargin(view: View, bottomMargin: Int) {
        // Only margin layout params are changed. The left, top and right margins are reset to 0.
        if (view.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val p = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, 0, bottomMargin)
            view.requestLayout()
        }
    }
}
