/*
 * Hosts a single fragment in R.id.fragment_root_container, chosen by the ARGS_VIEW_ID extra and
 * given the plant, patch, tab or external ids that the launching intent carries. onCreate reads
 * the extras and, on a fresh start only, has showFragment build the fragment with a matching
 * argument Bundle and commit a replace. Back presses first hide the keyboard, then let the hosted
 * fragment handle them before falling through to the dispatcher. Activity results go down to the
 * hosted fragment and to the top entry of its child back stack.
 */
package de.belvaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.consent.GardenFragment
import de.belvaro.R
import de.belvaro.ui.fragment.PatchListFragment
import de.belvaro.ui.fragment.PlantListFragment
import de.belvaro.ui.fragment.plant.EditPlantFragment
import de.belvaro.ui.fragment.plant.PlantDetailFragment
import home.HomeNavFragment
import home.PatchScreenFragment as PatchAddFragment
import home.PatchFragment
import app.plant.listeners.PlantTabsFragment as PlantDetailListFragment
import app.plant.listeners.PlantFormFragment
import util.FragmentTags

class SecondLevelActivity : BaseActivity() {

    /**
     * Kept as a field because showFragment reads it when it builds the arguments for the
     * plant-detail and patch-detail views. It is null when the intent has no ARGS_TAB_ID, and then
     * no tab argument is put.
     */
    private var tabId: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_second_level)
        val viewId = this.intent.getStringExtra("ARGS_VIEW_ID")
        this.tabId = this.intent.getStringExtra("ARGS_TAB_ID")
        // -1 marks an absent id, for both plant and patch ids.
        val plantId: Long = this.intent.getLongExtra("ARGS_PLANT_ID", -1)
        val externalId = this.intent.getStringExtra("ARGS_PLANT_ID_EXTERNAL")
        val patchId: Long = this.intent.getLongExtra("ARGS_PATCH_ID", -1)
        // After recreation the FragmentManager restores the hosted fragment by itself, so
        // committing another replace here would throw away that restored instance and its state.
        if (savedInstanceState != null) return
        // A patch id wins over a plant id, and the external id is passed only when both are -1.
        // Example: extras with ARGS_PATCH_ID 7 and ARGS_PLANT_ID 3 show the view with id 7 and no
        // external id.
        if (patchId != -1L) {
            this.showFragment(viewId, patchId, null)
        } else if (plantId != -1L) {
            this.showFragment(viewId, plantId, null)
        } else {
            this.showFragment(viewId, -1L, externalId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("onActivityResult", "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        // The root fragment gets the result first. If its child FragmentManager has back stack
        // entries, the newest entry's name is used as a tag to find a child fragment, which gets
        // the same result. When no fragment carries that tag, findFragmentByTag returns null and
        // nothing more is forwarded.
        val fragment = this.supportFragmentManager.findFragmentById(R.id.fragment_root_container)
        fragment?.onActivityResult(requestCode, resultCode, data)
        fragment?.childFragmentManager?.backStackEntryCount?.let {
            if (it > 0) {
                // it - 1 is the index of the newest entry, so with 3 entries entry 2 is read.
                val name = fragment.childFragmentManager.getBackStackEntryAt(it - 1)
                val frag: Fragment? = fragment.childFragmentManager.findFragmentByTag(name.name)
                frag?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        val manager = this.supportFragmentManager
        val fragment = manager.findFragmentById(R.id.fragment_root_container)
        // The keyboard is hidden before any fragment sees the back press. When nothing has focus,
        // a fresh unattached View stands in, and its window token is null.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View = this.currentFocus ?: View(this)
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)

        if (fragment != null) {
            // Each fragment type gets one chance to handle back itself, through navigateBack, handleBack or
            // confirmLeave, while its flag is unset. Once that flag is true, back
            // falls through to the dispatcher.
            if (fragment is PlantDetailListFragment && !fragment.backPressedFlag) {
                fragment.navigateBack()
            } else if (fragment is HomeNavFragment && !fragment.exitView) {
                fragment.handleBack()
            } else if (fragment is PatchFragment && !fragment.handlingBack) {
                fragment.confirmLeave()
            } else if (fragment is EditPlantFragment && !fragment.handlingBack) {
                fragment.onBackPressed()
            } else if (fragment is GardenFragment && !fragment.handlingBack) {
                fragment.confirmLeave()
            } else if (fragment is PlantFormFragment && !fragment.handlingBack) {
                fragment.onBackPressed()
            } else {
                // Reached when the hosted fragment has already used its one chance or is none of
                // the listed types, so the dispatcher's normal back handling runs.
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Maps the view key to a new fragment with its arguments and puts it in the root container. id
     * is a patch id for the patch views and a plant id for the plant views, and -1 when the intent
     * carried neither.
     */
    private fun showFragment(viewId: String?, id: Long, externalId: String?) {
        val fragment: Fragment = when (viewId) {
            "ARGS_VIEW_PLANT_DETAIL" -> {
                PlantDetailListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PLANT_ID", id)
                        this@SecondLevelActivity.tabId?.let { putString("ARGS_TAB_ID", it) }
                    }
                }
            }

            "ARGS_VIEW_PLANT_EDIT" -> {
                EditPlantFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PLANT_ID", id)
                    }
                }
            }

            "ARGS_VIEW_PLANT_EDIT_EXTERNAL" -> {
                PlantFormFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PLANT_ID", id)
                    }
                }
            }

            "ARGS_VIEW_PLANT_DETAIL_EXTERNAL" -> {
                PlantDetailFragment().apply {
                    arguments =
                        Bundle().apply {
                            putLong("ARGS_PLANT_ID", id)
                            externalId?.let { putString("ARGS_PLANT_ID_EXTERNAL", it) }
                            putString("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL_EXTERNAL")
                        }
                }
            }

            "ARGS_VIEW_PATCH_DETAIL" -> {
                HomeNavFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PATCH_ID", id)
                        this@SecondLevelActivity.tabId?.let { putString("ARGS_TAB_ID", it) }
                    }
                }
            }

            "ARGS_VIEW_GARDEN_EDIT" -> {
                // The garden editor takes no arguments, so none of the intent's ids reach it.
                GardenFragment()
            }

            "ARGS_VIEW_PLANT_ADD_TO_PATCH" -> {
                PlantListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PATCH_ID", id)
                        // The list fragments get back the same view key they were opened with.
                        putString("ARGS_VIEW_ID", viewId)
                    }
                }
            }

            "ARGS_VIEW_PATCH_ADD_TO_PLANT" -> {
                PatchListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PLANT_ID", id)
                        putString("ARGS_VIEW_ID", viewId)
                    }
                }
            }

            "ARGS_VIEW_PATCH_ADD" -> {
                PatchAddFragment().apply {
                    arguments = Bundle().apply {
                        putLong("ARGS_PATCH_ID", id)
                    }
                }
            }

            else -> {
                onBackPressed()
                PlantDetailListFragment()
            }
        }

        this.supportFragmentManager.beginTransaction().apply {
            // replace removes any fragment already in the container, and the tag comes from
            // FragmentTags.tagFor for this fragment.
            replace(R.id.fragment_root_container, fragment, FragmentTags.tagFor(fragment))
            commit()
        }
    }
}
