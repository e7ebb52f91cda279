package de.belvaro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import de.belvaro.R
import de.belvaro.ui.activity.DatabaseActivity
import de.belvaro.ui.activity.SecondLevelActivity
import de.belvaro.ui.shared.ImageGallery
import app.dialog.ConfirmDialogListener
import callbacks.LayerListener
import app.list.ListItem
import app.adapter.PatchListAdapter
import feed.LinkCard
import feed.LinkItem
import feed.TeaserVM
import fragments.MyGardenLayoutListener
import fragments.MyGardenObserver
import fragments.MyGardenRunnable
import app.consent.OverlayFragment
import app.planner.AnalyticsHolder
import app.planner.ActionClickListener
import listeners.ShowHostClick
import logging.Logger
import app.plant2.PatchListItem
import models.PatchVM
import viewmodel.ActionsViewModel
import viewmodel.BillingViewModel
import app.viewmodel.FeedViewModel
import app.viewmodel.GardenViewModel
import app.viewmodel.PatchViewModel
import viewmodel.PlantViewModel
import kotlin.math.abs

/**
 * Fragment showing the garden overview: a collapsing header with an image gallery above a list of
 * cards (patches, plants, feed teasers, tips). It is the click, app bar offset, confirm dialog and
 * billing listener for its own views.
 */
