/*
 * Runs the garden home screen: a collapsing app bar with an image gallery header sits above a
 * RecyclerView of cards, all held in the shared `cards` list. onCreate obtains the view models,
 * and onCreateView inflates the layout, finds the views and registers with billing. onViewCreated
 * then wires the offset listener, the adapter and the LiveData observers, which are
 * MyGardenObserver instances told apart by a number and which work through addCard,
 * removePatchCards, prepareHeader and refreshHeader. Clicks are dispatched on the clicked view's
 * tag. canExpand and firstExpand are shared between onOffsetChanged and refreshHeader to decide
 * whether new header data may expand the bar.
 */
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
import billing.AdFreeController
import app.list.ListItem
import app.adapter.PatchListAdapter
import links.LinkCard
import gallery.GalleryPager
import teaser.TeaserItem
import app.consent.PaddingLayoutListener
import app.consent.MyGardenObserver
import app.consent.AdSetupTask
import app.consent.OverlayFragment
import app.planner.AnalyticsHolder
import app.planner.ActionClickListener
import app.backup.ItemToggleListener
import logging.AppLog
import app.plant2.PatchListItem
import app.plant2.PatchItem
import app.viewmodel.ActionViewModel
import app.viewmodel.BillingViewModel
import app.viewmodel.FeedViewModel
import app.viewmodel.GardenViewModel
import app.viewmodel.PatchViewModel
import app.viewmodel.PlantViewModel
import com.google.android.gms.ads.AdView
import kotlin.math.abs

