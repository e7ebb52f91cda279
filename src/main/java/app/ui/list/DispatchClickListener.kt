/*
 * Routes many different click behaviours through one View.OnClickListener class: each public
 * constructor stores a fixed type code plus a target and an argument, and onClick picks a branch
 * by that code. Each branch casts target and argument back to the classes its constructor
 * accepted, then toggles selection, disables buttons, expands text, starts an activity, shows a
 * dialog or dismisses a sheet. The only state is the three final fields set once at construction,
 * so one instance always repeats the same action.
 */
package app.ui.list

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.actions.ActionEditor
import app.adapter.ActionCardAdapter
import app.adapter.ListAdapter
import app.card.adapter.CardAdapter
import app.entity.PlantEntity
import app.plant2.ActionDetail
import app.plant2.PlantDetail
import app.plant2.PlantMode
import app.todos.ActionListener
import app.planner.DialogFactory
import de.belvaro.ui.activity.ImageGalleryActivity
import de.belvaro.ui.activity.SecondLevelActivity
import de.belvaro.ui.shared.ImageGallery
import widget.SheetDialog
import kotlin.math.max
import app.dialog.DialogListener
import listeners.EditLinkListener

/**
 * Construction goes only through the private constructor, so each public constructor fixes a type
 * code together with argument classes that match the casts of its branch.
 */
class DispatchClickListener : View.OnClickListener {
    /**
     * Type code read by onClick to choose a branch: 0 to 7 each have a branch, and 8 or any other
     * value falls into the dialog branch.
     */
    val type: Int
    /**
     * Receiver of the action, such as a view holder, a Context, a View, a ListAdapter or a
     * SheetDialog, depending on type.
     */
    val target: Any
    /**
     * Second value for the branch, such as a delegate, a listener, a PlantEntity or an
     * ImageGallery; nullable only because type 2 accepts a null listener.
     */
    val argument: Any?

    private constructor(type: Int, target: Any, argument: Any?) {
        this.type = type
        this.target = target
        this.argument = argument
    }

    // TYPE 0
    constructor(holder: PlantItemDelegate.PlantViewHolder, adapter: PlantItemDelegate) : this(0, holder, adapter)

    override fun onClick(view: View) {
        when(type) {
            // PlantItemDelegate.PlantViewHolder
            0 -> {
                val owner = target as PlantItemDelegate.PlantViewHolder
                val delegateClick = argument as PlantItemDelegate

                // The clicked view's tag must hold the bound PlantDetail; any other tag or mode
                // forwards the click unchanged.
                val bindingItem = view.tag
                if(bindingItem is PlantDetail && bindingItem.mode == PlantMode.SELECTION) {
                    // Flips the selection flag and mirrors it on the checkbox before notifying, so
                    // the listener sees the new state.
                    bindingItem.selected = !bindingItem.selected
                    owner.selectCheckBox.isChecked = bindingItem.selected

                    if(bindingItem.selected) {
                        delegateClick.selectionListener?.onPlantSelected(bindingItem)
                    } else {
                        delegateClick.selectionListener?.onPlantDeselected(bindingItem)
                    }
                } else {
                    delegateClick.clickListener?.onClick(view)
                }
            }

            // PackageActionDelegate.PackageActionViewHolder
            1 -> {
                val owner = target as PackageActionDelegate.PackageActionViewHolder
                val delegateClick = argument as PackageActionDelegate

                // Both buttons are disabled before the delegate's listener runs, so further taps
                // on them are ignored while they stay disabled.
                owner.addButton.isEnabled = false
                owner.purchaseButton.isEnabled = false

                delegateClick.clickListener?.onClick(view)
            }

            // ActionCardAdapter.ActionCardViewHolder
            2 -> {
                val owner = target as ActionCardAdapter.ActionCardViewHolder
                val listener = argument as View.OnClickListener?

                owner.enlargeText.visibility = View.GONE
                owner.actionNote.setOnClickListener(listener)
                owner.actionNote.maxLines = Int.MAX_VALUE
            }

            // CardAdapterViewHolder
            3 -> {
                val owner = target as CardAdapter.CardAdapterViewHolder
                val listener = argument as ActionListener

                val patchItem = owner.itemView.tag

                // Only an ActionItem tag starts the highlight; any other tag makes the click do
                // nothing.
                if (patchItem is app.plant2.ActionItem) {
                    owner.playHighlight(
                        listener,
                        patchItem.action,
                        owner.bindingAdapterPosition
                    )
                }
            }

            // PlantEntity
            4 -> {
                val context = target as Context
                val plant = argument as PlantEntity
                val detailIntent = Intent(context, SecondLevelActivity::class.java)
                // The detail screen is chosen by a view id extra, and the plant is passed by id
                // rather than as an object.
                detailIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL")
                detailIntent.putExtra("ARGS_PLANT_ID", plant.id)
                ContextCompat.startActivity(context, detailIntent, null)
            }

            // ActionEditor.ActionViews
            5 -> {
                val owner = target as ListAdapter
                val actionItem = view.tag
                // Disabled views and tags that are not ActionDetail are ignored; after
                // dispatching, the item's visible flag is cleared.
                if (view.isEnabled && actionItem is ActionDetail) {
                    owner.dispatchClick(argument as ActionEditor.ActionViews, actionItem)
                    actionItem.visible = false
                }
            }

            // EditLinkListener
            6 -> {
                val owner = target as View
                val listener = argument as EditLinkListener

                val context = owner.context
                // The edit-link dialog opens only when the view has a context.
                if (context != null) {
                    DialogFactory.showEditLinkDialog(context, listener, null, 0)
                }
            }

            // ImageGallery
            7 -> {
                val context = target as Context
                val imageGallery = argument as ImageGallery

                val intent = Intent(context, ImageGalleryActivity::class.java)
                intent.putExtra(
                    "ARGS_GALLERY_POSITION",
                    max(0, imageGallery.currentIndex)
                )
                intent.putParcelableArrayListExtra("ARGS_GALLERY_IMAGES", imageGallery.items)
                context.startActivity(intent)
            }

            // Dialog
            else -> {
                // Type 8, and any unknown type, lands here: the dialog is dismissed before
                // openGallery runs.
                val owner = target as SheetDialog
                val listener = argument as DialogListener

                owner.dismiss()
                listener.openGallery()
            }
        }
    }

    // PlantEntity
    constructor(context: Context, plant: PlantEntity) : this(4, context, plant)

    // CardAdapterViewHolder, ActionListener
    constructor(holder: CardAdapter.CardAdapterViewHolder, listener: ActionListener) : this(3, holder, listener)

    // ActionCardAdapter.ActionCardViewHolder, View.OnClickListener
    constructor(holder: ActionCardAdapter.ActionCardViewHolder, listener: View.OnClickListener?) : this(2, holder, listener)

    // Dialog, DialogListener
    constructor(dialog: SheetDialog, listener: DialogListener) : this(8, dialog, listener)

    // Listadapter, ActionEditor.ActionViews
    constructor(adapter: ListAdapter, views: ActionEditor.ActionViews) : this(5, adapter, views)

    // View, EditLinkListener
    constructor(view: View, listener: EditLinkListener) : this(6, view, listener)

    // ImageGallery
    constructor(context: Context, gallery: ImageGallery) : this(7, context, gallery)

    // PackageActionDelegate
    constructor(holder: PackageActionDelegate.PackageActionViewHolder, adapter: PackageActionDelegate) : this(1, holder, adapter)
}
