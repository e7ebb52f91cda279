/*
 * Builds and binds action card rows for a RecyclerView through the ItemDelegate contract:
 * createViewHolder inflates the card and wires clicks, and bindViewHolder fills it from an
 * ActionCardVM. Each bind stores the item in the row's tag, where ActionCardClickListener reads it
 * on a click. Images come from LiveData observers on the plant and patch view models. The holder
 * keeps a removal callback for each observer, so a recycled row drops its old observers before it
 * adds new ones. playHighlight runs a short color and Lottie animation and posts ActionRunnable
 * two seconds later.
 */
package app.card.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.entity.ActionEntity
import app.entity.PatchEntity
import app.entity.PlantEntity
import app.todos.ActionListener
import app.ui.list.DispatchClickListener
import app.ui.list.ItemDelegate
import app.list.ListItem
import app.viewmodel.PatchViewModel
import app.viewmodel.PlantViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import de.belvaro.R
import app.plant2.ActionItem as ActionCardVM
import de.belvaro.ui.activity.BaseActivity
import de.belvaro.ui.shared.ReselectSpinner
import ui.widget.SortingSpinnerAdapter
import ref.SelectionState
import views.inflate

/**
 * actionListener is optional; when it is null, the done button gets no handler and the overflow
 * spinner is given no adapter or selection listener.
 */
