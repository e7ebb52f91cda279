/*
 * Shows one patch in an overlay front layer: its data, its plants and a horizontal, paged photo
 * strip, with the toolbar and menu switching as the front layer expands or collapses. The patch id
 * comes from selectedPatchId of the activity-scoped PatchViewModel. onViewCreated observes the
 * patch and its plants against the view lifecycle. Tapping an image gathers every image item into
 * an intent for ImageGalleryActivity. The delete entry goes through a confirm dialog, and its
 * onActionConfirmed callback deletes the patch and then triggers back. patchViewModel must be set
 * in onCreate before onViewCreated reads it.
 */
package de.belvaro.ui.fragment.patch

import app.list.ListItem
import adapter.PlantAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import app.consent.DataObserver
import app.consent.OverlayFragment
import app.action.data.PatchDao
import de.belvaro.R
import app.plant2.ImageItem as DetailImageVM
import app.plant2.ItemData
import de.belvaro.ui.activity.ImageGalleryActivity
import de.belvaro.ui.activity.SecondLevelActivity
import app.entity.PatchEntity
import app.entity.PlantEntity
import home.HomeNavFragment
import app.ui.list.PagingSnapHelper
import app.ui.list.TaggedObserver
import app.dialog.ConfirmDialogListener
import app.planner.AnalyticsHolder
import app.planner.DialogFactory
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import androidx.preference.PreferenceManager
import app.viewmodel.PatchViewModel
import java.util.ArrayList

