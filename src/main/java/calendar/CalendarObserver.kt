/*
 * Reacts to calendar data changes in two roles, chosen by an integer code. With code 0 it observes
 * the filter settings, rebuilds the actions query from the current filter and attaches a second
 * instance with code 1 to the new LiveData. With code 1 it turns the delivered actions into
 * calendar items for the fragment's quarter, or into a single empty-state text item, and stores
 * them in the fragment's actionItems. The fragment's currentFilter, actionsLiveData and
 * actionItems are state shared between both roles and the fragment. The code-0 path therefore has
 * to run before the code-1 observer exists.
 */
package calendar

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.entity.ActionEntity
import app.entity.CalendarFilterSettingsEntity
import app.viewmodel.ActionViewModel
import de.belvaro.R
import app.action.ActionItem as CalendarPlantActionVM
import app.model.TextItem
import java.util.Calendar

class CalendarObserver(_fragment: CalendarActionsFragment, _action: Int) : Observer<Any?> {

    private val fragment: CalendarActionsFragment = _fragment
    private val action: Int = _action

    // 0: filter settings changed, else: the filtered actions changed
    override fun onChanged(o: Any?) {
        when (action) {

            0 -> {
                // The cast is unchecked because of generic erasure, so the element type is only
                // checked when items are read.
                val filterSettings: List<CalendarFilterSettingsEntity> =
                    o as List<CalendarFilterSettingsEntity>

                if (filterSettings.isNotEmpty()) {

                    // Only the first settings row counts. An empty list leaves currentFilter at
                    // its previous value, which may be null.
                    fragment.currentFilter = filterSettings[0]

                }

                // Observers on the old query are removed before it is replaced. Otherwise each
                // filter change would add another observer that also rewrites actionItems.
                fragment.actionsLiveData?.removeObservers(fragment.viewLifecycleOwner)

                val settings: CalendarFilterSettingsEntity? = fragment.currentFilter

                val calendarActionsViewModel: ActionViewModel = fragment.actionViewModel

                fragment.actionsLiveData =

                    if (settings == null) {

                        // With no filter at all, favourites are loaded.
                        calendarActionsViewModel.actionRepository.dao.getAllFavourites()

                    } else {

                        val patchActionTypes: String? = settings.patchActionTypes
                        val plantActionTypes: String? = settings.plantActionTypes

                        // The arguments are the selected plant types, every known plant type, and
                        // a flag that is true when no patch types are selected. The patch filter
                        // below mirrors this with the roles swapped.
                        val plantActionsFiltered: Array<String> =

                            calendarActionsViewModel.actionRepository.buildTypeFilter(

                                plantActionTypes,
                                calendarActionsViewModel.actionRepository.getPlantActionTypes().toList(),
                                patchActionTypes == null || patchActionTypes.isEmpty()

                            )

                        val patchActionsFiltered: Array<String> =

                            calendarActionsViewModel.actionRepository.buildTypeFilter(

                                patchActionTypes,
                                calendarActionsViewModel.actionRepository.getPatchActionTypes().toList(),
                                plantActionTypes == null || plantActionTypes.isEmpty()

                            )

                        calendarActionsViewModel.actionRepository.dao.getFiltered(
                            plantActionsFiltered,
                            patchActionsFiltered
                        )

                    }
                val lifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner

                // This code-1 observer handles every result of the new query.
                fragment.actionsLiveData?.observe(
                    lifecycleOwner,

                    CalendarObserver(
                        fragment,
                        1
                    )

                )
            }
            else -> {
                val actionItems: List<ActionEntity> = o as List<ActionEntity>

                // The list is cleared first, so each emission replaces the shown items rather than
                // adding to them.
                fragment.actionItems.clear()

                actionItems.let {

                    val nba: MutableList<CalendarPlantActionVM> = mutableListOf()

                    // first month of the three months shown on this page
                    val m: Int = fragment.calendarQuarter * 3 - 3

                    it.size.let { n ->

                        if (n > 0) {
                            for (i2 in 0 until n) {

                                val action: ActionEntity = it[i2]

                                // The summary is split on "#", and the pieces are compared as
                                // whole strings against the window's month numbers.
                                val tags = action.summary?.split("#")

                                // Dates count only when singleDate is true; otherwise year and
                                // month stay at -1 and only tags can place the action.
                                val hasDate = action.singleDate == true
                                val startDate = action.startDate
                                val endDate = action.endDate

                                val startYear: Int =
                                    if (hasDate && startDate != null)
                                        startDate.let { startDateNotNull ->
                                            val calendar = Calendar.getInstance()
                                            calendar.time = startDateNotNull
                                            calendar.get(Calendar.YEAR)
                                        }
                                    else -1

                                val endYear: Int =
                                    if (hasDate && endDate != null)
                                        endDate.let { endDateNotNull ->
                                            val calendar = Calendar.getInstance()
                                            calendar.time = endDateNotNull
                                            calendar.get(Calendar.YEAR)
                                        }
                                    else -1

                                val startMonth: Int =
                                    if (hasDate && startDate != null)
                                        startDate.let { startDateNotNull ->
                                            val calendar = Calendar.getInstance()
                                            calendar.time = startDateNotNull
                                            calendar.get(Calendar.MONTH)
                                        }
                                    else -1

                                // A missing end date falls back to startMonth. A present end date
                                // without singleDate gives -1.
                                val endMonth: Int =
                                    if (endDate == null) startMonth
                                    else if (hasDate && endDate != null)
                                        endDate.let { endDateNotNull ->
                                            val calendar = Calendar.getInstance()
                                            calendar.time = endDateNotNull
                                            calendar.get(Calendar.MONTH)
                                        }
                                    else -1

                                // Only month numbers are compared with the window; years matter
                                // only through startYear < endYear. Undated actions have all
                                // values at -1, which fails every date test for m >= 0, so only
                                // tags can place them. For example, with quarter 1 (m = 0), an
                                // action starting in November (10) of one year and ending in
                                // February (1) of the next passes because endMonth 1 lies in 0..2.
                                // An action from May (4) to June (5) of the same year fails every
                                // test.
                                if ((m <= startMonth && startMonth <= m + 2)
                                    ||
                                    (m <= endMonth && endMonth <= m + 2)
                                    ||
                                    (startYear < endYear && (startMonth <= m + 2 || endMonth >= m))
                                    ||
                                    (startMonth == endMonth && startDate != endDate && startYear < endYear)
                                    ||
                                    (startMonth < m && endMonth > m + 2)
                                    ||
                                    (tags?.contains(m.toString()) == true)
                                    ||
                                    (tags?.contains((m + 1).toString()) == true)
                                    ||
                                    (tags?.contains((m + 2).toString()) == true)
                                ) {
                                    // The first matching tag wins, checked in order m, m+1, m+2.
                                    // The value stays 0 when no tag matches.
                                    var taggedMonth = 0

                                    if (tags?.contains(m.toString()) == true) {
                                        taggedMonth = m
                                    } else if (tags?.contains((m + 1).toString()) == true) {
                                        taggedMonth = m + 1
                                    } else if (tags?.contains((m + 2).toString()) == true) {
                                        taggedMonth = m + 2
                                    }

                                    // Each item carries the action, the quarter, the fixed value
                                    // 21, and the plant and patch action types from the two view
                                    // models. tagMonth is set after construction.
                                    nba.add(
                                        CalendarPlantActionVM(
                                            action, fragment.calendarQuarter,
                                            21,
                                            fragment.plantViewModel.getActionTypes(fragment.view?.context),
                                            fragment.patchViewModel.getActionTypes(fragment.view?.context)
                                        ).apply { tagMonth = taggedMonth }
                                    )
                                }
                            }
                        }
                    }

                    var ti: TextItem? = null

                    // The filter-specific empty text is chosen only when a current filter has a
                    // non-empty plant or patch type string. Otherwise the general empty text is
                    // shown.
                    if (nba.isEmpty()) {

                        val settingsNotNull = fragment.currentFilter

                        ti = if (settingsNotNull != null
                            &&
                            (
                                    (settingsNotNull.plantActionTypes != null && settingsNotNull.plantActionTypes.isNotEmpty())
                                            ||
                                            (settingsNotNull.patchActionTypes != null && settingsNotNull.patchActionTypes.isNotEmpty()))
                        )

                            TextItem(
                                fragment.getString(R.string.calendar_empty_screen_headline_filter),
                                fragment.getString(R.string.calendar_empty_screen_copy_filter)
                            )

                        else

                            TextItem(
                                fragment.getString(R.string.calendar_empty_screen_headline),
                                fragment.getString(R.string.calendar_empty_screen_copy)
                            )

                    } else {

                        // The display order comes entirely from PositionComparator, not from the
                        // query order.
                        val nbaSorted = nba.sortedWith(PositionComparator<Any>())


                        nbaSorted.let {
                            it.size.let { n2 ->
                                if (n2 > 0) {
                                    for (i2 in 0 until n2) {

                                        val ai: CalendarPlantActionVM = it[i2]

                                        fragment.actionItems.add(ai)
                                    }
                                }
                            }
                        }
                    }

                    // ti is non-null only when nba was empty, so the list holds either the action
                    // items or the single text item, never both.
                    ti?.let { ti_ -> fragment.actionItems.add(ti_) }
                }

                val recyclerView_: RecyclerView? = fragment.recyclerView

                // The whole list is redrawn. Nothing happens when the recycler view or its adapter
                // is null.
                recyclerView_?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
