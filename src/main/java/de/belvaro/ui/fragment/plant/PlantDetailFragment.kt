package de.belvaro.ui.fragment.plant

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import adapter.ConsentAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.GardenDataCallback
import app.list.ListItem
import app.consent.OverlayFragment
import app.consent.DataObserver
import app.entity.PlantEntity
import app.plant.listeners.DetailAdCallback
import app.plant.listeners.PackageLoadFailureListener
import app.plant.listeners.PlantDetailClickListener
import app.plant.listeners.PlantsLoadFailureListener
import app.plant.listeners.PurchaseResultCallback
import app.plant2.PlantEntry
import app.planner.PlantUtils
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
        list.adapter = ConsentAdapter(ArrayList(items ?: emptyList()))
    }

    /** The plant's photo rows and their list (GardenDataCallback kind 3, through loadDetail). */
    @JvmField val imageItems = ArrayList<ListItem>()
    @JvmField var imageRecycler: RecyclerView? = null
    /** Deletes the plant's actions (LiveDataObserver kind 5). */
    @JvmField var actionViewModel: ActionViewModel? = null

    /** Loads the plant's photos; imagePath stands in when it has none (DataObserver kind 5). */
    fun loadDetail(id: Long, imagePath: String?) {
        plantViewModel.getImagesForPlant(id).observe(viewLifecycleOwner, GardenDataCallback(this, imagePath ?: ""))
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
            plantId = plantViewModel.selectedPlantId ?: arguments?.getLong("ARGS_PLANT_ID", -1L) ?: -1L
            if (plantId != -1L) {
                plantViewModel.getPlant(plantId).observe(viewLifecycleOwner, DataObserver(this, plantId))
            }
            return
        }
        progressState?.visibility = View.VISIBLE
        FirebaseFirestore.getInstance().collection("plants").document(externalId).get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { document ->
                val context = context ?: return@addOnSuccessListener
                PlantUtils.plantFromFirebase(context, document, null)?.let {
                    importPlant(context, it, false, false, progressState)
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
        val packageId = plant.soilType ?: return
        FirebaseFirestore.getInstance().collection("plant_packages").document(packageId).get()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                PurchaseResultCallback(this, context, packageId, plant, premium, trial))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, PackageLoadFailureListener.INSTANCE)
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
        val info = packageInfo ?: return plant?.soilType != null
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
