package de.belvaro.ui.fragment.plant

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import adapter.PlantAdapter
import app.adapter.PatchListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.GardenDataCallback
import app.list.ListItem
import app.consent.OverlayFragment
import app.consent.DataObserver
import app.entity.PlantEntity
import app.plant.listeners.DetailAdCallback
import app.plant.listeners.FavoriteToggleClickListener
import app.plant.listeners.PackageLoadFailureListener
import app.plant.listeners.PlantDetailClickListener
import app.plant.listeners.NeighbourPlantsFragment
import app.plant.listeners.PlantsLoadFailureListener
import app.plant.listeners.PurchaseResultCallback
import app.plant2.NoteItem
import app.plant2.PlantEntry
import app.plant2.SoilPh
import app.plant2.SunExposure
import app.planner.PlantUtils
import app.ui.list.TaggedObserver
import app.util.LiveDataHelper
import app.viewmodel.ActionViewModel
import app.viewmodel.BillingViewModel
import app.viewmodel.PlantViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import de.belvaro.R
import de.belvaro.ui.activity.SecondLevelActivity
import logging.AppLog

/**
 * Detail of a plant from the plant database (ARGS_PLANT_ID_EXTERNAL): shows the plant and its
 * package, adds it to my plants and opens its package. A plant of a package that is not paid for
 * can only be added through a rewarded ad.
 */
class PlantDetailFragment : OverlayFragment() {
    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_PLANT_FLAG = 0

