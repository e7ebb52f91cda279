package app.backup

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.plant2.ActionDetail as ActionVM
import app.plant2.ItemData as GardenImageVM
import app.plant2.PlantEntry as BeldeNoVM
import de.belvaro.ui.activity.ImageGalleryActivity
import de.belvaro.ui.activity.MainActivity
import de.belvaro.ui.activity.SecondLevelActivity
import de.belvaro.ui.fragment.MyGardenFragment
import de.belvaro.ui.fragment.profile.WebviewFragment
import de.belvaro.ui.fragment.sets.BeldeNoFragment
import de.belvaro.ui.fragment.sets.BeldeNoListFragment

import app.consent.FeedFragment
import app.plant.listeners.PlantActionsFragment
import app.todos.TodosTabsFragment
import home.PatchFragment
import home.PatchScreenFragment
import app.actions.ActionItemDelegate
import app.list2.ItemListHost
import app.adapter.ListAdapter
import app.ui.list.GalleryDelegate
import app.ui.list.PatchAdapter
import app.ui.list.PlantItemDelegate
import app.ui.list.PackageInfoDelegate

/**
 * One click listener shared by many screens. Each constructor fixes op, and onClick casts target
 * back to the type tied to that op, so a constructor and its branch must change together.
 */
class ItemToggleListener: View.OnClickListener {

    private val target: Any
    private val op: Int

    constructor(t: ImageGalleryActivity){
        op = 0; target = t
    }
    constructor(t: MainActivity){
        op = 1; target = t
    }
    constructor(t: GalleryDelegate.GalleryViewHolder){
        op = 2; target = t
    }
    constructor(t: PatchAdapter){
        op = 3; target = t
    }
    constructor(t: PlantItemDelegate){
        op = 4; target = t
    }
    constructor(t: PackageInfoDelegate){
        op = 5; target = t
    }
    constructor(t: app.adapter.ListAdapter){
        op = 6; target = t
    }
    constructor(t: ActionItemDelegate.ActionItemHolder){
        op = 7; target = t
    }
    /**
     * This takes any holder not matched by a more specific overload. Branch 8 then requires an
     * ItemListHost.SwitchViewHolder, or the cast throws.
     */
    constructor(t: RecyclerView.ViewHolder){
        op = 8; target = t
    }
    constructor(t: FeedFragment){
        op = 9; target = t
    }

    constructor(t: MyGardenFragment){
        op = 10; target = t
    }

    constructor(t: PatchScreenFragment){
        op = 11; target = t
    }

    constructor(t: PatchFragment){
        op = 12; target = t
    }

    constructor(t: PlantActionsFragment){
        op = 13; target = t
    }

    constructor(t: WebviewFragment){
        op = 14; target = t
    }

    constructor(t: BeldeNoFragment){
        op = 15; target = t
    }

    constructor(t: BeldeNoListFragment){
        op = 16; target = t
    }
    constructor(t: TodosTabsFragment){
        op = 17; target = t
    }

