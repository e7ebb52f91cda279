/*
 * Runs a plant search screen with a toolbar search field, a suggestion list and a result list
 * arranged on a backdrop. As the query changes, three or more characters load matching plant names
 * into the suggestion rows, and clearing the field reloads the recent searches. Submitting a query
 * or tapping a term row goes through performSearch, which logs the event when analytics is
 * enabled, fills the result list from the view model and stores the term. The suggestions and
 * plantItems lists are handed to the adapters built in onViewCreated, so they are changed in place
 * and then followed by notifyDataSetChanged. Tapping a result opens that plant's detail screen.
 */
package de.belvaro.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics

import de.belvaro.R
import de.belvaro.ui.activity.SecondLevelActivity

import shared.app.data.entity.Plant
import shared.app.data.item.PlantItem
import shared.app.data.item.PlantItemStyle
import shared.app.data.item.SuggestionItem
import shared.app.data.viewmodel.PlantViewModel
import shared.app.data.viewmodel.SearchViewModel
import app.list.ListItem
import shared.app.ui.adapter.PlantAdapter
import shared.app.ui.adapter.SuggestionAdapter
import shared.app.ui.fragment.BaseFragment
import shared.app.util.PreferenceUtils
import shared.app.util.ScreenLogger

class SearchResultFragment : BaseFragment(), View.OnClickListener, SearchView.OnQueryTextListener {

    /**
     * Each lazy lookup runs once, on first access, and keeps whatever it finds, including null,
     * for the rest of the fragment's life.
     */
    private val searchRecycler by lazy { view?.findViewById<RecyclerView>(R.id.search_recyclerview) }
    private val backdropSearch by lazy { view?.findViewById<View>(R.id.backdrop_search) }
    private val plantsRecycler by lazy { view?.findViewById<RecyclerView>(R.id.plants_recyclerview) }
    private val emptyScreen by lazy { view?.findViewById<View>(R.id.empty_screen) }
    private val frontLayerHeader by lazy { view?.findViewById<TextView>(R.id.frontlayer_header) }

    private var suggestionAdapter: SuggestionAdapter? = null
    private var plantAdapter: PlantAdapter? = null
    /**
     * This list is the one given to SuggestionAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var suggestions = arrayListOf<ListItem>()
    private var searchView: SearchView? = null
    private var plantItems: ArrayList<ListItem> = arrayListOf()

    private lateinit var searchViewModel: SearchViewModel
    private lateinit var plantViewModel: PlantViewModel
    private var plants: List<Plant>? = null
    /**
     * Holds the suggestion LiveData observed most recently, so the next keystroke can detach its
     * observers before starting a new query.
     */
    private var plantSuggestionQuery: LiveData<*>? = null

    // The search field is expanded automatically only the first time the menu is created
    private var searchExpandPending: Boolean = true

    override fun onQueryTextChange(newText: String?): Boolean {
        Log.d("PlantlistFragment", "onQueryTextChange: $newText")
        if (newText != null) {
            // Texts of one or two characters leave the suggestion list as it is: "ro" does
            // nothing, while "ros" runs a plant query. If searchPlants returns null, the field
            // becomes null and nothing is observed.
            if (newText.length > 2) {
                // Observers from the previous query are dropped before observing the new one, so
                // successive keystrokes do not stack listeners that each append suggestions.
                plantSuggestionQuery?.removeObservers(this)

                plantSuggestionQuery = plantViewModel.searchPlants(newText)?.also { it.observe(this, Observer { foundPlants ->
                    loadPlantSuggestions(foundPlants)
                }) }
            }
            else if (newText.length == 0) {
                showRecentSearches()
            }
        }
        // Returning false lets the SearchView go on with its own handling of the text change.
        return false
    }

