/*
 * Runs a plant search screen: a SearchView in the toolbar feeds typed and submitted queries into
 * view-model lookups and into a two-page pager of child search fragments. Typed text of three or
 * more characters reruns searchPlants and findPlants, and an empty query goes back to the item
 * list of searchViewModel. Submitted text goes through search(), which logs analytics and hands
 * the query to each pager page. plantItems and packageItems are merged into displayedItems, the
 * list shown by the RecyclerView adapter, by refreshResults. The options menu is rebuilt from the
 * menu resource held in frontSizePx whenever invalidateOptionsMenu runs.
 */
package de.belvaro.ui.fragment.search

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.doOnLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.consent.GardenDataCallback
import app.consent.OverlayFragment
import app.plant2.PlantDetail
import app.plant.GrowErrorLogger
import app.plant.MyPlantsSearchFragment
import app.plant.PlantSearchFragment
import app.plant.SearchResultClickListener
import app.plant.SearchResultsObserver
import listeners.PackageSnapshotListener
import listeners.PlantQueryObserver
import adapter.PlantAdapter
import app.list.ListItem
import app.adapter.TodoPagerAdapter
import logging.AppLog
import app.ui.list.TaggedObserver
import app.result.ResultItem
import app.planner.AnalyticsHolder
import app.db.ActionRemovalTask
import tab.TabConfigurator
import app.viewmodel.PlantViewModel
import app.viewmodel.ItemViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import de.belvaro.R
import de.belvaro.ui.activity.SecondLevelActivity
import com.google.android.gms.tasks.TaskExecutors

/**
 * Acts as the click listener for result rows, since PlantAdapter receives this, and as the text
 * listener of the toolbar SearchView.
 */
