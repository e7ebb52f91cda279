/*
 * Serves as a single click listener that branches on kind, which is set by whichever of seven
 * constructors built it, and casts the untyped first and second fields back to that constructor's
 * types. The branches handle toggling selection on patch rows, action list items, opening a patch
 * detail screen, toggling month labels, advancing a calendar pager, showing a rewarded ad after
 * locking orientation, and dismissing a sheet before opening the camera. Kind and field types must
 * stay paired, and any kind outside 0 to 5 reaches the sheet-dialog branch, so a new constructor
 * needs its own branch before else.
 */
package app.ui.list

import app.actions.TextItemDelegate
import app.adapter.ListAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.Surface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import months.MonthEntry as MonthVM
import adapter.CalendarPagerAdapter
import app.list.ListItem
import de.belvaro.R
import de.belvaro.ui.activity.SecondLevelActivity
import de.belvaro.ui.fragment.calendar.CalendarFragment
import de.belvaro.ui.fragment.plant.PlantDetailFragment
import widget.SheetDialog
import app.entity.PatchEntity
import app.dialog.DialogListener
import logging.AppLog
import app.plant2.ActionDetail
import app.plant2.ActionMode
import app.plant2.PatchItem
import app.plant.listeners.DetailAdCallback as AdCallback
import util.tagOf
import com.google.android.gms.ads.rewarded.RewardedAd

class ClickHandler : View.OnClickListener {

    /**
     * Typed as Any so one class can hold every constructor's pair; onClick depends on kind to know
     * the real types.
     */
    val first: Any
    val second: Any
    val kind: Int

    constructor(q: RecyclerView.ViewHolder, r: PatchAdapter) {
        kind = 0
        first = q
        second = r
    }
    constructor(q: ListItem, r: ListAdapter) {
        kind = 1
        first = q
        second = r
    }
    constructor(q: Context, r: PatchEntity) {
        kind = 2
        first = q
        second = r
    }

    constructor(q: TextItemDelegate.TextItemHolder, r: TextItemDelegate) {
        kind = 3
        first = q
        second = r
    }

    constructor(q: CalendarFragment, r: CalendarPagerAdapter) {
        kind = 4
        first = q
        second = r
    }

    constructor(q: PlantDetailFragment, r: RewardedAd) {
        kind = 5
        first = q
        second = r
    }

    constructor(q: SheetDialog, r: DialogListener) {
        kind = 6
        first = q
        second = r
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (first as RecyclerView.ViewHolder)
                (second as PatchAdapter).run {
                    // The row's tag carries the PatchItem. A missing tag, a tag of another type,
                    // or a mode other than SELECTION falls through to the adapter's generic item
                    // listener.
                    val item = view.tag as? PatchItem
                    if (item != null && item.mode == ActionMode.SELECTION) {
                        // toggle the selection of the patch item and notify the listener
                        item.checked = !item.checked
                        val checked = item.checked
                        (first as PatchAdapter.PatchViewHolder).selectButton.isChecked = checked
                        if (item.checked) {
                            patchListener?.onPatchSelected(item)
                        } else {
                            patchListener?.onPatchDeselected(item)
                        }
                    } else {
                        itemClickListener?.onClick(view)
                    }
                }
            }
            1 -> {
                (first as ListItem)
                (second as ListAdapter).run {
                    (first as ActionDetail).run {
                        // The list item must also be an ActionDetail. completed is copied from
                        // highlighted before the listener runs and the detail state is cleared
                        // after it, so the listener still sees the task attached.
                        completed = highlighted
                    }
                    clickListener?.onClick(view)
                    (first as ActionDetail).run {
                        detailTask = null
                        visible = false
                    }
                }
            }
            2 -> {
                (first as Context)
                (second as PatchEntity).run {
                    val intent = Intent(first, SecondLevelActivity::class.java)
                    intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL")
                    // Opens SecondLevelActivity in patch-detail mode, keyed by this entity's id.
                    intent.putExtra("ARGS_PATCH_ID", id)

                    ContextCompat.startActivity(first, intent, null)
                }
            }
            3 -> {
                (first as TextItemDelegate.TextItemHolder)
                (second as TextItemDelegate).run {
                    (view.tag as MonthVM).run {
                        (first as TextItemDelegate.TextItemHolder).name.run {
                            // Flips the label's selection and copies the result into the month
                            // entry taken from the clicked view's tag, so view and model agree
                            // before the listener is told.
                            isSelected = !isSelected
                        }
                        selected = (first as TextItemDelegate.TextItemHolder).name.isSelected
                    }
                    listener?.onClick(view)
                }
            }
            4 -> {
                (first as CalendarFragment).run {
                    (second as CalendarPagerAdapter).run {
                        // Moves forward one page with animation only while the current index is
                        // below 1000; at 1000 or above the click does nothing.
                        val index = viewPager.currentItem
                        if (index < 1000) {
                            viewPager.setCurrentItem(index + 1, true)
                        }
                    }
                }
            }
            5 -> {
                (first as PlantDetailFragment).run {
                    val ad = second as RewardedAd
                    // On tablets the current rotation is locked in, so ROTATION_90 becomes
                    // landscape and any value other than 0, 90 or 180 becomes reverse landscape;
                    // other devices are locked to portrait.
                    if (activity?.resources?.getBoolean(R.bool.isTablet) == true) {
                        val rotation = activity?.windowManager?.defaultDisplay?.rotation
                        val screenOrientation = when (rotation) {
                            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        }
                        activity?.requestedOrientation = screenOrientation
                    } else {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    // Show the rewarded ad if it has been loaded
                    ad.setFullScreenContentCallback(AdCallback(this))
                    // The content callback is set on the constructor's ad, while the ad shown is
                    // the fragment's rewardedAd property; when that property is null, only a log
                    // line is written.
                    val loadedAd = rewardedAd
                    if (loadedAd != null) {
                        // The reward callback only sets rewardPending to true.
                        loadedAd.show(requireActivity()) { rewardPending = true }
                    } else {
                        AppLog.log(tagOf(this), "The rewarded ad wasn't ready yet.")
                    }
                }
            }
            else -> {
                (first as SheetDialog)
                (second as DialogListener).run {
                    // The sheet is dismissed first, then the listener opens the camera.
                    first.dismiss()
                    openCamera()
                }
            }
        }
    }
}
