/*
 * Binds photo cards for a list from SectionItem data through ItemDelegate. One itemClickListener
 * serves the card, the delete button and the default checkbox, and bindViewHolder puts the item in
 * the tags of these views. A null title shows the upload prompt; any other title is loaded into
 * the photo as its URL. Cards are sized from the screen width, and only the first card has no
 * start margin.
 */
package app.card.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ItemDelegate
import app.list.ListItem
import de.belvaro.R
import app.plant2.SectionItem
import images.loadUrl
import views.inflate

class PhotoCardAdapterDelegate(var itemClickListener: View.OnClickListener) : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.photo_card)

        view.setOnClickListener(itemClickListener)

        val viewHolder = PhotoCardViewHolder(view)
        // All three views share one listener, so that listener can only tell them apart by the
        // view it receives.
        viewHolder.deleteButton.setOnClickListener(itemClickListener)
        viewHolder.defaultCheckBox.setOnClickListener(itemClickListener)
        return viewHolder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem, items: ArrayList<ListItem>, position: Int, payloads: List<Any>) {
        if (holder !is PhotoCardViewHolder || item !is SectionItem) {
            return
        }

        val context = holder.itemView.context
        holder.itemView.tag = item

        holder.deleteButton.tag = item

        // The checkbox is shown only when item.visible is true, and its checked state comes from
        // item.collapsed; its tag is set only in this case.
        if (item.visible) {
            holder.defaultCheckBox.tag = item
            holder.defaultCheckBox.visibility = View.VISIBLE
            holder.defaultCheckBox.isChecked = item.collapsed
        } else {
            holder.defaultCheckBox.visibility = View.GONE
        }

        // Display image if available
        when(val download = item.title) {
            null -> {
                holder.foto.visibility = View.GONE
                holder.uploadText.visibility = View.VISIBLE
                holder.fotoOptions.visibility = View.GONE
                holder.fotoOverlay.visibility = View.GONE
            }
            else -> {
                holder.foto.loadUrl(download)
                holder.foto.visibility = View.VISIBLE
                holder.uploadText.visibility = View.GONE
                holder.fotoOptions.visibility = View.VISIBLE
                holder.fotoOverlay.visibility = View.VISIBLE
            }
        }

        // Handle dimensions for card and margins of adapter item
        val layoutParams = holder.itemView.layoutParams
        val marginParam: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val margin = context.resources.getDimensionPixelSize(R.dimen.slider_card_spacing)
        // With a single item the width is left as it is. With more items, a 1080 px phone and 32
        // px spacing give 1048 px, and a tablet gives half the screen width minus the spacing.
        if (items.size > 1) {
            val screenMinWidth = context.resources.displayMetrics.widthPixels
            if (context.resources.getBoolean(R.bool.tablet)) {
                val screenWidth = screenMinWidth / 2
                marginParam.width = screenWidth - margin
            } else {
                marginParam.width = screenMinWidth - margin
            }
        }

        // The first card sits flush at the start, and each later card is spaced from the one
        // before by margin_half_medium.
        if (position == 0) {
            marginParam.setMarginStart(0)
        } else {
            marginParam.setMarginStart(context.resources.getDimensionPixelSize(R.dimen.margin_half_medium))
        }
    }

    class PhotoCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val foto: ImageView
        val fotoOverlay: View
        val fotoOptions: View
        val uploadText: View
        val defaultCheckBox: CheckBox
        val deleteButton: View

        init {
            foto = view.findViewById(R.id.foto)
            fotoOverlay = view.findViewById(R.id.foto_overlay)
            fotoOptions = view.findViewById(R.id.foto_options)
            uploadText = view.findViewById(R.id.upload_text)
            defaultCheckBox = view.findViewById(R.id.img_default_btn)
            deleteButton = view.findViewById(R.id.img_delete_btn)
        }
    }
}