    private fun showRecentSearches() {
        // Removes this fragment's observers from the LiveData returned by getLastSearches before
        // observing it again, so repeated calls leave a single observer whenever the same LiveData
        // comes back.
        searchViewModel.getLastSearches().removeObservers(this)
        searchViewModel.getLastSearches().observe(this, Observer { lastSearch ->
            suggestions.clear()
            // Header row (type 11) followed by selectable search terms (type 10)
            if (lastSearch.isNotEmpty()) {
                suggestions.add(SuggestionItem(getString(R.string.search_plant_recent), getString(R.string.search_plant_recent), 11))
            }

            for (searchTerm in lastSearch) {
                suggestions.add(SuggestionItem(searchTerm.term, searchTerm.term, 10))
            }
            suggestionAdapter?.notifyDataSetChanged()
        })
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            performSearch(query)
        }
        // Returning true marks the submit as handled, so the SearchView takes no default action of
        // its own.
        return true
    }

    private fun performSearch(query: String) {

        context?.let { context ->
            val bundle = Bundle().apply {
                putString("search_term", query)
            }
            // The preference is read with a default of true, and the elvis operator also counts a
            // null result as enabled, so the event is logged unless the setting is explicitly
            // false.
            if ((PreferenceUtils.getBoolean(context, "ANALYTICS_ENABLED", true)
                    ?: true)) {
                FirebaseAnalytics.getInstance(context).logEvent("search_plant", bundle)
            }
        }

        searchView?.c()
        view?.let { backdropToggle()?.onClick(it) }

        // Each delivery replaces the shown results and sets the toolbar title to the formatted
        // query. showBookmarks is passed as false for search results.
        plantViewModel.searchPlants(query)?.observe(this, Observer { plants ->
            this.plants = plants

            context?.let { context ->

                showPlants(context, plants, false)

                toolbar()?.setTitle(getString(R.string.title_searchresult, query))
            }
        })

        // The term is saved on a later pass of the view's message queue rather than right away.
        // When there is no view, the term is not saved.
        view?.postDelayed({
            searchViewModel.addSearchTerm(query)
        }, 1)
    }

    /**
     * This override resets the toolbar to the searching title and re-applies the menu and the back
     * navigation. The invalidateOptionsMenu call rebuilds the menu, and searchExpandPending keeps
     * that rebuild from expanding the field again.
     */
    override fun m() {
        super.m()
        toolbar()?.setTitle(R.string.searching)
        setMenuRes(R.menu.menu_searchlist)
        activity?.invalidateOptionsMenu()

        toolbar()?.setNavigationIcon(R.drawable.img_back)
        toolbar()?.setNavigationOnClickListener { activity?.onBackPressed() }

        searchView?.c()
    }

    override fun n() {
        super.n()
    }

    override fun onClick(v: View?) {
        // The clicked view's tag decides the action: a PlantItem opens details, a SuggestionItem
        // may search, and any other tag is ignored.
        when (val tag = v?.tag) {
            is PlantItem -> {
                val intent = Intent(context, SecondLevelActivity::class.java)
                intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL")
                intent.putExtra("ARGS_PLANT_ID", tag.plant.id)
                startActivity(intent)
            }
            is SuggestionItem -> {
                // Only term rows (type 10) start a search. Header rows (type 11) do nothing when
                // tapped.
                when (tag.viewType) {
                    10 -> {
                        performSearch(tag.term)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both view models are scoped to this fragment and are assigned here, before any query
        // callback can use the lateinit fields.
        plantViewModel = ViewModelProviders.of(this).get(PlantViewModel::class.java)
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        setupToolbar(view, R.string.title_search)
        setHasOptionsMenu(true)

        // The view inflated above has not been returned yet at this point, so the lazy lookups
        // still see the fragment's view as null.
        backdropSearch?.visibility = View.VISIBLE
        toolbar()?.setTitle("")

        setMenuRes(R.menu.menu_searchlist)
        activity?.invalidateOptionsMenu()

        toolbar()?.setNavigationIcon(R.drawable.img_back)
        toolbar()?.setNavigationOnClickListener { activity?.onBackPressed() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        context?.let { context ->
            val searchTitles = searchRecycler?.apply {
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }

            suggestionAdapter = SuggestionAdapter(suggestions, this)
            searchTitles?.adapter = suggestionAdapter
            suggestionAdapter?.notifyDataSetChanged()

            val plantRecycler = plantsRecycler?.apply {
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }

            // Start and end use the same grid_medium inset and the top stays 0, while the bottom
            // gets the larger grid_xlarge padding.
            val startPadding = resources.getDimensionPixelSize(R.dimen.grid_medium)
            val endPadding = startPadding
            val bottomPadding = resources.getDimensionPixelSize(R.dimen.grid_xlarge)
            plantsRecycler?.setPadding(startPadding, 0, endPadding, bottomPadding)

            plantAdapter = PlantAdapter(plantItems, this, null, null)
            plantRecycler?.adapter = plantAdapter

            setupBackdrop(view, context.resources?.getDimensionPixelSize(R.dimen.grid_huge))

            // The backdrop toggle is clicked once the backdrop is set up, with the root view as
            // the argument.
            backdropToggle()?.onClick(view)

            ScreenLogger.log(context, SearchResultFragment::class.java.simpleName)

        }

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menuRes()?.let { inflater.inflate(it, menu) }

        val searchViewItem = menu.findItem(R.id.action_search)

        if (searchViewItem != null && searchViewItem.actionView != null) {
            searchView = searchViewItem.actionView as SearchView

            searchView?.run {
                queryHint = getString(R.string.searching)
                setOnQueryTextListener(this@SearchResultFragment)
                setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                this.setIconifiedByDefault(true)
                setIconified(true)
            }

            // Clearing the flag before expanding means later menu rebuilds, such as the one m()
            // triggers, keep the field as it is.
            if (searchExpandPending) {
                searchExpandPending = false
                searchViewItem.expandActionView()
            }

            // Removes the magnifier image from inside the SearchView.
            searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)?.setImageDrawable(null)
        }

        searchViewItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            // The query listener is attached again on expand because collapsing detaches it.
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                searchView?.run {
                    setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    setOnQueryTextListener(this@SearchResultFragment)
                    this@SearchResultFragment.view?.let { view -> backdropToggle()?.onClick(view) }
                }
                return true
            }

            // Collapsing toggles the backdrop, stops query callbacks and then navigates back, so
            // closing the field leaves the screen.
            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                view?.let { backdropToggle()?.onClick(it) }
                searchView?.setOnQueryTextListener(null)
                activity?.onBackPressed()
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, search included, is reported as handled by returning true.
        when (item?.itemId) {
            R.id.action_search -> {}
        }
        return true
    }

    private fun loadPlantSuggestions(foundPlants: List<Plant>) {
        // The header row and the clearing of the list happen only when at least one plant was
        // found.
        if (foundPlants?.isNotEmpty() == true) {
            suggestions.clear()
            suggestions.add(SuggestionItem(getString(R.string.search_plant_suggest), getString(R.string.search_plant_suggest), 11))
        }
        // Find names that match user input
        for (i in foundPlants.indices) {
            val name = foundPlants[i].name
            suggestions.add(SuggestionItem(name, name, 10))
            suggestionAdapter?.notifyDataSetChanged()
        }
    }

    private fun showPlants(context: Context, foundPlants: List<Plant>, showBookmarks: Boolean) {
        val filteredListSize: Int = foundPlants.size

        // The count is used both to pick the plural form and as its format argument, so 1 plant
        // chooses the singular text showing "1".
        frontLayerHeader?.text =
            context.resources?.getQuantityString(R.plurals.search_plants, filteredListSize, filteredListSize)

        plantItems.clear()

        // Each plant becomes one row built with the current bookmarks. For example, three found
        // plants give three rows, and the adapter is refreshed once after the loop.
        for (i in 0 until filteredListSize) {
            val plant: Plant = foundPlants[i]
            plantItems.add(
                PlantItem(
                    context, plant, plantViewModel.getBookmarks(),
                    PlantItemStyle.DEFAULT, 12, showBookmarks
                )
            )
        }

        plantAdapter?.notifyDataSetChanged()

        // No results hides the list and shows the empty screen instead. Any result does the
        // reverse.
        if (plantItems.isEmpty()) {
            plantsRecycler?.visibility = View.GONE
            emptyScreen?.visibility = View.VISIBLE
        } else {
            emptyScreen?.visibility = View.GONE
            plantsRecycler?.visibility = View.VISIBLE
        }
    }

    override fun a(savedInstanceState: Bundle?) {
        super.a(savedInstanceState)
        // The recent searches are loaded after the superclass call, so the list has content before
        // any text is typed.
        showRecentSearches()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
