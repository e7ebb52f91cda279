/*
 * Binds action items into RecyclerView cards that show the action's name, an optional note, the
 * linked plant or patch name and image, a strip of three month cells with a bar for the action's
 * span, and the start and end date texts. createViewHolder attaches the adapter's click listener
 * to the card and its two buttons. bindViewHolder tags those views with the item, so a listener
 * can read the item back from the clicked view. Plant and patch data arrive later through LiveData
 * that ItemBindObserver receives. Each holder keeps removal callbacks, so a rebind first detaches
 * the observers left from its previous item. setCellMargins places the bar inside each month cell.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.belvaro.R
import app.entity.PatchEntity
import app.entity.PlantEntity
import app.action.ActionItem
import app.list.ListItem
import app.plant2.ActionDetail
import app.planner.DetailViewBinder
import app.planner.PlantUtils
import app.ui.list.DispatchClickListener
import app.ui.list.ItemDelegate
import views.inflate
import app.view.CalendarCell
import app.viewmodel.PatchViewModel
import app.viewmodel.PlantViewModel
import kotlin.math.floor
import androidx.core.content.ContextCompat

/**
 * Both view models may be null, and then the matching name and image are never loaded.
 * ItemBindObserver reads them back through this adapter when it detaches.
 */
class ActionCardAdapter(
    var clickListener: View.OnClickListener?,
    var itemRepository: PlantViewModel?,
    var fileRepository: PatchViewModel?
) : ItemDelegate {

    // onCreateViewHolder inflate the layout
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = parent.inflate(R.layout.action_detail_card)
        val holder = ActionCardViewHolder(root, clickListener)
        root.setOnClickListener(clickListener)
        holder.deleteButton.setOnClickListener(clickListener)
        holder.editButton.setOnClickListener(clickListener)
        return holder
    }

    // onBindViewHolder cast the data and bind to the layout
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem,
        items: ArrayList<ListItem>,
        position: Int,
        payloads: List<Any>?
    ) {
        // Any other holder, item class or viewType returns without touching the holder.
        if (holder is ActionCardViewHolder && item is ActionItem && item.viewType == 21) {
            val context = holder.itemView.context
            // Tags are set on every bind because a recycled holder would otherwise still point at
            // its previous item.
            holder.itemView.tag = item
            holder.deleteButton.tag = item
            holder.editButton.tag = item
            holder.enlargeText.tag = item
            holder.actionNote.tag = item
            // The name is cleared first, so a recycled card shows no name until the plant or patch
            // observer delivers the new one.
            holder.name.text = ""
            if (!item.actionNote.isNullOrEmpty()) {
                // The pre-draw listener runs before the note is next drawn, after the text and the
                // unlimited line count below are in place.
                holder.actionNote.viewTreeObserver.addOnPreDrawListener(holder.preDrawListener)
                holder.actionNote.text = item.actionNote
                holder.actionNoteLabel.visibility = View.VISIBLE
                holder.actionNote.visibility = View.VISIBLE
                holder.actionNote.setMaxLines(Int.MAX_VALUE)
            } else {
                // With no note the enlarge control is hidden as well; when a note exists, its
                // visibility is left unchanged here.
                holder.actionNote.visibility = View.GONE
                holder.actionNoteLabel.visibility = View.GONE
                holder.enlargeText.visibility = View.GONE
            }
            // Runs the removal callbacks recorded at the previous bind, so a recycled holder stops
            // receiving the old item's plant or patch, then empties the list before new callbacks
            // are added.
            holder.observerRemovals.forEach { it() }
            holder.observerRemovals.clear()
            item.plantId?.let { plantId ->
                val obs: LiveData<PlantEntity>? = itemRepository?.getPlant(plantId)
                obs?.let { live ->
                    val observer: Observer<in PlantEntity> = ItemBindObserver(holder, this, plantId, 0)
                    // The cast requires the view's context to be a LifecycleOwner, otherwise it
                    // throws ClassCastException; LiveData also drops the observer when that owner
                    // is destroyed.
                    live.observe(holder.itemView.context as LifecycleOwner, observer)
                    // The lambda captures this exact LiveData and observer, so the next bind can
                    // detach them.
                    holder.observerRemovals.add { live.removeObserver(observer) }
                }
            }
            item.patchId?.let { patchId ->
                val obs: LiveData<PatchEntity>? = fileRepository?.getPatch(patchId)
                obs?.let { live ->
                    val observer: Observer<in PatchEntity> = ItemBindObserver(holder, this, patchId, 1)
                    live.observe(holder.itemView.context as LifecycleOwner, observer)
                    holder.observerRemovals.add { live.removeObserver(observer) }
                }
            }

            // show action calendar
            holder.actionName.text = item.actionName
            // Clears the cells from the previous bind; without this, each rebind would add three
            // more cells.
            holder.monthsColumns.removeAllViews()

            // get action date
            item.apply {
                // completed chooses the branch below that shapes each bar: completed actions use
                // their exact dates, others use selectedMonths.
                val enabled = completed
                val startCalendar = PlantUtils.yearOf(enabled, action?.startDate)
                val endCalendar = PlantUtils.yearOf(enabled, action?.endDate)
                // action month and day
                val startMonth = PlantUtils.monthOfDate(enabled, action?.startDate)
                val startDate = PlantUtils.dayOfMonthOrOne(enabled, action?.startDate)
                val endDate = PlantUtils.dayOfMonthOrOne(enabled, action?.endDate)
                val startMonthDays = PlantUtils.maxDayOfMonth(enabled, action?.startDate)
                val endMonthDays = PlantUtils.maxDayOfMonth(enabled, action?.endDate)
                val endMonth = if (action?.endDate != null)
                    PlantUtils.monthOfDate(enabled, action.endDate) else startMonth
                // The card shows a block of three month indices: for monthCount 2, i runs over 3,
                // 4 and 5, and firstMonth and lastMonth below are 3 and 5.
                val maxMonth = monthCount * 3
                var i = maxMonth - 3
                while (i < maxMonth) {
                    // action calendar month
                    val monthCell = CalendarCell(context)
                    monthCell.layoutParams =
                        TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    // get month label
                    val monthLabel = monthCell.findViewById<View>(R.id.month_label)
                    // get month image
                    val monthImage = monthCell.findViewById<View>(R.id.month_image_item)
                    // show / hide month image
                    val hasSelectedMonths =
                        selectedMonths != null && selectedMonths.contains(i)
                    // A bar is hidden only when its month is not selected, lies outside
                    // startMonth..endMonth or the two years differ, and it also falls strictly
                    // between endMonth and startMonth or the start year is not before the end
                    // year. Same year, start 4 and end 6: cell 3 is hidden and cell 5 is shown.
                    // End year later, start 10 and end 2: cell 5 is hidden and cell 11 is shown.
                    if (!hasSelectedMonths && (!(startMonth <= i && i <= endMonth) || startCalendar != endCalendar)
                        && (i > endMonth && i < startMonth || startCalendar >= endCalendar)
                    ) {
                        // month outside the action range
                        monthImage.visibility = View.INVISIBLE
                    } else monthImage.visibility = View.VISIBLE
                    // set month label
                    val firstMonth = 3 * monthCount - 3
                    val lastMonth = 3 * monthCount - 1
                    if (i == firstMonth) {
                        monthLabel.setBackgroundResource(R.drawable.radius_first_month)
                    } else if (i == lastMonth) {
                        monthLabel.setBackgroundResource(R.drawable.radius_last_month)
                    } else {
                        // set normal text cell
                        monthLabel.setBackgroundResource(R.drawable.right_bottom_no_radius)
                    }
                    val standard8 = context.resources
                        .getDimensionPixelSize(R.dimen.standard_8)
                    holder.monthsColumns.requestLayout()
                    // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the card
                    // reports its wanted size rather than the space the list will give it.
                    holder.itemView.measure(0, 0)
                    // get cell width
                    if (holder.cellWidth == 0) {
                        // The width is measured once per holder and cached; while it measures as 0
                        // it is tried again on the next cell. Each cell gets a third, so 900 px
                        // gives 300.
                        val fullWidth = holder.monthsColumns.measuredWidth
                        holder.cellWidth = fullWidth / 3
                    }
                    // visible icon drawable
                    val icon: Drawable?

                    if (enabled) {
                        // offset of the start date inside its month
                        var startImageLeft = floor(holder.cellWidth.toDouble() / startMonthDays * startDate).toInt()
                        // The start offset is the share of the month up to startDate: cellWidth
                        // 300, a 30-day month and startDate 15 give 150. With standard8 taken as
                        // 16, subtracting a quarter of it gives 146.
                        startImageLeft = startImageLeft - (standard8 / 4)
                        if (startImageLeft <= 0) {
                            // must not be negative
                            startImageLeft = 0
                        }
                        // offset of the end date inside its month
                        var endImageRight = floor(
                            holder.cellWidth.toDouble() / endMonthDays *
                                    (endMonthDays - endDate)
                        ).toInt()
                        // The end offset is the share of days after endDate: 300 / 30 * (30 - 20)
                        // = 100, minus 4 gives 96. Both offsets are clamped at 0.
                        endImageRight = endImageRight - standard8 / 4
                        if (endImageRight <= 0) {
                            // must not be negative
                            endImageRight = 0
                        }
                        // Draws one bar with rounded ends in a cell. Same year: when start and end
                        // share a month, the range ends at the block's first index, or it starts
                        // at the last index. Later end year: when the range ends at the first
                        // index, or starts at the last index and this cell is that index.
                        if (startCalendar == endCalendar &&
                            (startMonth == endMonth || endMonth == firstMonth || startMonth == lastMonth)
                            || startCalendar < endCalendar && endMonth == firstMonth && endMonth != startMonth
                            || startCalendar < endCalendar && startMonth == lastMonth && startMonth == i
                        ) {
                            icon = ContextCompat.getDrawable(context, R.drawable.full_cell_mop)
                            var startLeftPadding = standard8
                            if (startCalendar == endCalendar && (startMonth == firstMonth || startMonth == endMonth)
                                || startCalendar < endCalendar && startMonth == lastMonth
                            ) {
                                // Offsets are scaled by 1.8 before being added to the base margin,
                                // so 146 becomes 16 + 262 = 278 px.
                                startLeftPadding += (startImageLeft * 1.8f).toInt()
                            }
                            var endRightPadding = standard8
                            // The end margin uses the same 1.8 factor plus standard8 and never
                            // exceeds cellWidth: 96 gives 172 + 16 = 188, below the cap of 300.
                            if (endMonth == firstMonth || startMonth == endMonth) {
                                // set custom end date
                                endRightPadding = ((1.8f * endImageRight).toInt() + standard8).coerceAtMost(holder.cellWidth)
                            }
                            setCellMargins(
                                monthImage,
                                startLeftPadding,
                                standard8,
                                endRightPadding,
                                standard8
                            )
                        } else if (startMonth == i || startMonth < firstMonth && i == firstMonth
                            || startCalendar < endCalendar && i == firstMonth
                        ) {
                            // The start shape has no end margin, so it joins the next cell. Only
                            // the cell holding startMonth is shifted by the start offset; a range
                            // that began before this block starts at the first cell with the plain
                            // margin.
                            icon = ContextCompat.getDrawable(context, R.drawable.start_mop)
                            var startLeftPadding = standard8
                            // set custom start date
                            if (startMonth == i) {
                                startLeftPadding += ((1.8f * startImageLeft).toInt())
                            }
                            setCellMargins(monthImage, startLeftPadding, standard8, 0, standard8)
                        } else if (endMonth == i || i == lastMonth) {
                            // The end shape mirrors the start shape: zero start margin, and the
                            // larger end margin applies only in the cell holding endMonth.
                            // Otherwise the last cell closes the bar at standard8.
                            icon = ContextCompat.getDrawable(context, R.drawable.right_mop)
                            var endRightPadding = standard8
                            if (endMonth == i) {
                                // set custom end date
                                endRightPadding = ((1.8f * endImageRight).toInt() + standard8).coerceAtMost(holder.cellWidth)
                            }
                            setCellMargins(monthImage, 0, standard8, endRightPadding, standard8)
                        } else {
                            // Cells between start and end get a bar with no horizontal margins, so
                            // it runs edge to edge.
                            icon = ContextCompat.getDrawable(context, R.drawable.middle_cell_mop)
                            setCellMargins(monthImage, 0, standard8, 0, standard8)
                        }
                    } else {
                        // disabled actions
                        val hasSelectedLeftMonth =
                            selectedMonths != null && selectedMonths.contains(i - 1)
                        val hasSelectedRightMonth =
                            selectedMonths != null && selectedMonths.contains(i + 1)
                        // Both padding flags stay false when selectedMonths is null. In that case
                        // the first cell gets the start shape and the other two get the end shape.
                        val isNeedLeftPadding = selectedMonths != null && !hasSelectedLeftMonth
                        val isNeedRightPadding = selectedMonths != null && !hasSelectedRightMonth

                        // With selectedMonths {4, 5} and cells 3 to 5: cell 3 takes the start
                        // shape as the block's first cell. Cell 4 also starts a run, since 3 is
                        // unselected and 5 is selected. Cell 5 ends the run, because 4 is selected
                        // and 6 is not.
                        if ((i == firstMonth || isNeedLeftPadding) && (i == lastMonth || isNeedRightPadding)) {
                            // single month without selected neighbours
                            icon = ContextCompat.getDrawable(context, R.drawable.full_cell_mop)
                            setCellMargins(
                                monthImage,
                                standard8,
                                standard8,
                                standard8,
                                standard8
                            )
                        } else if (i == firstMonth || isNeedLeftPadding && i < lastMonth && hasSelectedRightMonth) {
                            // first month of a selected run
                            icon = ContextCompat.getDrawable(context, R.drawable.start_mop)
                            setCellMargins(monthImage, standard8, standard8, 0, standard8)
                        } else if (i > firstMonth && (hasSelectedLeftMonth) && i < lastMonth && (hasSelectedRightMonth)) {
                            // month inside a selected run
                            icon = ContextCompat.getDrawable(context, R.drawable.middle_cell_mop)
                            setCellMargins(monthImage, 0, standard8, 0, standard8)
                        } else {
                            // last month of a selected run
                            icon = ContextCompat.getDrawable(context, R.drawable.right_mop)
                            setCellMargins(monthImage, 0, standard8, standard8, standard8)
                        }
                    }
                    // Tinting is skipped when the item has no action.
                    action?.let {
                        DetailViewBinder.tintBackground(
                            context,
                            icon,
                            it.actionType
                        )
                    }

                    // action image -----------------------------------
                    monthImage.background = icon
                    // add month cell
                    holder.monthsColumns.addView(monthCell)
                    i++
                }
            }

            // single date
            (item as ActionDetail).apply {
                // The ActionDetail cast above throws ClassCastException unless the item is also an
                // ActionDetail. With equal start and end texts only the start text shows. With two
                // different non-empty texts, the from label, start, until label and end all show.
                // An empty start text hides both from and start.
                if (completed) {
                    holder.singleDateContainer.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(startDateText) && endDateText != startDateText) {
                        // show from text
                        holder.singleDateFrom.visibility = View.VISIBLE
                    } else {
                        holder.singleDateFrom.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(startDateText)) {
                        // show start date
                        holder.singleDateStart.visibility = View.VISIBLE
                        holder.singleDateStart.text = startDateText
                    } else {
                        holder.singleDateStart.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(endDateText) && endDateText != startDateText) {
                        // show until text &end date
                        holder.singleDateEnd.visibility = View.VISIBLE
                        holder.singleDateUntil.visibility = View.VISIBLE
                        holder.singleDateEnd.text = endDateText
                    } else {
                        holder.singleDateEnd.visibility = View.GONE
                        holder.singleDateUntil.visibility = View.GONE
                    }
                } else {
                    holder.singleDateContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * action calendar setCellMargins
     */
    fun setCellMargins(
        view: View,
        marginStart: Int,
        marginTop: Int,
        marginEnd: Int,
        marginBottom: Int
    ) {
        // Each call replaces the view's layout params with new match-parent FrameLayout params, so
        // margins from an earlier bind are not kept.
        var layoutParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParam.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        view.layoutParams = layoutParam
    }

    // view holder for action detail view
    class ActionCardViewHolder(view: View, listener: View.OnClickListener?) :
        RecyclerView.ViewHolder(view) {

        companion object {
            const val viewType = 0
        }

        val actionName: TextView = view.findViewById(R.id.action_name)
        val name: TextView = view.findViewById(R.id.name)
        val actionNote: TextView = view.findViewById(R.id.action_note)
        val enlargeText: View = view.findViewById(R.id.enlarge_text)
        val actionNoteLabel: TextView = view.findViewById(R.id.action_note_label)
        val monthsColumns: ViewGroup = view.findViewById(R.id.months_colums)
        val deleteButton: View = view.findViewById(R.id.btn_delete_action_card)
        val editButton: View = view.findViewById(R.id.btn_edit_action_card)
        val singleDateContainer: View = view.findViewById(R.id.single_date_text_container)
        val singleDateFrom: TextView = view.findViewById(R.id.single_date_from)
        val singleDateUntil: TextView = view.findViewById(R.id.single_date_until)
        val singleDateStart: TextView = view.findViewById(R.id.single_date_start)
        val singleDateEnd: TextView = view.findViewById(R.id.single_date_end)
        val image: ImageView = view.findViewById(R.id.image)
        /**
         * Zero means not yet measured. bindViewHolder sets it once, and it then stays for the
         * holder's life, even if the card's width changes later.
         */
        var cellWidth: Int = 0
        /**
         * Filled during one bind and run and emptied at the start of the next.
         */
        val observerRemovals = ArrayList<() -> Unit>()
        /**
         * Built with the holder, but createViewHolder attaches the adapter's own listener, not
         * this one, to the card and its buttons.
         */
        val clickListener: View.OnClickListener = DispatchClickListener(this, listener)
        /**
         * One instance per holder, added to the note's tree observer on each bind that has a note.
         */
        val preDrawListener: ViewTreeObserver.OnPreDrawListener = EllipsizeOnPreDraw(this)
    }
}