class PatchDetailFragment :
    OverlayFragment(),
    View.OnClickListener,
    ConfirmDialogListener {

    /**
     * Stays -1 until onViewCreated takes the selected id from the view model. The delete dialog is
     * created with this value.
     */
    @JvmField var patchId: Long = -1
    lateinit var patchViewModel: PatchViewModel
    @JvmField var patch: PatchEntity? = null
    /**
     * Handed to PlantAdapter in onViewCreated and scanned by onClick to build the gallery list.
     */
    @JvmField var photoList = ArrayList<ListItem>()
    @JvmField var note = ""
    @JvmField var items: List<PlantEntity>? = null
    @JvmField var images: ArrayList<ListItem> = ArrayList()

    /**
     * The lookups read the current view, so a view recreated on return to the tab is the one
     * bound; before the view exists they are null.
     */
    val checkBox: CheckBox? get() = this.view?.findViewById<CheckBox>(R.id.checkbox_follow_up)
    val contentView: View? get() = this.view?.findViewById<View>(R.id.fragment_content)
    val nameText: TextView? get() = this.view?.findViewById<TextView>(R.id.edittext_name_value)
    val dateText: TextView? get() = this.view?.findViewById<TextView>(R.id.TextView_date_value)
    val valueText: TextView? get() = this.view?.findViewById<TextView>(R.id.editText_value)
    val statusText: TextView? get() = this.view?.findViewById<TextView>(R.id.edittext_status_value)
    val labelText: TextView? get() = this.view?.findViewById<TextView>(R.id.label_text)
    val hintText: TextView? get() = this.view?.findViewById<TextView>(R.id.hint_text)
    val infoText: TextView? get() = this.view?.findViewById<TextView>(R.id.textView_NotiFications_value)
    val photoList2: RecyclerView? get() = this.view?.findViewById<RecyclerView>(R.id.photoList)
    val recyclerView: RecyclerView? get() = this.view?.findViewById<RecyclerView>(R.id.recycler_view)
    val pagerIndicator: ScrollingPagerIndicator? get() = this.view?.findViewById<ScrollingPagerIndicator?>(R.id.indicator)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.base_fragment_detail, container, false)
        setupToolbar(view, R.string.title_patch_detail)
        this.setHasOptionsMenu(true)

        // setHasOptionsMenu makes onCreateOptionsMenu run, and configureDetailToolbar sets the
        // collapsed state as the start: detail menu and close icon.
        configureDetailToolbar()

        // margin is null when the fragment has no context, and it goes to setupFrontLayer as it
        // is.
        val margin = this.context?.resources?.getDimensionPixelSize(R.dimen.detail_list_margin)
        this.setupFrontLayer(view, margin)
        view.findViewById<View>(R.id.fragment_frame).setOnClickListener(revealer)

        this.context?.let {

            val params = Bundle()
            params.putString("screen_name", "PatchDetailFragment")

            // The preferences are cached on the shared AnalyticsHolder by the first caller that
            // finds it empty and are reused after that.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)
            }

            // Logging is on by default: the event is sent unless ANALYTICS_ENABLED is stored as
            // false, and also while the preferences are still null.
            if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true)
                FirebaseAnalytics.getInstance(it).logEvent("show_screen", params)
        }

        return view
    }
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The dialog carries the action name and patchId back to onActionConfirmed, with this
            // fragment as listener.
            R.id.save_detail -> {
                activity?.let {
                    DialogFactory.createActionDialog(
                        it,
                        "ACTION_DELETE_PATCH",
                        patchId,
                        R.string.title_delete_patch,
                        R.string.text_delete_patch,
                        R.string.positive_delete,
                        R.string.negative_delete_dialog,
                        this
                    ).create().show()
                }
            }

            R.id.plant -> {
                val intent = Intent(this.context, SecondLevelActivity::class.java)
                // Opens SecondLevelActivity in its patch-add view, which builds its fragment with
                // this patch id as ARGS_PATCH_ID.
                intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD")
                intent.putExtra("ARGS_PATCH_ID", patch?.id)
                startActivity(intent)
            }
        }

        // Every item counts as handled, including ids not matched above.
        return true
    }

    override fun onActionCancelled(action: String, id: Long) {
    }

    override fun onActionConfirmed(action: String, id: Long) {
        if (action == "ACTION_DELETE_PATCH") {
            // Back is triggered only inside the deletion callback, so the screen closes once
            // deletePatch calls it.
            this.patchViewModel.deletePatch(patch) {
                this.activity?.onBackPressed()
            }
        } else if (action == "ACTION_DONT_SAVE_FORM") {
            // handlingBack goes back to false, as it also does when the content expands.
            this.handlingBack = false
        }
    }

    /**
     * Restores the collapsed layout: the host's bottom navigation shows again with the large
     * detail margin, and the toolbar returns to the detail title, menu and close icon.
     */
    override fun onContentCollapsed() {
        // The patch host sits two levels above this fragment
        val parent = this.parentFragment?.parentFragment
        if (parent is HomeNavFragment) {

            val view = parent.navHost
            view ?.let {

                val frame = parent.getBottomNav()
                frame?.visibility = View.VISIBLE
                val margin = parent.resources.getDimensionPixelSize(R.dimen.detail_list_margin_large)
                parent.setBottomMargin(it, margin)
            }
        }

        this.configureDetailToolbar()
    }

    /**
     * Expanding clears handlingBack, hides the host's bottom navigation with a zero bottom margin,
     * and switches the toolbar to the back arrow and the main menu.
     */
    override fun onContentExpanded() {
        this.handlingBack = false

        // The patch host sits two levels above this fragment
        val parent = this.parentFragment?.parentFragment
        if (parent is HomeNavFragment) {

            val view = parent.navHost
            view ?.let {

                val frame = parent.getBottomNav()
                frame?.visibility = View.GONE
                parent.setBottomMargin(it, 0)
            }
        }

        this.toolbar?.setTitle(R.string.title_patch)
        // frontSizePx holds the menu resource that onCreateOptionsMenu inflates.
        // invalidateOptionsMenu right after it makes the new menu take effect.
        this.frontSizePx = R.menu.menu_main
        this.activity?.invalidateOptionsMenu()
        this.toolbar?.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
        this.toolbar?.setNavigationOnClickListener { this.activity?.onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // When frontSizePx is null, no menu is inflated. Each item's action view, where there is
        // one, is tagged ACTION_SAVE_FORM and sends its clicks to this fragment's onClick.
        frontSizePx?.let {
            inflater.inflate(it, menu)
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                val view = menuItem.actionView
                view ?.tag = "ACTION_SAVE_FORM"
                view ?.setOnClickListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.let {
            // Scoped to the activity, so the same PatchViewModel and its selectedPatchId are
            // shared with other fragments of that activity.
            this.patchViewModel = ViewModelProvider(it).get(PatchViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // HORIZONTAL layout plus PagingSnapHelper makes the strip scroll one page at a time, and
        // the indicator attached to the same RecyclerView follows the page.
        val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        this.recyclerView?.layoutManager = layoutManager

        val adapter = PlantAdapter(this.photoList, this)
        this.recyclerView?.let {
            val snapHelper = PagingSnapHelper()
            snapHelper.attachToRecyclerView(it)

            it.adapter = adapter
            pagerIndicator?.attachToPager(it, RecyclerViewAttacher())
        }

        val selectedId = this.patchViewModel.selectedPatchId
        // With no selected patch, nothing is observed and patchId stays -1.
        if (selectedId != null) {
            val id = selectedId.toLong()
            this.patchId = id
            // Both observers are bound to viewLifecycleOwner, so they stop getting updates when
            // this view is destroyed and are registered again for a new view.
            this.patchViewModel.getPatch(id).observe(viewLifecycleOwner, DataObserver(this, id))

            // The DAO is cast to PatchDao. A repository with any other DAO type throws
            // ClassCastException here.
            val tagsList = (patchViewModel.patchRepository.dao as PatchDao).getPlantsOfPatch(this.patchId)
            // getPlantsOfPatch can return null, and then no plants observer is attached.
            tagsList?.observe(viewLifecycleOwner, TaggedObserver(this))
        }
    }

    override fun onClick(v: View?) {
        val view = v
        // Only views tagged with an image item open the gallery. Any other click is ignored here.
        if (view?.tag is DetailImageVM) {
            val imageList = ArrayList<ItemData>()
            var position = 0
            // The gallery gets only the image items, so position is the index in the image list.
            // Example: with items [header, img, img], tapping the second image gives position 1.
            for (i in 0 until this.photoList.size) {

                val item = this@PatchDetailFragment.photoList[i]
                if (item is DetailImageVM) {

                    imageList.add(ItemData(item.imageUrl, null, null, null, null, 30))
                    // Matching uses equals against the tapped view's tag. If several items are
                    // equal, the last one sets position.
                    if (item == view.tag) {

                        position = imageList.size - 1
                    }
                }
            }

            val intent = Intent(this.context, ImageGalleryActivity::class.java).apply {
                putExtra("ARGS_GALLERY_POSITION", position)
                putExtra("ARGS_GALLERY_IMAGES", imageList)
                putExtra("ARGS_TITLE", this@PatchDetailFragment.patch?.patchName)
            }

            // The gallery receives the image list, the start position and the patch name as title.
            // The title is null while the patch has not loaded.
            context?.startActivity(intent)
        }
    }

    /**
     * Sets the collapsed toolbar: detail title, detail menu and a close icon whose tap runs the
     * activity's back handling.
     */
    fun configureDetailToolbar() {
        this.toolbar?.setTitle(R.string.title_patch_detail)
        this.frontSizePx = R.menu.menu_main_detail
        this.activity?.invalidateOptionsMenu()
        this.toolbar?.setNavigationIcon(R.drawable.ic_sharp_close_24)
        this.toolbar?.setNavigationOnClickListener { this.activity?.onBackPressed() }
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