class MyGardenFragment : OverlayFragment(),
    View.OnClickListener, ConfirmDialogListener,
    AppBarLayout.OnOffsetChangedListener, LayerListener {

    /**
     * The lateinit view models are assigned in onCreate. The activity-scoped ones are only
     * assigned when activity is non-null, and later access throws if they were skipped.
     */
    lateinit var gardenViewModel: GardenViewModel
    lateinit var plantsViewModel: PlantViewModel
    lateinit var patchViewModel: PatchViewModel
    lateinit var actionViewModel: ActionsViewModel
    lateinit var feedViewModel: FeedViewModel
    lateinit var billingViewModel: BillingViewModel
    var adapter: PatchListAdapter? = null
    var recyclerView: RecyclerView? = null
    var hostView: View? = null
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var imageGallery: ImageGallery? = null

    val layoutListener: View.OnLayoutChangeListener = MyGardenLayoutListener(this)
    var dialogHost: g4.i_2? = null
    var frameLayout: FrameLayout? = null
    var primaryCard: ListItem? = null
    var secondaryCard: ListItem? = null
    var headerData: LinkItem? = null
    var auxiliaryCard: ListItem? = null
    var optionalCard: ListItem? = null
    var cardCount: Int = 0
    var cardIndex: Int = 0
    var expandedFlag: Boolean = false
    val cardList = ArrayList<ListItem>()
    /**
     * Cleared once the app bar has collapsed fully. updateHeader then keeps the header collapsed
     * instead of expanding it again.
     */
    var canExpand: Boolean = true
    /**
     * Lets the first header with content expand the app bar even if canExpand has already been
     * cleared.
     */
    var firstExpand: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_garden, container, false)
        toolbarHidden = true
        setupToolbar(view, R.string.title_garden)

        toolbar?.title = ""
        homeUpHidden = null
        toolbar?.navigationIcon = null
        toolbar?.setNavigationOnClickListener(null)
        toolbar?.setLogo(R.drawable.document_header)

        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.supportActionBar?.setDisplayShowCustomEnabled(true)
        appCompatActivity.supportActionBar?.setCustomView(R.layout.toolbar_custom_view)

        // This runs against the recycler from any previous view, before the field is replaced by
        // the newly inflated one.
        recyclerView?.setOnTouchListener(null)
        recyclerView = view.findViewById(R.id.patchListRecycler)
        hostView = view.findViewById(R.id.dialogHost)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        collapsingToolbar = view.findViewById(R.id.toolbar)
        imageGallery = view.findViewById(R.id.imageGallery)

        // init billing
        if (activity != null) {
            // Requires billingViewModel, which onCreate sets only when the activity existed at
            // that time.
            billingViewModel.addListener(this)
        }

        // set the collapsing toolbar height before it is drawn
        collapsingToolbar?.run {
            // Runs once, just before the first draw, so the toolbar never shows a frame at its
            // inflated height.
            OneShotPreDrawListener.add(this, ToolbarHeightAdjuster(this, this@MyGardenFragment))
        }

        // google analytics
        context?.also { ctx ->
            val params = Bundle()
            params.putString("screen_name", "MyGardenFragment")
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
            }
            // Analytics is on unless the user turned it off. A missing preference or missing
            // preferences object counts as enabled.
            if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
                FirebaseAnalytics.getInstance(ctx).logEvent("show_screen", params)
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Detaches the listener before the view goes away so it does not keep a reference to this
        // fragment.
        dialogHost?.removeOnLayoutChangeListener(layoutListener)
        imageGallery?.run {
            // Clears pending gallery slide callbacks so none run against a destroyed view.
            slideHandler?.removeCallbacksAndMessages(null)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view, so it is dropped if the view is detached before the 500 ms delay
        // ends.
        view?.postDelayed(MyGardenRunnable(this, 0), 500L)
    }

    override fun onBillingConnected() {
        billingViewModel.queryPurchases()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, so each stop/start cycle adds another observer to the same view
        // lifecycle.
        gardenViewModel.garden.observe(viewLifecycleOwner, MyGardenObserver(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hostView?.setOnClickListener(ShowHostClick(this))
        // Starts collapsed. updateHeader expands it only when there is header content.
        appBarLayout?.setExpanded(false)
        updateHeader()

        // listen for expansion
        appBarLayout?.run {
            // Removing before adding keeps a single registration if the view is created again.
            removeOnOffsetChangedListener(this@MyGardenFragment)
            addOnOffsetChangedListener(this@MyGardenFragment)
        }

        // garden items
        recyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            // The adapter shares cardList directly, so every change to cardList must be followed
            // by a notify call.
            this@MyGardenFragment.adapter = PatchListAdapter(cardList, this@MyGardenFragment, billingViewModel)
            adapter = this@MyGardenFragment.adapter
            this@MyGardenFragment.context?.let { setBackgroundColor(ContextCompat.getColor(it, R.color.background_lightgrey)) }
        }

        // plants
        plantsViewModel.plants.observe(viewLifecycleOwner, MyGardenObserver(this, 1))

        // actions
        actionViewModel.actions.observe(viewLifecycleOwner, MyGardenObserver(this, 2))

        // tips
        var showTips = true
        context?.run {
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
            }
            // Tips are shown unless the user disabled them. No context or no preference leaves the
            // default true.
            AnalyticsHolder.preferences?.getBoolean("GARDENTIPS_ENABLED", true)?.let { showTips = it }
        }
        if (showTips) {
            // When tips are disabled, the tips LiveData is never observed, although loadTips below
            // still runs.
            feedViewModel.tips.observe(viewLifecycleOwner, MyGardenObserver(this, 3))
        }

        // feed
        feedViewModel.teasers.observe(viewLifecycleOwner, MyGardenObserver(this, 4))

        // load feed
        context?.let { ctx ->
            feedViewModel.run {
                loadTeasers(ctx)
                loadTips(ctx)
            }
        }
    }

    // card and action clicks
    override fun onClick(view: View?) {
        if (view?.tag is TeaserVM) {
            val teaser = view.tag as TeaserVM

            if (view.id == R.id.buttonDismiss) {
                val hiddenList = ArrayList<String>()

                // add to hidden preferences
                context?.let { ctx ->
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    }
                    // Merges the new id with those already hidden. toSet removes duplicates, so
                    // dismissing the same teaser twice stores it once.
                    AnalyticsHolder.preferences?.getStringSet("PREF_HIDDEN_TEASER", null)?.run {
                        hiddenList.addAll(this)
                    }
                    teaser.id?.let { hiddenList.add(it) }
                    var orderedSet = hiddenList.toSet()
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    }
                    AnalyticsHolder.preferences?.edit()?.putStringSet("PREF_HIDDEN_TEASER", orderedSet)?.apply()
                }

                // update card list
                val index = cardList.indexOf(teaser)
                // Assumes the teaser is still in cardList. If it is missing, indexOf returns -1
                // and removeAt throws.
                cardList.removeAt(index)
                adapter?.notifyItemRemoved(index)

                // analytics
                context?.also { ctx ->
                    val params: Bundle? = null
                    val eventName = "teaser_hide_${teaser.name}"
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    }
                    if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
                        FirebaseAnalytics.getInstance(ctx).logEvent(eventName, params)
                    }
                }
            } else if (teaser.type == "PLANT_PACKAGE") {
                context?.also { ctx ->
                    // analytics
                    val params: Bundle? = null
                    val eventName = "teaser_click_${teaser.name}"
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    }
                    if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
                        FirebaseAnalytics.getInstance(ctx).logEvent(eventName, params)
                    }

                    // show database
                    val packageId = teaser.packageId
                    val intent = Intent(ctx, DatabaseActivity::class.java)
                    // The package id goes along so the database screen opens on the selected plant
                    // package.
                    intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED").putExtra("ARGS_PACKAGE_ID", packageId)
                    ctx.startActivity(intent)
                }
            }
        } else if (view?.tag == "ACTION_ADD_PATCH") {
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD")
            startActivity(intent)
        } else if (view?.tag is PatchVM) {
            val patchItem = view.tag as PatchVM
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL")
            intent.putExtra("ARGS_PATCH_ID", patchItem.id)
            startActivity(intent)
        } else if (view?.tag == "ACTION_ADD_PLANT_CHOOSE") {
            // The positive button picks an owned plant and the negative button picks one from the
            // database. The result comes back through onActionSelected or onActionDone.
            activity?.let {
                AlertDialog.Builder(it, R.style.AlertDialogTheme)
                    .setTitle(it.getString(R.string.add_plant))
                    .setMessage(it.getString(R.string.question_plant_add_type))
                    .setPositiveButton(it.getString(R.string.add_plant_owned), ActionClickListener(this, "ACTION_ADD_PLANT_CHOOSE", 0L, 0))
                    .setNegativeButton(it.getString(R.string.add_plant_database), ActionClickListener(this, "ACTION_ADD_PLANT_CHOOSE", 0L, 1))
                    .create().show()
            }
        } else if (view?.tag == "ACTION_ADD_PLANT") {
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_EDIT")
            startActivity(intent)
        } else if (view?.tag == "ACTION_ADD_EXTERNAL_PLANT") {
            val intent = Intent(context, DatabaseActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGES")
            startActivity(intent)
        } else if (view?.tag == "ACTION_SHOW_PLANTS") {
            this.view?.let { Navigation.findNavController(it).navigate(R.id.action_show_plants) }
        } else if (view?.tag == "ACTION_SHOW_PATCHES") {
            this.view?.let { Navigation.findNavController(it).navigate(R.id.action_show_beds) }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        var expanded = true
        // The header counts as collapsed once the offset reaches the full scroll range. The
        // gallery pauses there and resumes when any part shows again.
        if (abs(verticalOffset) >= appBarLayout!!.totalScrollRange) {
            imageGallery?.setActive(false)
            expanded = false
        } else {
            imageGallery?.setActive(true)
        }
        canExpand = expanded
    }

    /**
     * Database branch of the add-plant choice: opens the plant package list.
     */
    override fun onActionCancelled(action: String, id: Long) {
        if (action == "ACTION_ADD_PLANT_CHOOSE") {
            val intent = Intent(context, DatabaseActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGES")
            startActivity(intent)
        }
    }

    /**
     * Owned-plant branch of the add-plant choice: opens the empty plant editor.
     */
    override fun onActionConfirmed(action: String, id: Long) {
        if (action == "ACTION_ADD_PLANT_CHOOSE") {
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_EDIT")
            startActivity(intent)
        }
    }

    override fun onPurchaseAdFree(purchased: Boolean) {
        Logger.debug("onPurchaseAdFree")
        // Only the not-purchased result posts work, and it runs on the UI thread because billing
        // callbacks may arrive elsewhere.
        if (purchased == false) {
            activity?.runOnUiThread(MyGardenRunnable(this, 1))
        }
    }

    /**
     * Drops the patch cards and the add-plant hint card so fresh data can be added again. It does
     * not notify the adapter; the caller must do that.
     */
    fun removeTransientCards() {
        var iterator = cardList.iterator()
        while (iterator.hasNext()) {
            val card = iterator.next()
            if (card is PatchVM ||
                card is PatchListItem
            ||  card is LinkCard && card.title == getString(R.string.hint_add_plant)) {
                iterator.remove()
            }
        }
    }

    /**
     * Shows the header only if the data has images, plants or patches. Otherwise the app bar
     * collapses and nested scrolling is disabled so the list cannot pull it open.
     */
    fun updateHeader() {
        val data = headerData
        var handled = false
        if (data != null) {
            if (data.images.isNullOrEmpty() && data.plants.isNullOrEmpty() && data.patches.isNullOrEmpty()) {
                // nothing to show in the header
                appBarLayout?.setExpanded(false)
                recyclerView?.isNestedScrollingEnabled = false
                imageGallery?.setActive(false)
                canExpand = false
                handled = true
            } else {
                // Once the user has collapsed the header, new data does not expand it again,
                // except on the very first expansion.
                if (!canExpand && !firstExpand)
                    appBarLayout?.setExpanded(false)
                else {
                    firstExpand = false
                    appBarLayout?.setExpanded(true)
                }
                recyclerView?.isNestedScrollingEnabled = true
                imageGallery?.setData(data)
                // Counts as handled only when a gallery exists. With no gallery, the fallback
                // below collapses the header.
                imageGallery?.let {
                    it.setActive(true)
                    handled = true
                }
            }
        }
        // Covers null data and a missing gallery: the header stays collapsed.
        if (!handled) {
            appBarLayout?.setExpanded(false)
            recyclerView?.isNestedScrollingEnabled = false
        }
    }

    /**
     * Inserts or replaces by equality. A card equal to one already in the list replaces it at the
     * same position, so the order stays stable. A null card only triggers a refresh.
     */
    fun addCard(card: ListItem?) {
        var index = cardList.indexOf(card)
        if (card != null) {
            if (index == -1) {
                cardList.add(card)
            } else {
                cardList.removeAt(index)
                cardList.add(index, card)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun showPlantHint() {
        // Gives the header an empty LinkItem only when none is set, so existing header data is
        // never overwritten.
        if (headerData == null) {
            val card = LinkItem()
            headerData = card
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewmodels
        plantsViewModel = ViewModelProvider(this).get(PlantViewModel::class.java)
        gardenViewModel = ViewModelProvider(this).get(GardenViewModel::class.java)
        patchViewModel = ViewModelProvider(this).get(PatchViewModel::class.java)
        // Feed, action and billing state live at activity scope, so other fragments of the same
        // activity share them.
        activity?.let { fragmentActivity ->
            feedViewModel = ViewModelProvider(fragmentActivity).get(FeedViewModel::class.java)
            actionViewModel = ViewModelProvider(fragmentActivity).get(ActionsViewModel::class.java)
            billingViewModel = ViewModelProvider(fragmentActivity).get(BillingViewModel::class.java)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
