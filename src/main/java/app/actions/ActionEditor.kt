/*
 * Edits one action row: it binds a name, a type spinner, a month grid or a single date range,
 * calendar and checklist switches and a reminder date to an ActionVM item, and writes the result
 * into an ActionEntity. bindItem wires every widget and its listeners for a row. Tab, month and
 * date changes come back through refreshMonthState, bindCustomTimings and bindReminder.
 * buildActionRecord copies the item into its entity. The months list and plant are shared editor
 * state, so they must be set before a record is built or a reminder is computed. item.completed
 * marks single-event mode, and that flag decides both the summary and the reminder source.
 */
package app.actions

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.belvaro.R
import app.adapter.ItemClickListener
import app.entity.ActionEntity
import app.list.MonthListAdapter
import app.list.ListItem
import months.MonthEntry
import app.planner.PlantUtils
import app.plant2.ActionType
import app.plant2.ActionDetail as ActionVM
import app.ui.list.ItemDelegate
import views.inflate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.widget.SpacingDecoration

/**
 * One editor serves every row, so its fields hold whatever the most recent bind or spinner choice
 * left there.
 */
open class ActionEditor(open var clickListener: View.OnClickListener?) : ItemDelegate {
    /**
     * Type used when building a record; while it is null, buildActionRecord builds nothing.
     */
    var plant: ActionType? = null
    /**
     * Month grid of the row bound last; every bindItem clears it and fills it with MonthEntry
     * objects only, which the casts elsewhere rely on.
     */
    val months = ArrayList<ListItem>()

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ActionViews(parent.inflate(R.layout.action_entry2))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem,
                                items: ArrayList<ListItem>, position: Int, payloads: List<Any>) {
    }

    /**
     * doForActionRecord chooses whether the result lands in item.detailTask or item.task. When
     * plant is null the result is null, and that null still overwrites the chosen slot.
     */
    fun buildActionRecord(item: ActionVM, doForActionRecord: Boolean): ActionEntity? {
        var completeRecord: ActionEntity? = null

        plant?.run {
            // An existing task, or the record built earlier for this row, is reused and its type is
            // set to the current plant's code; only a row without either gets a new entity.
            val actionRecord = (item.task ?: item.detailTask)
                    ?.apply { actionType = code }
                    ?: ActionEntity(code)

            // The item's edit fields are copied back into taskName and notes, which bindItem later
            // shows in the name and description fields.
            item.taskName = item.shortName
            item.notes = item.description

            completeRecord = actionRecord.apply {

                title = item.shortName

                note = item.description

                plantId = item.plantId

                plantName = item.title

                patchId = item.patchId

                patchName = item.groupName

                // Records built here are always flagged custom.
                custom = true

                // singleDate mirrors single-event mode, which the Ad-Hoc tab sets through
                // item.completed.
                singleDate = item.completed

                startDate = item.endDate

                endDate = item.startDate

                // Calendar switch
                showInCalendar = item.enabled

                // Checklist switch
                showInChecklist = item.visible

                reminderEnabled = item.reminderOn

                reminderDate = item.doneDate
            }

            // Only a repeating task gets a month summary; a single event has its summary cleared
            // to null.
            if (!item.completed) {
                var autoSummary = ""

                if (months.size > 0) {
                    months
                            .map { it as MonthEntry }
                            .filter { it.isSelected }
                            .forEach { month ->
                                if (autoSummary.isEmpty()) {
                                    autoSummary.plus("#")
                                }
                                // With March and June selected, this gives "2#5#", the month
                                // indexes that parseMonthList and the calendar read back.
                                autoSummary += "${month.name}#"
                            }
                }

                // Selected month names, each followed by the # symbol.
                completeRecord?.apply {
                    summary = autoSummary
                }
            } else {
                // Nullify, if record created previously
                completeRecord?.apply {
                    summary = null
                }
            }
        }

        // Runs even when plant is null, so the slot is emptied in that case.
        if (doForActionRecord) {
            item.detailTask = completeRecord
        } else {
            item.task = completeRecord
        }

        return completeRecord
    }

    /**
     * Dims the row and drops detailTask, then reports the row view to clickListener so the
     * listener can react to the change.
     */
    fun disableRow(holder: ActionViews, item: ActionVM) {
        holder.rowView?.alpha = 0.5f
        holder.rowView?.isEnabled = false
        item.detailTask = null
        clickListener?.onClick(holder.itemView)
    }

    /**
     * Stores the item in itemView.tag before notifying clickListener, so the listener can read
     * which item the row belongs to.
     */
    fun enableRow(holder: ActionViews, item: ActionVM) {
        holder.rowView?.alpha = 1f
        holder.rowView?.isEnabled = true
        holder.itemView.tag = item
        clickListener?.onClick(holder.itemView)
    }

    /**
     * Called for the repeating tab, so it first leaves single-event mode. Any selected month
     * enables the row; with none selected the row is disabled, which also clears detailTask.
     */
    fun refreshMonthState(holder: ActionViews, item: ActionVM) {
        item.completed = false

        val anyMonthsSelected = months
                .map { it as MonthEntry }
                .any { it.isSelected }

        if (anyMonthsSelected) {
            // A record is built only when no task exists yet; an existing task is left as it is.
            if (item.task == null) buildActionRecord(item, true)
            enableRow(holder, item)
        } else {
            disableRow(holder, item)
        }

        // Runs last, so the reminder's due date is computed from the month state just set.
        bindReminder(holder, item)
    }

    /**
     * The order matters: months must be filled before the tab is selected, because the tab
     * listener reads them through refreshMonthState and bindReminder.
     */
    fun bindItem(context: Context,
                 holder: ActionViews,
                 item: ActionVM) {

        // setup UI widget values
        val actionTypeValues = ArrayList<ActionType>()

        // Plant actions take precedence; patch actions are used only when the plant list is null
        // or empty.
        if (item.plantActions?.isNotEmpty() == true) actionTypeValues.addAll(item.plantActions)
        else actionTypeValues.addAll(item.patchActions)

        val task = item.task
        // With no task the spinner starts at 0; a task whose type is in the list starts at that
        // index; any other task starts at 1. For example, with types [A, B, C] and a task of type
        // C, the position is 2.
        val startingSpinnerPosition: Int =
                if (task == null) {
                    0
                } else {
                    val foundPositionIndex: Int = actionTypeValues.indexOfFirst {
                        task.actionType == it.code
                    }
                    if (foundPositionIndex >= 0) foundPositionIndex else 1
                }

        // First handler, enable & disable
        if (item.ids.isNullOrEmpty() && !item.completed) {
            // A row with no stored month ids that is not a single event starts disabled.
            disableRow(holder, item)
        } else {
            enableRow(holder, item)
        }

        // Copy the current values when not set yet
        item.apply {
            // Blank edit fields are seeded from the saved name and notes, but never overwrite
            // values the user has already entered.
            if (shortName == null && taskName != null) shortName = taskName
            if (description == null && notes != null) description = notes
        }

        // Name field
        holder.nameInput?.apply {
            // The watcher of the previous bind, kept in the tag, goes first, so the text set here
            // is not written into that bind's item.
            removeTextChangedListener(tag as? TextWatcher)
            text = item.taskName
            addTextChangedListener(NameTextWatcher(item).also { tag = it })
        }

        // Action listener: Spinner
        holder.spinner?.apply {
            // The list is cleared and refilled with the same source, so the adapter's labels line
            // up by index with the spinner listener's actionTypeValues.
            setAdapter(actionTypeValues.apply {
                clear()

                if (item.plantActions?.isNotEmpty() == true) {
                    addAll(item.plantActions)
                } else {
                    addAll(item.patchActions)
                }
            }
                    .map { it.getLabel(context) }
                    .let {
                        ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item, it).apply {
                            setDropDownViewResource(R.layout.spinner_item)
                        }
                    })

            // Set before the listener is attached, so the initial selection does not reach the new
            // ActionSpinnerListener.
            setSelection(startingSpinnerPosition)

            onItemSelectedListener = ActionSpinnerListener(
                    this@ActionEditor,
                    actionTypeValues,
                    holder,
                    context,
                    item)
        }

        // Initialization of two (2) tabs, Schedule and Ad-Hoc Event
        if (holder.tabLayout.tabCount <= 0) {
            // The tabs are created only once per holder; a rebound holder keeps its existing two
            // tabs.
            val tabMain = holder.tabLayout.newTab()
            val tabAdHoc = holder.tabLayout.newTab()

            // Only the first added tab is passed true, because tabCount is still 0 at that point,
            // so Schedule starts selected.
            holder.tabLayout.addTab(tabMain, holder.tabLayout.tabCount == 0)
            holder.tabLayout.addTab(tabAdHoc, holder.tabLayout.tabCount == 0)

            tabMain.setText(R.string.action_repeating)
            tabAdHoc.setText(R.string.action_single)
        }

        // Reset tab listeners, if existing already.
        holder.tabLayout.clearOnTabSelectedListeners()

        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Position 0 is the repeating schedule, 1 is the single event, and any other
                // position only restores the month grid.
                when (tab?.position ?: 0) {
                    0 -> {
                        holder.recyclerView?.visibility = View.VISIBLE
                        holder.timingsView?.visibility = View.GONE

                        // Leaving the Ad-Hoc tab returns the item to repeating mode and re-checks
                        // the month selection.
                        refreshMonthState(holder, item)
                    }
                    1 -> {
                        holder.recyclerView?.visibility = View.GONE
                        holder.timingsView?.visibility = View.VISIBLE
                        bindCustomTimings(holder, item)

                        // Entering the Ad-Hoc tab always enables the row, whatever months are
                        // selected.
                        item.completed = true
                        if (item.task == null) buildActionRecord(item, true)
                        enableRow(holder, item)
                    }
                    else -> {
                        holder.recyclerView?.visibility = View.VISIBLE
                        holder.timingsView?.visibility = View.GONE
                    }
                }

                bindReminder(holder, item)
            }
        }
        // The listener is attached before the selectTab calls below, so selecting a tab there runs
        // these handlers for the current item.
        holder.tabLayout.addOnTabSelectedListener(tabListener)

        // Description field
        holder.descriptionInput?.apply {
            removeTextChangedListener(tag as? TextWatcher)
            text = item.notes
            addTextChangedListener(DescriptionTextWatcher(item, this@ActionEditor, holder).also { tag = it })
        }

        // recycler view setup
        val numColumns = context.resources.getInteger(R.integer.calendar_columns)
        // One grid column count comes from resources, so it can differ by configuration.
        holder.recyclerView?.layoutManager = GridLayoutManager(context, numColumns)
        val space = context.resources.getDimensionPixelSize(R.dimen.list_spacing)
        val decorationCount = holder.recyclerView?.itemDecorationCount
        // The last decoration is removed before a new one is added, so rebinding does not stack
        // spacing.
        if (decorationCount != null && decorationCount > 0) {
            holder.recyclerView?.removeItemDecorationAt(decorationCount - 1)
        }
        holder.recyclerView?.addItemDecoration(SpacingDecoration(space))

        // Setup Months
        val calendar = Calendar.getInstance()
        // Month names follow the default locale, because no locale is passed.
        val format = SimpleDateFormat("MMMM")

        val monthNames = ArrayList<String>()

        for (i in 0..11) {
            // Day 1 is used so that no month rolls over into the next; a day such as 31 would
            // overflow February.
            calendar.set(2018, i, 1)
            val monthName = format.format(calendar.time)
            monthNames.add(monthName.substring(0, 3)) // First three characters
        }

        // Each entry gets its 0-based month index, and it is pre-selected when item.ids contains
        // that index.
        months.clear()
        (0 until monthNames.size).mapTo(months) { i ->
            MonthEntry(i, monthNames[i]).apply {
                if (item.ids?.contains(i) == true) {
                    isSelected = true
                }
            }
        }

        // and set the adapter
        holder.recyclerView?.adapter = MonthListAdapter(months, ItemClickListener(this@ActionEditor, holder, item))

        // Ad-Hoc settings
        if (item.completed) {
            // Single-event items open on the Ad-Hoc tab; the row is enabled and the dates are
            // bound here as well.
            holder.tabLayout.selectTab(holder.tabLayout.getTabAt(1), true)
            enableRow(holder, item)
            bindCustomTimings(holder, item)
        } else {
            holder.tabLayout.selectTab(holder.tabLayout.getTabAt(0), true)
        }

        // Visibility, according to state
        // The previous bind's listeners are removed first, so the states set below are not
        // written into that bind's item.
        holder.switchCalendar.setOnCheckedChangeListener(null)
        holder.switchChecklist.setOnCheckedChangeListener(null)
        holder.switchReminder.setOnCheckedChangeListener(null)
        holder.switchCalendar.isChecked = item.enabled
        holder.switchChecklist.isChecked = item.visible

        // Reminders
        val dueDateExpired: Boolean = item.doneDate?.before(Date(System.currentTimeMillis())) ?: false
        // A reminder date already in the past is dropped and its switch turned off before the
        // switch state is shown.
        if (dueDateExpired) {
            item.apply {
                doneDate = null
                reminderOn = false
            }
        }

        holder.switchReminder.isChecked = item.reminderOn

        // Each toggle listener gets the item and its own index, 0 for the calendar switch and 1
        // for the checklist switch.
        holder.switchCalendar.setOnCheckedChangeListener(ToggleCheckListener(item, 0))

        holder.switchChecklist.setOnCheckedChangeListener(ToggleCheckListener(item, 1))

        holder.switchReminder.setOnCheckedChangeListener(CheckedChangeListener(item, this, holder))

        // Called after the reminder switch is set, because bindReminder reads isChecked.
        bindReminder(holder, item)
    }

    /**
     * The start field shows item.endDate and the end field shows item.startDate. A missing value
     * falls back to today when the stored text is empty, or otherwise to the task's own date,
     * which is also written back.
     */
    fun bindCustomTimings(holder: ActionViews, item: ActionVM) {
        val calendar = Calendar.getInstance()
        val today = calendar.time

        item.endDate.let {
            if (it != null) {
                holder.customTimingsInputStart.text = holder.dateFormat.format(it)
            } else if (TextUtils.isEmpty(item.startDateText)) {
                holder.customTimingsInputStart.text = holder.dateFormat.format(today)
            } else {
                item.task?.startDate?.let { start ->
                    holder.customTimingsInputStart.text = holder.dateFormat.format(start)
                    item.endDate = start
                }
            }
        }

        item.startDate.let {
            if (it != null) {
                holder.customTimingsInputEnd.text = holder.dateFormat.format(it)
            } else if (TextUtils.isEmpty(item.endDateText)) {
                holder.customTimingsInputEnd.text = holder.dateFormat.format(today)
            } else {
                item.task?.endDate?.let { end ->
                    holder.customTimingsInputEnd.text = holder.dateFormat.format(end)
                    item.startDate = end
                }
            }
        }

        // Both dates are non-null after this step, which the after and before checks in onDateSet
        // depend on.
        if (item.endDate == null) item.endDate = Date(System.currentTimeMillis())
        if (item.startDate == null) item.startDate = Date(System.currentTimeMillis())

        // The last argument tells the two pickers apart: 0 for the start field, 1 for the end
        // field.
        holder.customTimingsInputStart.setOnClickListener(
                PickerClickListener(calendar, item, holder, this, 0))
        holder.customTimingsInputEnd.setOnClickListener(
                PickerClickListener(calendar, item, holder, this, 1))
    }

    /**
     * The reminder date field is shown only while the reminder switch is on.
     */
    fun bindReminder(holder: ActionViews, item: ActionVM) {
        if (holder.switchReminder.isChecked) {
            holder.switchReminderDateLayout.visibility = View.VISIBLE

            val doneDate = item.doneDate
            // A stored reminder date wins. Otherwise a single event uses item.endDate, the date
            // shown as its start, and a repeating task uses the next action time from the selected
            // months.
            val dueDate: Long? =
                    if (doneDate != null) {
                        doneDate.time
                    } else if (item.completed) {
                        // With a Ad-Hoc task, start-date is the same
                        item.endDate?.time
                    } else {
                        // Or, we could have a scheduled repeating task.
                        PlantUtils.nextActionTime(PlantUtils.joinSelectedMonths(ArrayList(months.map { it as MonthEntry })))
                    }

            if (dueDate != null) {
                val dueDateTime = Date(dueDate)
                Calendar.getInstance().also { cal ->
                    cal.time = dueDateTime
                    holder.switchReminderDate.setText(holder.formatReminderDate(cal))
                    // Removing the key listener stops typing in the field, so its date can only be
                    // changed through the click picker.
                    holder.switchReminderDate.keyListener = null
                    holder.switchReminderDate.setOnClickListener(
                            PickerClickListener(item, holder, this, dueDateTime))
                }
            }
        } else {
            holder.switchReminderDateLayout.visibility = View.GONE
        }
    }

    /**
     * Lazily finds each widget and also acts as the date callback for every picker that passes
     * this holder.
     */
    class ActionViews(view: View) : RecyclerView.ViewHolder(view),
            DatePickerDialog.OnDateSetListener {

        /**
         * The nullable views may be missing from the layout. Views typed as non-null must exist,
         * or the first access fails.
         */
        val titleView:                      TextView?         by lazy { view.findViewById<TextView>(R.id.action_title) }
        val descriptionInput:               TextView?         by lazy { view.findViewById<TextView>(R.id.action_description) }
        val detailsView:                    View?             by lazy { view.findViewById<View>(R.id.action_details) }
        val iconView:                       TextView?         by lazy { view.findViewById<TextView>(R.id.action_avatar) }
        val nameInput:                      TextView?         by lazy { view.findViewById<TextView>(R.id.action_name) }
        val rowView:                        View?             by lazy { view.findViewById<View>(R.id.action_row) }
        val cardView:                       View?             by lazy { view.findViewById<View>(R.id.action_card) }
        val recyclerView:                   RecyclerView?     by lazy { view.findViewById<RecyclerView>(R.id.action_months) }
        val spinner:                        Spinner?          by lazy { view.findViewById<Spinner>(R.id.action_type) }
        val tabLayout:                      TabLayout         by lazy { view.findViewById<TabLayout>(R.id.action_tab_layout) }
        val timingsView:                    View?             by lazy { view.findViewById<View>(R.id.action_timings_view) }
        val customTimingsInputStart:        TextView          by lazy { view.findViewById<TextView>(R.id.action_timings_custom_from_value) }
        val customTimingsInputEnd:          TextView          by lazy { view.findViewById<TextView>(R.id.action_timings_custom_to_value) }
        val switchCalendar:                 SwitchMaterial    by lazy { view.findViewById<SwitchMaterial>(R.id.action_enable_calendar) }
        val switchChecklist:                SwitchMaterial    by lazy { view.findViewById<SwitchMaterial>(R.id.action_enable_checklist) }
        val switchReminder:                 SwitchMaterial    by lazy { view.findViewById<SwitchMaterial>(R.id.action_enable_reminder) }
        val switchReminderDate:             TextInputEditText by lazy { view.findViewById<TextInputEditText>(R.id.action_reminder_date_value) }
        val switchReminderDateLayout:       TextInputLayout   by lazy { view.findViewById<TextInputLayout>(R.id.action_reminder_input_layout) }
        val contentView:                    View?             by lazy { view.findViewById<View>(R.id.action_content) }
        val editButton:                     View?             by lazy { view.findViewById<View>(R.id.btn_menu_delete_action) }
        /**
         * The formatter is created once per holder and reused for every date field of the row.
         */
        val dateFormat =                         SimpleDateFormat("EE dd. MMMM yyyy", Locale.getDefault())
        val dateTimeFormat =                     SimpleDateFormat("EE dd. MMMM yyyy, hh:mm a", Locale.getDefault())
        /**
         * "kk" is the 1–24 hour, so midnight appears as 24:00 in this format.
         */
        private val germanDateTimeFormat =       SimpleDateFormat("EE dd. MMMM yyyy, kk:mm", Locale.GERMAN)
        private val calendar =                   Calendar.getInstance()

        /**
         * Opens at the date on which the holder was created.
         */
        val datePickerDialog = DatePickerDialog(view.context, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))

        /**
         * German locales get a 24-hour time with an " Uhr" suffix; every other locale uses a
         * 12-hour clock with AM/PM.
         */
        fun formatReminderDate(cal: Calendar): String =

                if (Locale.getDefault().language == Locale.GERMAN.language) {
                    "${germanDateTimeFormat.format(cal.time)} Uhr"
                } else {
                    dateTimeFormat.format(cal.time)
                }

        /**
         * The date is copied into detailTask only while no saved task exists.
         */
        fun setReminderDate(text: String?, dueDate: Date, item: ActionVM) {
            switchReminderDate.setText(text)
            item.apply {
                doneDate = dueDate
            }
            // Without a task, the reminder date is applied directly to the draft record in
            // detailTask.
            if (item.task == null) item.detailTask?.reminderDate = dueDate
        }

        /**
         * The DatePicker's tag must hold the ActionVM. item.sortOrder is then compared with the id
         * of the start or end field; any other value, null included, is treated as a reminder and
         * continues to a time picker.
         */
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {

            // Only the date fields are set, so the hour and minute of the current moment remain in
            // the value.
            val calendar = Calendar.getInstance().apply {
                set(year, month, day)
            }

            if (view?.context == null) return

            val item = view.tag as ActionVM
            val grabId = item.sortOrder

            if (grabId != null && grabId == customTimingsInputStart.id) {
                val dateText = dateFormat.format(calendar.time)
                val selectedDate = calendar.time

                customTimingsInputStart.text = dateText
                item.endDate = selectedDate

                // Picking a start after the end moves the end to the same day. For example, with
                // an end of 5 May and a new start of 9 May, both become 9 May.
                if (selectedDate.after(item.startDate)) {
                    customTimingsInputEnd.text = dateText
                    item.startDate = selectedDate
                }

                val dueDate = item.doneDate
                // The reminder follows the start when it is unset or earlier than the new start.
                if (dueDate == null || selectedDate.after(dueDate)) {
                    switchReminderDate.setText(dateText)
                    item.doneDate = selectedDate
                }

            } else if (grabId != null && grabId == customTimingsInputEnd.id) {
                val dateText = dateFormat.format(calendar.time)
                val selectedDate = calendar.time

                customTimingsInputEnd.text = dateText
                item.startDate = selectedDate

                // Picking an end before the start pulls the start back to the same day, so start
                // never lies after end.
                if (selectedDate.before(item.endDate)) {
                    customTimingsInputStart.text = dateText
                    item.endDate = selectedDate
                }

                val dueDate = item.doneDate
                // The reminder is pulled back when it is unset or later than the new end.
                if (dueDate == null || selectedDate.before(dueDate)) {
                    switchReminderDate.setText(dateText)
                    item.doneDate = selectedDate
                }

            } else {
                // Without an existing reminder the time picker opens at 07:00; otherwise it opens
                // at the reminder's own time.
                var hour = 7
                var minute = 0

                item.doneDate?.also { dueDate ->
                    Calendar.getInstance().let { cal ->
                        cal.time = dueDate
                        hour = cal.get(Calendar.HOUR_OF_DAY)
                        minute = cal.get(Calendar.MINUTE)
                    }
                }

                // Only German locales get a 24-hour time picker, matching formatReminderDate.
                val use24HourFormat = Locale.getDefault().language == Locale.GERMAN.language

                // TimeSetListener receives the chosen day, the holder and the item to finish the
                // reminder date.
                TimePickerDialog(view.context,
                        TimeSetListener(year, month, day, this, item),
                        hour,
                        minute,
                        use24HourFormat)
                        .show()
            }
        }


    }

}
