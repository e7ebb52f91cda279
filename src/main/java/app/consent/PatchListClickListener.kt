/*
 * Turns a click into one of three fragment actions, chosen by an integer code fixed when the
 * listener is built. With code 0 it assigns the fragment's plant to the selected patches through
 * the patch view model. With code 1 it opens the add-patch screen, and with any other code it
 * forwards back to the activity.
 */
package app.consent

import android.content.Intent
import android.view.View
import de.belvaro.ui.activity.SecondLevelActivity
import de.belvaro.ui.fragment.PatchListFragment

class PatchListClickListener(_fragment: PatchListFragment, _action: Int) : View.OnClickListener {

    private val fragment: PatchListFragment = _fragment
    private val action: Int = _action

    // 0: assign the plant to the selected patches, 1: open the add-patch screen, else: go back
    override fun onClick(view: View?) {
        when (action) {

            0 -> {
                // Nothing happens when no patch is selected or when plantId is null.
                if (fragment.selectedPatchIds.isNotEmpty()) {

                    fragment.plantId?.let { plantIdNotNull ->
                        plantIdNotNull.toLong()
                        fragment.selectedPatchIds.size

                        // The completion callback receives the same fragment.
                        fragment.patchViewModel.assignPlantToPatches(
                            fragment.selectedPatchIds, plantIdNotNull, PatchListBackPressed(fragment)
                        )
                    }
                }
            }
            1 -> {
                // Inside apply, this is the intent itself, which is why it can be passed to
                // startActivity.
                Intent(fragment.context, SecondLevelActivity::class.java).apply {

                    putExtra(
                        "ARGS_VIEW_ID",
                        "ARGS_VIEW_PATCH_ADD"
                    )

                    fragment.startActivity(this)

                }
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