        /** Releases the orientation lock taken while a full-screen ad shows. */
        @JvmStatic
        fun toggleOrientation(fragment: PlantDetailFragment) {
            val activity = fragment.activity ?: return
            activity.requestedOrientation = if (activity.resources.getBoolean(R.bool.portrait_only))
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    @JvmField var plant: PlantEntity? = null
    @JvmField var plantId: Long = 0
    @JvmField var packageInfo: PlantEntry? = null
    @JvmField var plantExtras: Bundle? = null
    @JvmField var progressState: ProgressBar? = null
    @JvmField var rewardPending = false
    @JvmField var rewardedAd: RewardedAd? = null
    lateinit var plantViewModel: PlantViewModel
    lateinit var billingViewModel: BillingViewModel
    lateinit var addPlantToLocalBtn: Button
    /** Data rows of the plant (TaggedObserver kind 11); showItems lists them in plant_detail_list. */
    @JvmField var items: List<ListItem>? = null

    fun showItems() {
        val list = view?.findViewById<RecyclerView>(R.id.plant_detail_list) ?: return
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = PatchListAdapter(ArrayList(items ?: emptyList()), null)
    }

    /** The plant's property rows, as the patch detail has them: its positions and its soil pH. */
    fun propertyRows(plant: PlantEntity): List<ListItem> {
        val rows = ArrayList<ListItem>()
        val codes = plant.patchPositions?.split("#").orEmpty()
        val positions = SunExposure.values().filter { it.code.toString() in codes }.joinToString { it.getLabel(context) }
        if (positions.isNotEmpty()) rows.add(NoteItem(R.drawable.img_position, getString(R.string.add_patch_position), positions))
        SoilPh.values().firstOrNull { it != SoilPh.UNDEFINED && it.code == plant.phLevel }?.let {
            rows.add(NoteItem(R.drawable.ic_ph, getString(R.string.add_plant_ph_level), it.getLabel(context)))
        }
        return rows
    }

    /** The plant's photo rows and their list (GardenDataCallback kind 3, through loadDetail). */
    @JvmField val imageItems = ArrayList<ListItem>()
    @JvmField var imageRecycler: RecyclerView? = null
    /** Deletes the plant's actions (LiveDataObserver kind 5). */
    @JvmField var actionViewModel: ActionViewModel? = null

    /**
     * Loads the plant's photos; imagePath stands in when it has none (DataObserver kind 5). The
     * favourite and gallery toggles get the plant's flags of this emission, as the patch detail's.
     */
    fun loadDetail(id: Long, imagePath: String?) {
        plantViewModel.getImagesForPlant(id).observe(viewLifecycleOwner, GardenDataCallback(this, imagePath ?: ""))
        val plant = plant ?: return
        val view = view ?: return
        val favourite = plant.isFavourite == true
        view.findViewById<Button>(R.id.plant_favourite_btn).apply {
            setText(if (favourite) R.string.text_remove_from_favorite else R.string.text_add_to_favorite)
            setOnClickListener(FavoriteToggleClickListener(this@PlantDetailFragment, favourite, 0))
            visibility = View.VISIBLE
        }
        // Only a plant with a photo can show in the garden header's gallery.
        val inGallery = plant.inGallery == true && !imagePath.isNullOrEmpty()
        view.findViewById<CheckBox>(R.id.checkbox_follow_up).apply {
            isChecked = inGallery
            isEnabled = !imagePath.isNullOrEmpty()
            alpha = if (isEnabled) 1f else 0.5f
            setOnClickListener(FavoriteToggleClickListener(this@PlantDetailFragment, inGallery, 1))
            visibility = View.VISIBLE
        }
    }

    /** The edit entry of my own plant: the editor, or for a plant of the plant database its note and links. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.plant) return super.onOptionsItemSelected(item)
        val viewId = if (plant?.externalId == null) "ARGS_VIEW_PLANT_EDIT" else "ARGS_VIEW_PLANT_EDIT_EXTERNAL"
        startActivity(Intent(context, SecondLevelActivity::class.java)
            .putExtra("ARGS_VIEW_ID", viewId).putExtra("ARGS_PLANT_ID", plantId))
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_plant_detail, container, false)
        setupToolbar(view, R.string.detail_plant_title)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener(PlantDetailClickListener(this, 0))
        addPlantToLocalBtn = view.findViewById(R.id.addFromDetailsBtn)
        progressState = view.findViewById(R.id.progress_bar)
        view.findViewById<View>(R.id.package_name).setOnClickListener(PlantDetailClickListener(this, 2))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        plantViewModel = ViewModelProvider(activity).get(PlantViewModel::class.java)
        billingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
        val externalId = arguments?.getString("ARGS_PLANT_ID_EXTERNAL")
        if (externalId == null) {
            // A plant of my own (the first tab of the plant detail): its data through DataObserver.
            addPlantToLocalBtn.visibility = View.GONE
            actionViewModel = ViewModelProvider(activity).get(ActionViewModel::class.java)
            imageRecycler = view.findViewById(R.id.photoList)
            imageRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            imageRecycler?.adapter = PlantAdapter(imageItems, null)
            plantId = plantViewModel.selectedPlantId ?: arguments?.getLong("ARGS_PLANT_ID", -1L) ?: -1L
            if (plantId != -1L) {
                val plantData = plantViewModel.getPlant(plantId)
                plantData.observe(viewLifecycleOwner, DataObserver(this, plantId))
                plantData.map { it?.let(::propertyRows) }.observe(viewLifecycleOwner, TaggedObserver(this))
                frontSizePx = R.menu.menu_plant_detail
                setHasOptionsMenu(true)
            }
            return
        }
        progressState?.visibility = View.VISIBLE
        FirebaseFirestore.getInstance().collection("plants").document(externalId).get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { document ->
                val context = this@PlantDetailFragment.view?.context ?: return@addOnSuccessListener
                // As the package download does: a plant already among my plants keeps its id, so adding it again updates its row.
                LiveDataHelper.observeOnce(plantViewModel.findPlantByExternalId(externalId), viewLifecycleOwner) { mine ->
                    PlantUtils.plantFromFirebase(context, document, mine)?.let {
                        importPlant(context, it, false, false, progressState)
                    }
                }
            }
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, PlantsLoadFailureListener.INSTANCE)
        loadRewardAd()
    }

    /** Takes the plant into the screen and reads its package. */
    fun importPlant(context: Context, plant: PlantEntity, premium: Boolean, trial: Boolean, progress: ProgressBar?) {
        this.plant = plant
        progress?.visibility = View.GONE
        bindPlant(context, plant, premium, trial, plantExtras)
        showNeighbours(R.id.good_neighbours, R.id.good_neighbours_label, plant.tags)
        showNeighbours(R.id.bad_neighbours, R.id.bad_neighbours_label, plant.badNeighbours)
        val packageId = plant.packageId ?: return
        FirebaseFirestore.getInstance().collection("plant_packages").document(packageId).get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                PurchaseResultCallback(this, context, packageId, plant, premium, trial))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, PackageLoadFailureListener.INSTANCE)
    }

    /** A plant of the plant database names its good and bad neighbours by their external ids. */
    private fun showNeighbours(container: Int, label: Int, externalIds: List<String>?) {
        if (externalIds.isNullOrEmpty()) return
        view?.findViewById<View>(label)?.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentById(container) != null) return
        childFragmentManager.beginTransaction().replace(container, NeighbourPlantsFragment().apply {
            arguments = Bundle().apply { putStringArrayList("ARGS_PLANT_ID", ArrayList(externalIds)) }
        }).commit()
    }

    fun bindPlant(context: Context, plant: PlantEntity, premium: Boolean, trial: Boolean, extras: Bundle?) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.detailsTitle).text = plant.plantName
        view.findViewById<TextView>(R.id.detailsSubtitleLabel).text = plant.type
        view.findViewById<TextView>(R.id.note).text = plant.description
        addPlantToLocalBtn.isEnabled = true
        // A plant of a package that is sold and not bought is added through the rewarded ad only.
        addPlantToLocalBtn.setOnClickListener(PlantDetailClickListener(this, if (isLocked()) 1 else 3))
    }

    /** Shows the package the plant belongs to and whether it is bought. */
    fun updatePackageViews() {
        val info = packageInfo ?: return
        info.selected = billingViewModel.purchases.value?.any { it.sku == info.note && it.quantity == 1 } == true
        view?.findViewById<TextView>(R.id.package_name)?.apply {
            text = info.scientificName
            visibility = View.VISIBLE
        }
    }

    /** While its package is not known yet, a plant that belongs to one counts as locked. */
    private fun isLocked(): Boolean {
        val info = packageInfo ?: return plant?.packageId != null
        return (info.location == "purchase" || info.location == "purchase_develop") && !info.selected
    }

    /** Stores the plant in my plants; through the rewarded ad when withAd is set. */
    fun addPlantToLocal(withAd: Boolean, progress: ProgressBar?) {
        val plant = plant ?: return
        if (!withAd) {
            savePlant(plant, progress, true)
            return
        }
        val ad = rewardedAd
        if (ad == null) {
            AppLog.log("PlantDetailFragment", "The rewarded ad wasn't ready yet.")
            addPlantToLocalBtn.isEnabled = true
            return
        }
        rewardPending = false
        ad.show(requireActivity()) {
            rewardPending = true
            savePlant(plant, progress, false)
        }
    }

    private fun savePlant(plant: PlantEntity, progress: ProgressBar?, showResult: Boolean) {
        progress?.visibility = View.VISIBLE
        plantViewModel.saveExternalPlant(plant) {
            progress?.visibility = View.GONE
            if (showResult) showSaveResultSnackbar(false)
        }
    }

    fun showSaveResultSnackbar(failed: Boolean) {
        rewardPending = false
        showMessage(getString(if (failed) R.string.plant_detail_not_added else R.string.plant_detail_added))
    }

    fun showMessage(message: String) {
        val root = activity?.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
    }

    fun loadRewardAd() {
        val context = context ?: return
        RewardedAd.load(context, getString(R.string.ad_unit_id), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@PlantDetailFragment.rewardedAd = rewardedAd
                    rewardedAd.setFullScreenContentCallback(DetailAdCallback(this@PlantDetailFragment))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    rewardedAd = null
                    AppLog.log("PlantDetailFragment", "Rewarded ad not loaded: " + loadAdError.message)
                }
            })
    }
}