class CardAdapter(
    var itemClickListener: View.OnClickListener,
    var actionListener: ActionListener?
) : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.action_card)
        view.setOnClickListener(itemClickListener)
        val viewHolder = CardAdapterViewHolder(view)
        // A view keeps a single click listener, so this call replaces the itemClickListener set a
        // few lines above, and clicks on the card go to ActionCardClickListener.
        viewHolder.itemView.setOnClickListener(ActionCardClickListener)
        if (actionListener != null) {
            viewHolder.doneButton.setOnClickListener(DispatchClickListener(viewHolder, actionListener!!))
        }
        return viewHolder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem, items: ArrayList<ListItem>, position: Int, payloads: List<Any>) {
        // Rows and items of other kinds are left unchanged.
        if (holder !is CardAdapterViewHolder || item !is ActionCardVM) {
            return
        }

        val context = holder.itemView.context
        holder.itemView.tag = item

        holder.subline.text = item.name

        val layoutParams = holder.itemView.layoutParams
        val marginParam: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // The width is set only for lists with more than one item and position 29. For example, a
        // 1080 px wide phone with 32 px spacing gives 1048 px, and a tablet of the same width
        // gives 1080 / 2 − 32 = 508 px. Other rows keep whatever width their layout params already
        // hold.
        if (items.size > 1 && item.position == 29) {
            val margin = context.resources.getDimensionPixelSize(R.dimen.slider_card_spacing)
            val width: Int
            width = if (context.resources.getBoolean(R.bool.tablet)) {
                context.resources.displayMetrics.widthPixels / 2 - margin
            } else {
                context.resources.displayMetrics.widthPixels - margin
            }
            marginParam.width = width
        }
        // Every row except the last gets the medium end margin, but a row with position 30 always
        // gets the huge one.
        if (position < items.size - 1 && item.position != 30) {
            marginParam.setMarginEnd(context.resources.getDimensionPixelSize(R.dimen.margin_half_medium))
        } else {
            marginParam.setMarginEnd(context.resources.getDimensionPixelSize(R.dimen.margin_half_huge))
        }


        if (!TextUtils.isEmpty(item.notes) && item.position == 30) {
            holder.noteLabel.visibility = View.VISIBLE
            holder.note.visibility = View.VISIBLE
            holder.note.text = item.notes
        } else {
            holder.noteLabel.visibility = View.GONE
            holder.note.visibility = View.GONE
        }

        // Hidden on each bind because playHighlight makes it visible, and a reused row would
        // otherwise still show it.
        holder.animationView.visibility = View.INVISIBLE

        if (item.position == 30) {
            holder.overflowSpinner.visibility = View.VISIBLE
            holder.overflowSpinnerIcon.visibility = View.VISIBLE
            if (!item.isDone) {
                holder.doneButton.visibility = View.VISIBLE
            } else {
                holder.doneButton.visibility = View.GONE
            }
        } else {
            holder.overflowSpinner.visibility = View.GONE
            holder.overflowSpinnerIcon.visibility = View.GONE
            holder.doneButton.visibility = View.GONE
        }

        // Display image if available
        val plantViewModel = ViewModelProvider(context as BaseActivity).get(PlantViewModel::class.java)
        val plantId = item.startTime
        // The plant and patch lookups both load into the same actionImage. With both ids set, the
        // last success to arrive stays shown. The lookups of the row's earlier bind are dropped
        // first, so they no longer load into this reused row.
        holder.observerRemovals.forEach { it() }
        holder.observerRemovals.clear()
        if (plantId != null) {
            val live = plantViewModel.getPlant(plantId.toLong())
            val observer = Observer<PlantEntity?> { plant ->
                val uri = plant?.imagePath.orEmpty()
                Glide.with(context).load(uri).into(holder.actionImage)
            }
            // Observers are tied to the activity's lifecycle, not the row's, so they stay
            // registered until the next bind removes them by hand.
            live.observe(context as LifecycleOwner, observer)
            holder.observerRemovals.add { live.removeObserver(observer) }
        }

        val patchViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(PatchViewModel::class.java)
        val patchId = item.endTime
        if (patchId != null) {
            val live = patchViewModel.getPatch(patchId.toLong())
            val observer = Observer<PatchEntity?> { patch ->
                val uri = patch?.imagePath.orEmpty()
                Glide.with(context).load(uri).into(holder.actionImage)
            }
            live.observe(context as LifecycleOwner, observer)
            holder.observerRemovals.add { live.removeObserver(observer) }
        }

        if(actionListener != null) {
            // setup spinner
            val actionListener2 = actionListener!!
            val spinnerContext = holder.itemView.context
            // Each bind makes a new SelectionState with ignoreSelection set and hands it to the
            // spinner listener together with the chosen menu entries.
            val selectionState = SelectionState()
            selectionState.ignoreSelection = true
            // The tag was set to item at the start of this bind, so this reads the same item; the
            // done menu is chosen when that item is marked done.
            val actionCard = holder.itemView.tag as? ActionCardVM
            val actionList2: Array<String>
            if (actionCard != null && actionCard.isDone) {
                actionList2 = spinnerContext.resources.getStringArray(R.array.action_done_menu_entries)
            } else {
                actionList2 = spinnerContext.resources.getStringArray(R.array.action_menu_entries)
            }
            val strings = ArrayList<String>()
            for (s in actionList2) {
                strings.add(s)
            }
            val spinnerAdapter = SortingSpinnerAdapter(holder.itemView.context, R.layout.support_simple_spinner_dropdown_item, strings, false)
            holder.overflowSpinner.adapter = spinnerAdapter
            holder.overflowSpinner.onItemSelectedListener = SpinnerSelectionListener(selectionState, holder, actionList2, spinnerContext, actionListener2)
        }
    }

    class CardAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val sliderCard: CardView = view.findViewById(R.id.slider_card)
        }

        val headline: TextView = view.findViewById(R.id.headine)
        val subline: TextView = view.findViewById(R.id.subline)
        val noteLabel: TextView = view.findViewById(R.id.note_label)
        val note: TextView = view.findViewById(R.id.note)
        val doneButton: View = view.findViewById(R.id.doneButton)
        val actionImage: ImageView = view.findViewById(R.id.action_image)
        val overflowSpinner: ReselectSpinner = view.findViewById<ReselectSpinner>(R.id.action_overflow_spinner)
        val overflowSpinnerIcon: View = view.findViewById(R.id.action_overflow_spinner_icon)
        val animationView: View = view.findViewById(R.id.action_animation)
        val lottieView: LottieAnimationView = view.findViewById(R.id.action_animation_lottie)
        val animationText: TextView = view.findViewById(R.id.action_animation_text)
        /**
         * Holds one removal callback for each LiveData observer added by the last bind;
         * bindViewHolder runs them all and clears the list before it registers new ones.
         */
        val observerRemovals = ArrayList<() -> Unit>()

        /**
         * Animates from action_modified to action_highlighted over 250 ms through
         * ColorUpdateListener, then shows the animation view, plays the Lottie animation and shows
         * its text. It also posts ActionRunnable with the listener, position and action to run
         * 2000 ms later.
         */
        fun playHighlight(actionListener: ActionListener, action: ActionEntity, position: Int) {
            val context = itemView.context
            val colorFrom: Int = ContextCompat.getColor(context, R.color.action_modified)
            val colorTo: Int = ContextCompat.getColor(context, R.color.action_highlighted)
            val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
            val durationQuarter = 250L
            animator.duration = durationQuarter
            animationView.visibility = View.VISIBLE
            animator.addUpdateListener(ColorUpdateListener(this))
            animator.start()
            lottieView.playAnimation()
            animationText.visibility = View.VISIBLE
            // The runnable is posted on the view, so it runs on the main thread; nothing here
            // hides the animation view again, and the next bind does that.
            animationView.postDelayed(ActionRunnable(actionListener, position, action), 2000)
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}