    override fun onClick(v: View) {
        when (op){
            0 -> {
                val q = target as ImageGalleryActivity
                // Going through the dispatcher lets registered back callbacks run before the
                // default back handling.
                q.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val q = target as MainActivity
                q.appUpdateManager.completeUpdate()
            }
            2 -> {
                val q = target as GalleryDelegate.GalleryViewHolder
                // The item view's tag must hold a GardenImageVM, or the cast throws.
                val itemData = q.itemView.tag as GardenImageVM
                val startPlantId = itemData.startTime
                // Start and end ids are handled separately. When both are set, two detail screens
                // are started, the end one last.
                if ( startPlantId != null) {
                    val startPlantId = startPlantId.toLong()
                    val context: Context = q.itemView.context
                    val startPlantIntent: Intent = Intent(context, SecondLevelActivity::class.java)
                    startPlantIntent.putExtra(
                        /* name = */ "ARGS_VIEW_ID",
                        /* value = */ "ARGS_VIEW_PLANT_DETAIL"
                    )
                    startPlantIntent.putExtra(
                        /* name = */ "ARGS_PLANT_ID",
                        /* value = */ startPlantId
                    )
                    ContextCompat.startActivity(context, startPlantIntent, null)
                }
                val endPlantId = itemData.endTime
                if (endPlantId != null){
                    val endPlantId = endPlantId.toLong()
                    val context: Context = q.itemView.context
                    val endPlantIntent: Intent = Intent(context, SecondLevelActivity::class.java)
                    endPlantIntent.putExtra(
                        /* name = */ "ARGS_VIEW_ID",
                        /* value = */ "ARGS_VIEW_PLANT_DETAIL"
                    )
                    endPlantIntent.putExtra(
                        /* name = */ "ARGS_PLANT_ID",
                        /* value = */ endPlantId
                    )
                    ContextCompat.startActivity(context, endPlantIntent, null)
                }
            }
            3 -> {
                val q = target as PatchAdapter
                q.itemClickListener?.onClick(v)
            }
            4 -> {
                val q = target as PlantItemDelegate
                q.clickListener?.onClick(v)
            }
            5 -> {
                val q = target as PackageInfoDelegate
                // Clicks are forwarded only for the "active", "purchase" and "purchase_develop"
                // locations; all others are ignored.
                val plantEntry = v.tag as BeldeNoVM
                if (plantEntry.location == "active"
                    || plantEntry.location == "purchase"
                    || plantEntry.location == "purchase_develop") {
                    q.clickListener?.onClick(v)
                }
            }
            6 -> {
                val q = target as ListAdapter
                if (v.tag is ActionVM) {
                    val actionItem = v.tag as ActionVM
                    // completed is set before the callback so the listener sees it. The item is
                    // hidden and its detailTask cleared only after the callback returns.
                    actionItem.completed = actionItem.highlighted

                    q.clickListener?.onClick(v)

                    actionItem.visible = false
                    actionItem.detailTask = null
                }
            }
            7 -> {
                val q = target as ActionItemDelegate.ActionItemHolder
                // Removing the pre-draw listener stops it from running again once the note shows
                // all its lines.
                q.note.viewTreeObserver.removeOnPreDrawListener(q.preDrawListener)
                q.enlargeText.visibility = View.GONE
                // MAX_VALUE lifts the line limit entirely.
                q.note.maxLines = Integer.MAX_VALUE
            }
            8 -> {
                val q = target as RecyclerView.ViewHolder
                val toggle = (q as ItemListHost.SwitchViewHolder).toggle
                toggle.isChecked = !toggle.isChecked
            }
            9 -> {
                val q = target as FeedFragment
                val activity = q.activity
                // If the fragment is detached, activity is null and the click does nothing.
                activity?.onBackPressed()
            }
            10 -> {
                val q = target as MyGardenFragment
                val gardenIntent = Intent(q.requireContext(), SecondLevelActivity::class.java)
                gardenIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_GARDEN_EDIT")
                q.startActivity(gardenIntent)
            }
            11 -> {
                val q = target as PatchScreenFragment
                val activity = q.activity
                activity?.onBackPressed()
            }
            12 -> {
                val q = target as PatchFragment
                q.savePatch(true)
            }
            13 -> {
                val q = target as PlantActionsFragment
                // The appended entry means the list is no longer empty, so the placeholder is
                // hidden.
                q.getPlaceholderView()?.visibility = View.GONE
                val types = q.plantViewModel.getActionTypes(q.view?.context)
                val plantName = q.currentPlant?.plantName ?: ""
                q.actionItems.add(
                    ActionVM(
                        null,
                        8,
                        q.selectedPlantId,
                        plantName,
                        null,
                        null,
                        types,
                        null
                    )
                )
                // The whole list is refreshed after the append, which is skipped if there is no
                // view or adapter.
                q.getRecyclerView()?.adapter?.notifyDataSetChanged()
                val activity = q.activity
                if (activity != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // without a focused view, a fresh one supplies the window token
                    imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
                }
            }
            14 -> {
                val q = target as WebviewFragment
                val activity = q.activity
                // A null activity makes this a no-op.
                activity?.onBackPressed()
            }
            15 -> {
                val q = target as BeldeNoFragment
                val activity = q.activity
                activity?.onBackPressed()
            }
            16 -> {
                val q = target as BeldeNoListFragment
                val activity = q.activity
                activity?.onBackPressed()
            }
            17 -> {
                val q = target as TodosTabsFragment
                val activity = q.activity
                activity?.onBackPressed()
            }
        }
    }
}
