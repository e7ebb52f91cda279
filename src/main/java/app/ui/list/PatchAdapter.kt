package app.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.backup.ItemToggleListener
import app.plant2.ActionMode
import app.plant2.PatchItem
import de.belvaro.R
import images.loadImage
import app.list.ListItem
import listener.PatchActionListener
import views.inflate

class PatchAdapter(
    var itemClickListener: View.OnClickListener?,
    var patchListener: PatchActionListener?
) : ItemDelegate
{
    class PatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = view.findViewById(R.id.patch_card)
        val name: TextView = view.findViewById(R.id.patch_name)
        val subline: TextView = view.findViewById(R.id.patch_subline)
        val image: ImageView = view.findViewById(R.id.patch_image)

        val selectButton: CheckBox = view.findViewById(R.id.patch_select_btn)
        val deleteButton: ImageView = view.findViewById(R.id.patch_delete_btn)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_patch_content)
        view.setOnClickListener(itemClickListener)
        return PatchViewHolder(view)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem,
        items: ArrayList<ListItem>,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder !is PatchViewHolder || item !is PatchItem) {
            return
        }

        val context = holder.itemView.context

        // Stores the bind position on the item itself, so click handlers reading the tag see where
        // it sits now after the list is reordered.
        item.position = position
        // The item view's tag is what ClickHandler reads in onClick; without it a click on the row
        // does nothing.
        holder.itemView.tag = item

        holder.name.text = item.name

        // Brett-Position
        if (item.patch.position == -1) {
            // INVISIBLE rather than GONE keeps the subline's space, so rows with and without a
            // patch position stay the same height.
            holder.subline.visibility = View.INVISIBLE
        } else {
            holder.subline.text = String.format(
                context.getString(R.string.patch_position_label),
                item.label
            )
            holder.subline.visibility = View.VISIBLE
        }

        // Abstand beachten
        val layoutParam = holder.card.layoutParams as ViewGroup.MarginLayoutParams
        // Left and right margins come from plantCount, top and bottom from taskCount, in pixels;
        // an item with plantCount 4 and taskCount 2 gets 4 px sideways and 2 px vertically.
        layoutParam.setMargins(
            item.plantCount,
            item.taskCount,
            item.plantCount,
            item.taskCount
        )

        // Image if present
        if (item.description.isNotEmpty()) {
            holder.image.loadImage(item.description)
        } else {
            // With an empty description a placeholder image from resources is loaded, so a
            // recycled view never keeps the previous item's picture.
            holder.image.loadImage( context.getString(R.string.image_patch_empty))
        }
        holder.image.setPadding(0,0,0,0)

        // Replaces the listener set in createViewHolder; non-selection clicks are still forwarded
        // to itemClickListener via ClickHandler.
        holder.itemView.setOnClickListener( ClickHandler(holder, this) )

        // Delete Button
        holder.deleteButton.setOnClickListener(
            ItemToggleListener(this)
        )
        // Select Button
        holder.selectButton.setOnCheckedChangeListener(
            CheckChangeListener(this)
        )

        // Button toggling
        when(item.mode) {
            // Each branch sets both buttons' visibility, because a recycled holder may still show
            // the button from its last mode.
            ActionMode.SELECTION -> {
                // The button's tag carries the item so the checked-change listener can find it; in
                // IN_PLANT mode the delete button gets it instead.
                holder.selectButton.tag = item
                // Setting isChecked fires the listener attached just above, so binding a checked
                // item also reaches CheckChangeListener.
                holder.selectButton.isChecked = item.checked
                holder.selectButton.visibility = View.VISIBLE
                holder.deleteButton.visibility = View.GONE
            }
            ActionMode.IN_PLANT -> {
                holder.deleteButton.tag = item
                holder.deleteButton.visibility = View.VISIBLE
                holder.selectButton.visibility = View.GONE
            }
            else -> {
                holder.selectButton.visibility = View.GONE
                holder.deleteButton.visibility = View.GONE
            }
        }
    }
                                 private class ClickHandler(holder: PatchViewHolder, adapter: PatchAdapter) : View.OnClickListener {
                                     private val delegate = adapter
                                     private val holder = holder
                                     override fun onClick(view: View) {
                                         val tag = view.tag
                                         if(tag != null && tag is PatchItem) {
                                             if(tag.mode == ActionMode.SELECTION) {
                                                 // Clicking the row toggles the item's own checked
                                                 // flag and mirrors it on the checkbox, keeping model
                                                 // and view in step.
                                                 tag.checked = !tag.checked
                                                 holder.selectButton.isChecked = tag.checked
                                                 if(tag.checked) {
                                                     delegate.patchListener?.onPatchSelected(tag)
                                                 } else {
                                                     delegate.patchListener?.onPatchDeselected(tag)
                                                 }
                                             } else {
                                                 // Outside selection mode the row behaves as an
                                                 // ordinary click and goes to the adapter's listener,
                                                 // which may be null.
                                                 delegate.itemClickListener?.onClick(view)
                                             }
                                         }
                                     }
                                 }
}