class MyGardenFragment : OverlayFragment(),
    View.OnClickListener, ConfirmDialogListener,
    AppBarLayout.OnOffsetChangedListener, AdFreeController {

    /**
     * Set in onCreate; these three are scoped to this fragment.
     */
    lateinit var gardenViewModel: GardenViewModel
    lateinit var plantsViewModel: PlantViewModel
    lateinit var patchViewModel: PatchViewModel
    /**
     * Set in onCreate only when an activity is attached; otherwise the first read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionViewModel: ActionViewModel
    lateinit var feedViewModel: FeedViewModel
    lateinit var billingViewModel: BillingViewModel
    /**
     * Null until onViewCreated, so notify calls made through ?. before then are skipped.
     */
    @JvmField var adapter: PatchListAdapter? = null
    @JvmField var recyclerView: RecyclerView? = null
    var hostView: View? = null
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    @JvmField var imageGallery: ImageGallery? = null

    /**
     * One instance for the fragment's whole life; onDestroyView removes this same object from
     * adView, so any code that adds a listener must add this field.
     */
    @JvmField val adLayoutListener: View.OnLayoutChangeListener = PaddingLayoutListener(this)
    @JvmField var adView: AdView? = null
    @JvmField var adContainerView: FrameLayout? = null
    @JvmField var plantsCard: ListItem? = null
    @JvmField var actionsCard: ListItem? = null
    @JvmField var gardenHeader: GalleryPager? = null
    @JvmField var tipsCard: ListItem? = null
    @JvmField var patchesCard: ListItem? = null
    @JvmField var plantCount: Int = 0
    @JvmField var patchCount: Int = 0
    @JvmField var adInitialized: Boolean = false
    /**
     * The list the adapter displays, shared by reference; whoever changes it must notify the
     * adapter.
     */
    @JvmField val cards = ArrayList<ListItem>()
    /**
     * Kept as a field so that onStart can register the same instance again on every start.
     */
    private val gardensObserver = MyGardenObserver(this, 0)
    /**
     * Set to false by onOffsetChanged when the bar is fully collapsed, and by refreshHeader when
     * there is no header data; firstExpand stays true until refreshHeader first expands the bar.
     */
    var canExpand: Boolean = true
    var firstExpand: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_garden, container, false)
        // homeUpHidden is true only while setupToolbar runs and is reset to null right after it.
        homeUpHidden = true
        setupToolbar(view, R.string.title_garden)

        // After setupToolbar, the title, navigation icon and navigation listener are cleared and a
        // logo is shown, so the toolbar offers no up navigation.
        toolbar?.title = ""
        homeUpHidden = null
        toolbar?.navigationIcon = null
        toolbar?.setNavigationOnClickListener(null)
        toolbar?.setLogo(R.drawable.document_header)

        // The unchecked cast requires the host to be an AppCompatActivity; a null activity here
        // throws.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.supportActionBar?.setDisplayShowCustomEnabled(true)
        appCompatActivity.supportActionBar?.setCustomView(R.layout.toolbar_custom_view)

        // Clears the touch listener on the RecyclerView of a previous view before the field is
        // replaced; on the first creation the field is null and nothing happens.
        recyclerView?.setOnTouchListener(null)
        recyclerView = view.findViewById(R.id.patchListRecycler)
        hostView = view.findViewById(R.id.dialogHost)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar)
        imageGallery = view.findViewById(R.id.imageGallery)

        // init billing
        if (activity != null) {
            // Requires onCreate to have set billingViewModel; registers this fragment as the
            // AdFreeController.
            billingViewModel.addListener(this)
        }

        // set the collapsing toolbar height before it is drawn
        collapsingToolbar?.run {
            // OneShotPreDrawListener runs the adjuster once, just before the first draw, and then
            // removes itself, so the closed height applies before anything is shown.
            OneShotPreDrawListener.add(this, ToolbarHeightAdjuster(this, this@MyGardenFragment))
        }

        // google analytics
        context?.also { ctx ->
            val params = Bundle()
            params.putString("screen_name", "MyGardenFragment")
            // The shared preferences are filled in lazily; the same null check is repeated before
            // each use in this class.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
            }
            // Logging is on by default: a missing key or null preferences both log the event.
            if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
                FirebaseAnalytics.getInstance(ctx).logEvent("show_screen", params)
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Detaches the ad listener and drops every pending callback and message on the gallery's
        // slideHandler, so none of them run after the view is gone.
        adView?.removeOnLayoutChangeListener(adLayoutListener)
        imageGallery?.run {
            slideHandler?.removeCallbacksAndMessages(null)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posted on the fragment's view 500 ms after each resume; nothing is posted when the view
        // is null.
        view?.postDelayed(AdSetupTask(this, 0), 500L)
    }

    override fun refreshBilling() {
        billingViewModel.queryPurchases()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart; the observer of the previous start is removed first, and being the
        // same one it drops the garden data observer it added.
        gardenViewModel.gardens.removeObservers(viewLifecycleOwner)
        gardenViewModel.gardens.observe(viewLifecycleOwner, gardensObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicks on the dialog host go to an ItemToggleListener bound to this fragment.
        hostView?.setOnClickListener(ItemToggleListener(this))
        // Starts collapsed; the refreshHeader call below expands the bar only if there is header
        // data.
        appBarLayout?.setExpanded(false)
        refreshHeader()

        // listen for expansion
        appBarLayout?.run {
            // Removing before adding keeps a single registration when the view is created again.
            removeOnOffsetChangedListener(this@MyGardenFragment)
            addOnOffsetChangedListener(this@MyGardenFragment)
        }

        // garden items
        recyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            // The adapter shares cards directly, so every change to cards must be followed
            // by a notify call.
            this@MyGardenFragment.adapter = PatchListAdapter(cards, this@MyGardenFragment, billingViewModel)
            // Inside run, `adapter` means the RecyclerView's property, so the fragment's field is
            // set first and then attached.
            adapter = this@MyGardenFragment.adapter
            this@MyGardenFragment.context?.let { setBackgroundColor(ContextCompat.getColor(it, R.color.background_lightgrey)) }
        }

        // plants
        plantsViewModel.plants.observe(viewLifecycleOwner, MyGardenObserver(this, 1))

        // actions
        actionViewModel.actions.observe(viewLifecycleOwner, MyGardenObserver(this, 2))

        // tips
        var showTips = true
        // Tips are shown unless the stored flag is explicitly false.
        context?.run {
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
            }
            AnalyticsHolder.preferences?.getBoolean("GARDENTIPS_ENABLED", true)?.let { showTips = it }
        }
        if (showTips) {
            feedViewModel.tips.observe(viewLifecycleOwner, MyGardenObserver(this, 3))
        } else {
            // Only drops the card from the list; the adapter is not notified here.
            cards.remove(tipsCard)
            tipsCard = null
        }

        // feed
        feedViewModel.teasers.observe(viewLifecycleOwner, MyGardenObserver(this, 4))

        // load feed
        context?.let { ctx ->
            feedViewModel.run {
                // Results reach the screen through the teasers and tips observers; loadTips runs
                // even when tips are off, and then nothing observes its result.
                loadTeasers(ctx)
                loadTips(ctx)
            }
        }
    }

    // card and action clicks
    override fun onClick(view: View?) {
        // A teaser tag is checked first; the secondary button hides the teaser, and any other
        // button opens it only for PLANT_PACKAGE teasers.
        if (view?.tag is TeaserItem) {
            val teaser = view.tag as TeaserItem

            if (view.id == R.id.button_secondary) {
                // The stored set is copied into a new list and a new set is written back; toSet
                // removes duplicates, so stored {"a","b"} plus "a" stays {"a","b"}.
                val hiddenList = ArrayList<String>()

                // add to hidden preferences
                context?.let { ctx ->
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    }
                    AnalyticsHolder.preferences?.getStringSet("PREF_HIDDEN_TEASER", null)?.run {
                        hiddenList.addAll(this)
                    }
                    // With a null teaserId nothing is added, but the set is still written back.
                    teaser.teaserId?.let { hiddenList.add(it) }
                    var orderedSet = hiddenList.toSet()
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                    }
                    AnalyticsHolder.preferences?.edit()?.putStringSet("PREF_HIDDEN_TEASER", orderedSet)?.apply()
                }

                // update card list
                val index = cards.indexOf(teaser)
                // Skipped when the teaser is no longer in cards, where indexOf returns -1.
                if (index != -1) {
                    // Removing and notifying at the same index keeps the adapter in step with
                    // cards.
                    cards.removeAt(index)
                    adapter?.notifyItemRemoved(index)
                }

                // analytics
                context?.also { ctx ->
                    val params: Bundle? = null
                    // With a null bundle the event is logged without parameters; a teaser named
                    // "spring" logs "teaser_hide_spring".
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
                    // The package id is passed along with the view id that selects the package
                    // screen.
                    val intent = Intent(ctx, DatabaseActivity::class.java)
                    intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED").putExtra("ARGS_PACKAGE_ID", packageId)
                    ctx.startActivity(intent)
                }
            }
        } else if (view?.tag == "ACTION_ADD_PATCH") {
            // Starts the patch add screen.
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD")
            startActivity(intent)
        } else if (view?.tag is PatchItem) {
            // Opens the detail screen for the tapped patch, passing its id.
            val patchItem = view.tag as PatchItem
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL")
            intent.putExtra("ARGS_PATCH_ID", patchItem.patch.id)
            startActivity(intent)
        } else if (view?.tag == "ACTION_ADD_PLANT_CHOOSE") {
            // The positive button picks an owned plant and the negative button picks one from the
            // database. The result comes back through onActionConfirmed or onActionCancelled.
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
            // The parameter shadows the fragment's view, so this.view (the fragment root) is used
            // to find the NavController.
            this.view?.let { Navigation.findNavController(it).navigate(R.id.action_show_plants) }
        } else if (view?.tag == "ACTION_SHOW_PATCHES") {
            this.view?.let { Navigation.findNavController(it).navigate(R.id.action_show_beds) }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        var expanded = true
        // verticalOffset is 0 when fully expanded and negative while collapsing; with
        // totalScrollRange 400, an offset of -400 counts as collapsed (gallery inactive, canExpand
        // false) and -120 still counts as expanded.
        if (abs(verticalOffset) >= appBarLayout!!.totalScrollRange) {
            imageGallery?.setActive(false)
            expanded = false
        } else {
            imageGallery?.setActive(true)
        }
        canExpand = expanded
    }

    /**
     * Reached from the negative button of the add-plant dialog: opens the plant package list in
     * DatabaseActivity; id is not used.
     */
    override fun onActionCancelled(action: String, id: Long) {
        if (action == "ACTION_ADD_PLANT_CHOOSE") {
            val intent = Intent(context, DatabaseActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGES")
            startActivity(intent)
        }
    }

    /**
     * Reached from the positive button of the add-plant dialog: opens an empty plant edit screen.
     */
    override fun onActionConfirmed(action: String, id: Long) {
        if (action == "ACTION_ADD_PLANT_CHOOSE") {
            val intent = Intent(context, SecondLevelActivity::class.java)
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_EDIT")
            startActivity(intent)
        }
    }

    override fun onResult(purchased: Boolean) {
        AppLog.d("onPurchaseAdFree")
        // A purchase only logs; when there is no purchase, AdSetupTask(this, 1) runs on the UI
        // thread.
        if (purchased == false) {
            activity?.runOnUiThread(AdSetupTask(this, 1))
        }
    }

    /**
     * Drops the patch cards and the no-patches card so fresh data can be added again. It does
     * not notify the adapter; the caller must do that.
     */
    fun removePatchCards() {
        // An explicit iterator lets cards be removed while looping without a
        // ConcurrentModificationException.
        var iterator = cards.iterator()
        while (iterator.hasNext()) {
            val card = iterator.next()
            if (card is PatchItem ||
                card is PatchListItem
            ||  card is LinkCard && card.title == getString(R.string.card_no_patches_headline)) {
                iterator.remove()
            }
        }
    }

    /**
     * There are three outcomes: with no gardenHeader, or with no imageGallery, the bar collapses
     * and nested scrolling is turned off; when the garden, plant and patch data are all null or
     * empty, the gallery is also set inactive and canExpand is cleared; otherwise the gallery gets
     * the data. For example, the first refresh with data expands the bar, but after the user
     * collapses it, onOffsetChanged sets canExpand to false and the next refresh keeps it
     * collapsed.
     */
    fun refreshHeader() {
        val data = gardenHeader
        var handled = false
        if (data != null) {
            if (data.gardenData.isNullOrEmpty() && data.plantData.isNullOrEmpty() && data.patchData.isNullOrEmpty()) {
                // nothing to show in the header
                appBarLayout?.setExpanded(false)
                // With nested scrolling off, scrolling the list no longer drives the app bar.
                recyclerView?.isNestedScrollingEnabled = false
                imageGallery?.setActive(false)
                canExpand = false
                handled = true
            } else {
                // Once the user has collapsed the header, new data does not expand it again,
                // except on the very first expansion. Until the app bar reports its offset, a
                // further refresh keeps that first expansion.
                if (!canExpand && !firstExpand)
                    appBarLayout?.setExpanded(false)
                else {
                    firstExpand = false
                    canExpand = true
                    appBarLayout?.setExpanded(true)
                }
                recyclerView?.isNestedScrollingEnabled = true
                imageGallery?.setData(data)
                imageGallery?.let {
                    it.setActive(true)
                    handled = true
                }
            }
        }
        // Covers a null gardenHeader and a null imageGallery, both of which leave handled false.
        if (!handled) {
            appBarLayout?.setExpanded(false)
            recyclerView?.isNestedScrollingEnabled = false
        }
    }

    /**
     * An equal card already present is replaced in place, keeping its position; for example,
     * [A,B,C] with B' equal to B gives [A,B',C]. New cards are appended. A null card changes
     * nothing, but the adapter is still fully refreshed.
     */
    fun addCard(card: ListItem?) {
        var index = cards.indexOf(card)
        if (card != null) {
            if (index == -1) {
                cards.add(card)
            } else {
                cards.removeAt(index)
                cards.add(index, card)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun prepareHeader() {
        // Gives the header an empty GalleryPager only when none is set, so existing header data is
        // never overwritten.
        if (gardenHeader == null) {
            val card = GalleryPager()
            gardenHeader = card
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewmodels
        plantsViewModel = ViewModelProvider(this).get(PlantViewModel::class.java)
        gardenViewModel = ViewModelProvider(this).get(GardenViewModel::class.java)
        patchViewModel = ViewModelProvider(this).get(PatchViewModel::class.java)
        activity?.let { fragmentActivity ->
            feedViewModel = ViewModelProvider(fragmentActivity).get(FeedViewModel::class.java)
            actionViewModel = ViewModelProvider(fragmentActivity).get(ActionViewModel::class.java)
            billingViewModel = ViewModelProvider(fragmentActivity).get(BillingViewModel::class.java)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
        const val DEFAULT_ID = 0
    }
}
