/*
 * Hosts a bottom-navigation tab area backed by a child NavHostFragment, and passes the fragment's
 * plant arguments into both the navigation graph and the shared PlantViewModel. When the view is
 * created, the arguments are read, the graph is set with them, and the bottom bar is wired to the
 * nav controller. navigateBack lets the topmost child OverlayFragment consume back presses.
 * Otherwise it marks backPressedFlag and hands the press to the activity. The lazies locate the
 * bottom bar and the nav host container on the current view.
 */
package app.plant.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.consent.OverlayFragment
import app.consent.ViewModels
import app.viewmodel.PlantViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvaro.R

class PlantTabsFragment : Fragment() {
    var argPlantId: Long? = null
    var backPressedFlag: Boolean = false
    var tabId: String? = null
    var externalPlantId: String? = null
    lateinit var plantViewModel: PlantViewModel

    var bottomNavigationLazy = lazy { view?.findViewById<BottomNavigationView>(R.id.bottom_navigation) }
    var navHostContainerLazy = lazy { view?.findViewById<View>(R.id.nav_host_container) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.plants_tabs_layout, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The lazies are recreated on each new view so that they look up views in this view rather
        // than keep results cached from an earlier one.
        bottomNavigationLazy = lazy { this.view?.findViewById<BottomNavigationView>(R.id.bottom_navigation) }
        navHostContainerLazy = lazy { this.view?.findViewById<View>(R.id.nav_host_container) }
        activity?.let {
            plantViewModel = ViewModels.obtainViewModel(it, PlantViewModel::class.java)
        }

        // Bundle.getLong gives 0 for a missing key, so argPlantId is null only when there are no
        // arguments at all.
        argPlantId = arguments?.getLong("ARGS_PLANT_ID")
        externalPlantId = arguments?.getString("ARGS_PLANT_ID_EXTERNAL")
        tabId = arguments?.getString("ARGS_TAB_ID")

        val fragment = childFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

        val bottomNavigation = getBottomNavigation()
        bottomNavigation?.apply {
            val navInflater = fragment.navController.navInflater
            val plantTabGraph = navInflater.inflate(R.xml.plant_nav_graph)

            val argBundle = Bundle()
            arguments?.let {
                argBundle.putAll(it)
            }
            // Both ids are written into the graph arguments and into the view model, where
            // PlantEditFragment2 reads selectedPlantId.
            argPlantId?.let {
                argBundle.putLong("ARGS_PLANT_ID", it)
                plantViewModel.selectedPlantId = argPlantId
            }
            externalPlantId?.let {
                argBundle.putString("ARGS_PLANT_ID_EXTERNAL", it)
                plantViewModel.lastSearch = externalPlantId
            }

            fragment.navController.setGraph(plantTabGraph, argBundle)
            NavigationUI.setupWithNavController(this, fragment.navController)

            // Any tab id, whatever its value, selects the grid tab.
            if (tabId != null) {
                getBottomNavigation()?.selectedItemId = R.id.tab_grid
            }
        }
    }


    fun getBottomNavigation(): BottomNavigationView? {
        return bottomNavigationLazy.value
    }

    fun navigateBack() {
        val fragment =
            childFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

        val fragments = fragment.childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            // The last fragment in the nav host's child list is treated as the visible one. It
            // gets the back press unless its handlingBack is set.
            val currentFragment = fragments[fragments.size - 1]
            if (currentFragment is OverlayFragment) {
                if (!currentFragment.handlingBack) {
                    currentFragment.onBackPressed()
                } else {
                    backPressedFlag = true
                    activity?.onBackPressed()
                }
            } else {
                backPressedFlag = true
                activity?.onBackPressed()
            }
        } else {
            backPressedFlag = true
            activity?.onBackPressed()
        }
    }

    /**
     * Replaces all margins with a bottom margin only, so any left, top or right margins are reset
     * to 0.
     */
    fun setBottomMargin(view: View, bottomMargin: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, 0, bottomMargin)
            view.requestLayout()
        }
    }

    /**
     * Shows the bar and reserves its height as bottom margin on the nav host container, so content
     * is not drawn under the bar. Nothing changes if the container is not found.
     */
    fun showBottomNavigation() {
        val navHostContainer = navHostContainerLazy.value

        navHostContainer?.let {
            getBottomNavigation()?.visibility = View.VISIBLE
            setBottomMargin(
                it,
                resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
            )
        }
    }
}
