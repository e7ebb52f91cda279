/*
 * Binds link cards for a list through ItemDelegate: createViewHolder inflates the card, and
 * bindViewHolder fills the headline, the optional subline and the image from a LinkItem and sizes
 * the card. The holder records the card's width at inflation, so a reused row that does not get a
 * slider width goes back to that width.
 */
package app.card.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import links.LinkItem
import app.adapter.ItemClickListener
import app.ui.list.ItemDelegate
import app.list.ListItem
import com.bumptech.glide.Glide
import de.belvaro.R
import views.inflate

class LinkHandler(var itemClickListener: View.OnClickListener) : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.slider_card)

        view.setOnClickListener(itemClickListener)

        return SliderCardViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem, items: ArrayList<ListItem>, position: Int, payloads: List<Any>) {
        // Other holder or item types are skipped without changes.
        if (holder !is SliderCardViewHolder || item !is LinkItem) {
            return
        }

        val context = holder.itemView.context

        holder.itemView.tag = item

        holder.headline.text = item.title

        // A null subtitle hides the subline; any string, even an empty one, is shown.
        val subline = item.subtitle
        when (subline) {
            null -> {
                holder.subline.visibility = View.GONE
            }
            else -> {
                holder.subline.text = subline
                holder.subline.visibility = View.VISIBLE
            }
        }

        val layoutParams = holder.itemView.layoutParams
        val marginParam: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // The width is set only for lists of more than one item and kind 29. On a tablet the card
        // takes half the screen width minus spacing, and the larger spacing is used for three or
        // fewer items: a 1600 px tablet with three items gives 800 minus
        // slider_card_spacing_large. Phones use the full width minus slider_card_spacing.
        if (items.size > 1 && item.kind == 29) {
            val screenMinWidth = context.resources.displayMetrics.widthPixels
            if (context.resources.getBoolean(R.bool.tablet)) {
                val screenWidth = screenMinWidth / 2
                if (items.size > 3) {
                    marginParam.width = screenWidth - context.resources.getDimensionPixelSize(R.dimen.slider_card_spacing)
                } else {
                    marginParam.width = screenWidth - context.resources.getDimensionPixelSize(R.dimen.slider_card_spacing_large)
                }
            } else {
                marginParam.width = screenMinWidth - context.resources.getDimensionPixelSize(R.dimen.slider_card_spacing)
            }
        } else {
            // Puts back the width from inflation so a reused row does not keep a slider width from
            // an earlier bind; nothing changes when the view had no layout params at that time.
            holder.layoutWidth?.let { marginParam.width = it }
        }
        if (position < items.size - 1 && item.kind != 30) {
            marginParam.setMarginEnd(context.resources.getDimensionPixelSize(R.dimen.margin_half_medium))
        } else {
            marginParam.setMarginEnd(context.resources.getDimensionPixelSize(R.dimen.margin_half_huge))
        }

        Glide.with(context)
                .load(Uri.parse(item.imageUrl))
                .into(holder.actionImage)
        // Replaces the itemClickListener set at creation with a listener built for this item.
        holder.itemView.setOnClickListener(ItemClickListener(item, this, context))
    }

    class SliderCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val sliderCard: CardView = view.findViewById(R.id.slider_card)
        }

        /**
         * Read once at construction, before any bind changes the params.
         */
        val layoutWidth: Int? = view.layoutParams?.width
        val headline: TextView = view.findViewById(R.id.headine)
        val subline: TextView = view.findViewById(R.id.subline)
        val actionImage: ImageView = view.findViewById(R.id.action_image)
    }
}