class SearchResultFragment : OverlayFragment(), View.OnClickListener,
    SearchView.OnQueryTextListener {
    var searchView: SearchView? = null
    lateinit var plantViewModel: PlantViewModel
    lateinit var searchViewModel: ItemViewModel
    @JvmField var adapter: PlantAdapter? = null
    /**
     * The adapter is built over this exact list, so refreshResults changes it in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    @JvmField var displayedItems = ArrayList<ListItem>()
    /**
     * refreshResults puts these in order: plant entries first, then package entries.
     */
    @JvmField var plantItems = ArrayList<ListItem>()
    @JvmField var packageItems = ArrayList<ListItem>()
    /**
     * Holds the live query last observed so the next text change can remove its observers before
     * starting a new one.
     */
    private var plantQuery: LiveData<*>? = null
    private var packageQuery: LiveData<*>? = null
    /**
     * These lookups run against the fragment's current view each time they are read, so they find
     * nothing before onCreateView returns a view.
     */
    private val resultsList: RecyclerView?
        get() = view?.findViewById(R.id.results_list)
    private val emptyView: View?
        get() = view?.findViewById(R.id.empty_view)
    private val viewPager: ViewPager2?
        get() = view?.findViewById(R.id.pager)
    private val tabs: TabLayout?
        get() = view?.findViewById(R.id.tabs)
    /**
     * Lets only the first menu build expand the search field; later rebuilds, such as the one in
     * showHost, leave it collapsed.
     */
    var expandOnFirstShow = true
    companion object {
        const val defaultIndex = 0
    }
    /**
     * Returning true marks the submit as handled, so SearchView takes no default action; a null
     * query is ignored.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            search(it)
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        AppLog.log("onQueryTextChange: $newText")
        newText?.also {
            // Example: "ros" starts both lookups, "ro" or "r" does nothing and the previous
            // results stay, and "" falls to the branch below.
            if (it.length > 2) {
                // Both searches rerun on every change longer than two characters; the observers
                // of the previous query are removed first so only the latest query feeds results.
                plantQuery?.removeObservers(this)
                // The integer given to SearchResultsObserver differs per source: 2 here, 1 for
                // findPlants and 0 for the item list.
                plantQuery = plantViewModel.searchPlants(it)?.also { query -> query.observe(this, SearchResultsObserver(this, 2)) }
                packageQuery?.removeObservers(this)
                packageQuery = plantViewModel.findPlants(it)?.also { query -> query.observe(this, SearchResultsObserver(this, 1)) }
            } else if (it.isEmpty()) {
                observeSearchResults()
            }
        }
        // Returning false leaves SearchView to apply its own handling of the text change.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // frontSizePx holds a menu resource id, set to R.menu.empty in onCreateView and showHost,
        // so each rebuild inflates that menu.
        val currentMenuRes = frontSizePx
        currentMenuRes?.let {
            inflater.inflate(it, menu)
        }
        val searchItem = menu.findItem(R.id.action_search)
        searchItem?.let { item ->
            if (item.actionView != null) {
                searchView = item.actionView as SearchView
                searchView?.let { searchView ->
                    searchView.queryHint = getString(R.string.search_hint)
                    searchView.setOnQueryTextListener(this@SearchResultFragment)
                    // The same input type and listener are set again on every expand further down.
                    searchView.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    searchView.setIconifiedByDefault(true)
                    searchView.isIconified = true
                    if (expandOnFirstShow) {
                        expandOnFirstShow = false
                        item.expandActionView()
                    }
                    val searchBar: ImageView? = searchView.findViewById(
                        R.id.search_button
                    )
                    // Clears the image of the search button inside the SearchView, so the
                    // collapsed field shows no icon.
                    searchBar?.setImageDrawable(null)
                }
            }
        }
        searchItem?.setOnActionExpandListener(
            object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    searchView?.let { searchView ->
                        searchView.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        searchView.setOnQueryTextListener(this@SearchResultFragment)
                        view?.let {
                            revealer?.onClick(it)
                        }
                    }
                    return true
                }

                // Collapsing detaches the query listener first, so no further text reaches the
                // searches, then sends a back press to leave the screen.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    view?.let {
                        revealer?.onClick(it)
                    }
                    searchView?.setOnQueryTextListener(null)
                    activity?.onBackPressed()
                    return true
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models are scoped to this fragment; search() instead gives the child pages the
        // PlantViewModel scoped to the activity, which is a separate instance.
        plantViewModel = ViewModelProvider(this).get(PlantViewModel::class.java)
        searchViewModel = ViewModelProvider(this).get(
            ItemViewModel::class.java
        )
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        setupToolbar(view, R.string.results_short)
        setHasOptionsMenu(true)
        // The view has not been returned yet, so this read of emptyView finds no view and the
        // call does nothing.
        emptyView?.visibility = View.VISIBLE
        toolbar?.title = ""
        // Invalidating right after setting the resource makes the next onCreateOptionsMenu inflate
        // it.
        frontSizePx = R.menu.empty
        activity?.invalidateOptionsMenu()
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener(SearchResultClickListener(this, 1))
        return view
    }

    /**
     * Every menu item is reported as handled, so none reaches the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let { context ->
            resultsList?.let { list ->
                val layoutManager = LinearLayoutManager(activity,
                    RecyclerView.VERTICAL, false)
                list.layoutManager = layoutManager
            }
            // Passing this makes onClick below receive the row clicks.
            adapter = PlantAdapter(
                displayedItems,
                this
            )
            resultsList?.adapter = adapter
            adapter?.notifyDataSetChanged()
            viewPager?.let {
                val pageAdapter = TodoPagerAdapter(this)
                val plantListFragment = MyPlantsSearchFragment()
                val bundle = Bundle()
                plantListFragment.arguments = bundle
                pageAdapter.addFragment(plantListFragment)
                val searchFragment = PlantSearchFragment()
                val searchBundle = Bundle()
                searchFragment.arguments = searchBundle
                pageAdapter.addFragment(searchFragment)
                it.adapter = pageAdapter
                // With only two pages, a limit of 3 keeps both page fragments created, which
                // search() needs when it looks them up by index.
                it.offscreenPageLimit = 3
                tabs?.let { tabLayout ->
                    val tabConfigurationStrategy = TabConfigurator(this)
                    TabLayoutMediator(tabLayout, it, tabConfigurationStrategy).attach()
                }
            }

            setupFrontLayer(view, context.resources?.getDimensionPixelSize(R.dimen.card_front_layer_top_padding))

            // Runs once the view has been laid out, so revealer gets a view with its final size.
            view.doOnLayout { revealer?.onClick(it) }
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,
                "SearchResultFragment")
            // The preferences are loaded once into the shared AnalyticsHolder and reused by
            // search() afterwards.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
            }
            // Analytics stay enabled unless the user turned them off
            val analyticsEnabled = AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true)
            if (analyticsEnabled ?: true) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("show_screen", bundle)
            }
        }
    }

    override fun showHost() {
        super.showHost()
        toolbar?.setTitle(R.string.search_hint)
        frontSizePx = R.menu.empty
        activity?.invalidateOptionsMenu()
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener(SearchResultClickListener(this, 0))
        searchView?.clearFocus()
    }

    override fun hideHost() {
        super.hideHost()
    }

    override fun onClick(v: View?) {
        // A PlantDetail tag opens the plant detail screen; a ResultItem of type 10 or 41 runs its
        // text as a new search; any other tag or type is ignored.
        when (val tag = v?.tag) {
            is PlantDetail -> {
                val details = Intent(context,
                    SecondLevelActivity::class.java)
                details.putExtra("ARGS_VIEW_ID",
                    "ARGS_VIEW_PLANT_DETAIL")
                details.putExtra("ARGS_PLANT_ID", tag.plant.id)
                startActivity(details)
            }
            is ResultItem -> {
                when (tag.type) {
                    10, 41 -> {
                        search(tag.text)
                    }
                }
            }
        }
    }

    fun observeSearchResults() {
        searchViewModel.items.removeObservers(this)
        // Observes with the view lifecycle, so the observer stops when the view is destroyed.
        searchViewModel.items.observe(viewLifecycleOwner, SearchResultsObserver(this, 0))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, when viewLifecycleOwner is available for observeSearchResults.
        observeSearchResults()
    }

    fun getPager(): ViewPager2? {
        return viewPager
    }

    fun search(query: String) {
        context?.let { context ->
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM,
                query)
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
            }
            val analyticsEnabled = AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true)
            if (analyticsEnabled ?: true) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("search_plant", bundle)
            }
        }
        searchView?.clearFocus()
        view?.let {
            revealer?.onClick(it)
        }
        // Page 0 is expected to be MyPlantsSearchFragment and page 1 PlantSearchFragment; if a page is
        // missing or of another type that half of the search is skipped.
        val plantListFragment =
            (getPager()?.adapter as? TodoPagerAdapter)?.getFragment(0) as? MyPlantsSearchFragment
        plantListFragment?.let { fragment ->
            val activity = fragment.activity
            activity?.let { it ->
                val plantViewModel = ViewModelProvider(it).get(PlantViewModel::class.java)
                // The page gets the activity-scoped PlantViewModel, and the plant results reach it
                // through PlantQueryObserver.
                fragment.plantViewModel = plantViewModel
                plantViewModel.searchPlants(query)?.observe(fragment, PlantQueryObserver(fragment, it, query))
            }
        }

        val packageListFragment =
            (getPager()?.adapter as? TodoPagerAdapter)?.getFragment(1) as? PlantSearchFragment
        packageListFragment?.let { fragment ->
            fragment.searchQuery = query
            fragment.context?.let {
                // The whole plant_packages collection is fetched only when the page says its local
                // data needs syncing; otherwise the observers below use what the view model
                // already holds.
                if (fragment.shouldSyncDatabase(it)) {
                    val task = FirebaseFirestore.getInstance()
                        .collection("plant_packages").get()
                    // Both callbacks run on the main thread, so the listeners may touch the page's
                    // views.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, PackageSnapshotListener(fragment))
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, GrowErrorLogger.INSTANCE)
                }
            }
            val activity = fragment.activity
            activity?.let { it ->
                val plantViewModel = ViewModelProvider(it).get(PlantViewModel::class.java)
                fragment.plantViewModel = plantViewModel
                fragment.plantViewModel.plantPackages.observe(fragment.viewLifecycleOwner, TaggedObserver(fragment))
                // favouritePlants holds the plants of the plant database (firebase = 1).
                fragment.plantViewModel.favouritePlants.observe(fragment.viewLifecycleOwner, GardenDataCallback(fragment, it))
            }
        }

        toolbar?.setTitle(query)
        if (query.length > 2) {
            // For queries of three or more characters, ActionRemovalTask is posted to run after a
            // one millisecond delay, once the current message finishes.
            view?.postDelayed(ActionRemovalTask(this, query), 1)
        }
    }

    fun refreshResults() {
        // Example: 2 plant items and 3 package items give 5 rows, with the plants at positions 0
        // and 1.
        displayedItems.clear()
        displayedItems.addAll(plantItems)
        displayedItems.addAll(packageItems)
        adapter?.notifyDataSetChanged()
    }
}
