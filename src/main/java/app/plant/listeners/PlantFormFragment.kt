package app.plant.listeners

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsProvider
import app.billing.BundleFactory
import app.consent.OverlayFragment
import app.consent.PlantLoadObserver
import app.consent.ViewModels
import app.plant2.ExternalLink
import app.plant2.LinkItem
import app.planner.AnalyticsHolder
import app.planner.DialogFactory
import app.planner.PlantUtils
import app.ui.decoration.LinkItemDecoration
import app.ui.list.DispatchClickListener
import app.ui.list.LinkAdapter
import app.list.ListItem
import app.dialog.ConfirmDialogListener
import listeners.EditLinkListener
import app.viewmodel.PlantViewModel
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

/**
 * Each link is held twice, in linkList for the adapter and in the plant's tasks, and the add,
 * remove and update handlers rely on both lists keeping the same order.
 */
class PlantFormFragment: OverlayFragment(), ConfirmDialogListener, EditLinkListener {

    lateinit var plantViewModel: PlantViewModel

    var discardConfirmed = false

    /**
     * Starts at -1 but is replaced whenever arguments exist, and Bundle.getLong gives 0 if the key
     * is absent.
     */
    var plantId: Long? = -1L
    var linkRecycler: RecyclerView? = null
    var linkList = ArrayList<ListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.run {
            plantViewModel = ViewModels.obtainViewModel(this, PlantViewModel::class.java)
        }
        val header = inflater.inflate(R.layout.fragment_overlay_header_no_hint_text, container, false)
        setupToolbar(header, R.string.detail_plant_title)
        homeUpHidden = false
        updateToolbar()
        return header
    }

    override fun onLinkEdit(position: Int, item: LinkItem) {
        activity?.run {
            DialogFactory.showEditLinkDialog(this, this@PlantFormFragment, item, position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let { ctx ->
            arguments?.let {
                plantId = it.getLong("ARGS_PLANT_ID")
                plantViewModel.plantId = plantId
            }

            activity?.run {
                linkRecycler = view.findViewById(R.id.plant_add_link_recycler)

                val editText = view.findViewById<EditText>(R.id.input_plant_note)

                val recycler: RecyclerView = view.findViewById(R.id.plant_add_link_recycler)
                val addLinkButton: MaterialButton = view.findViewById(R.id.plant_add_link_btn)

                editText.addTextChangedListener(NoteTextWatcher(plantViewModel))

                // The adapter is set once, so a second pass over the same recycler adds no second
                // item decoration.
                if (recycler.adapter == null) {
                    recycler.layoutManager = LinearLayoutManager(view.context)
                    recycler.adapter = LinkAdapter(linkList, this@PlantFormFragment)

                    view.context?.let {
                        recycler.addItemDecoration(LinkItemDecoration(it))
                    }
                }

                addLinkButton.setOnClickListener(DispatchClickListener(view, this@PlantFormFragment))

                val savePlantButton: MaterialButton = view.findViewById(R.id.savePlantBtn)
                savePlantButton.setOnClickListener(LayerListener(this@PlantFormFragment, 1))
            }

            setupFrontLayer(view, ctx.resources?.getDimensionPixelSize(R.dimen.detail_headerHeight), false)

            val screenBundle = BundleFactory.of("screen_name", PlantFormFragment::class.java.simpleName)
            // Preferences are cached on first use
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = AnalyticsProvider.provide(ctx)
            }
            // Logging stays on unless the preference is explicitly false, including when no
            // preferences could be provided.
            if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) != false) {
                FirebaseAnalytics.getInstance(ctx).logEvent("show_screen", screenBundle)
            }

            // Only non-null plant ids are loaded, and the observer is tied to the view lifecycle
            // so it stops when the view goes.
            plantId?.let {
                plantViewModel.loadPlant(it).observe(viewLifecycleOwner, PlantLoadObserver(this@PlantFormFragment, view))
            }
        }
    }

    override fun onLinkAdded(title: String?, url: String?) {
        url?.let {
            linkList.add(LinkItem(linkUrl = it, title = title))

            val keyValue = ExternalLink(key = it, value = title)

            // The new link is appended to tasks, so index n in tasks keeps matching item n in
            // linkList.
            plantViewModel.plant?.run {
                if (tasks == null) {
                    tasks = mutableListOf(keyValue)
                } else {
                    var list: ArrayList<ExternalLink>? = null
                    tasks?.run {
                        // Allocated with room for one more than the current size, e.g. 3 existing
                        // tasks give capacity 4, then the copy and the new entry are added.
                        list = ArrayList(size + 1)
                        list?.run {
                            addAll(tasks!!)
                            add(keyValue)
                        }
                    }
                    tasks = list
                }
            }
        }

        linkRecycler?.run {
            adapter?.run {
                // The new item was appended, so it sits at size - 1; with 4 links, one item is
                // inserted at position 3.
                notifyItemRangeInserted(linkList.size - 1, 1)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun showHost() {
        super.showHost()
        updateToolbar()
    }

    override fun hideHost() {
        super.hideHost()
    }

    override fun onBackPressed() {
        // Leaving needs confirmation only when a plant exists and differs from the original, or
        // when there is no original to compare against.
        var isChanged = false
        plantViewModel.plant?.run {
            // Without an original plant the form counts as changed
            isChanged = true
            plantViewModel.originalPlant?.let {
                isChanged = !PlantUtils.isSamePlant(this, it)
            }
        }
        // Once a discard has been confirmed, the next back press skips the dialog and leaves.
        if (isChanged && !discardConfirmed) {
            activity?.run {
                DialogFactory.createActionDialog(this, "ACTION_DONT_SAVE_FORM", 0L, R.string.unsaved_changes_header,
                    R.string.unsaved_changes_message, R.string.generic_discard,
                    R.string.generic_keep_editing, this@PlantFormFragment)
                    .create()
                    .show()
            }
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onActionCancelled(action: String, id: Long) {
        when (action) {
            "ACTION_DONT_SAVE_FORM" -> {
                // Clears handlingBack so a later back press is handled again after the user chose
                // to keep editing.
                handlingBack = false
            }
        }
    }

    override fun onActionConfirmed(action: String, id: Long) {
        when (action) {
            "ACTION_DONT_SAVE_FORM" -> {
                discardConfirmed = true
                // With no original plant, the form was creating a new one, so its image file is
                // deleted on discard.
                if (plantViewModel.originalPlant == null) {
                    plantViewModel.plant?.run {
                        imagePath?.let {
                            File(it).delete()
                        }
                    }
                }
                plantViewModel.imagePaths?.let { imagePaths ->
                    var index = 0
                    val count = imagePaths.size
                    // The count check keeps the do-while from reading index 0 of an empty list.
                    if (count > 0) {
                        do {
                            val file = File(imagePaths[index])
                            // Files that no longer exist are skipped; the other paths are deleted
                            // one by one.
                            if (file.exists()) {
                                file.delete()
                            }
                            index++
                        }
                        while (index < count)
                    }
                }
                super.onBackPressed()
            }
        }
    }

    fun updateToolbar() {
        toolbar?.title = getString(R.string.detail_plant_title)
        toolbar?.setNavigationIcon(R.drawable.ic_clear_24px)
        toolbar?.setNavigationOnClickListener(LayerListener(this, 0))
    }

    override fun onLinkRemoved(position: Int, item: LinkItem) {
        // The index is taken before removal because it is no longer found afterwards, and it tells
        // the adapter which row went away.
        val index = linkList.indexOf(item)

        linkList.remove(item)
        linkRecycler?.run {
            adapter?.run {
                notifyItemRemoved(index)
            }
        }

        val keyValues = ArrayList<ExternalLink>()

        // Tasks are copied, the entry at the same position is dropped, and the list is replaced,
        // so tasks stays aligned with linkList.
        plantViewModel.plant?.run {
            tasks?.run {
                keyValues.addAll(this)
                keyValues.removeAt(position)
                tasks = keyValues.toList()
            }
        }
    }

    override fun onLinkUpdated(position: Int, title: String?, url: String?) {
        // A null url leaves both lists as they are; otherwise the same position is updated in
        // each.
        url?.let {
            (linkList[position] as LinkItem).title = title
            (linkList[position] as LinkItem).linkUrl = it
            (plantViewModel.plant?.tasks?.get(position) as ExternalLink).key = it
            (plantViewModel.plant?.tasks?.get(position) as ExternalLink).value = title
        }

        linkRecycler?.run {
            adapter?.run {
                notifyItemRangeChanged(position, 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are passed on to every PlantEditFragment2 held by the activity's fragment
        // manager.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is PlantEditFragment2) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {

        const val NO_POSITION = 0
    }
}
