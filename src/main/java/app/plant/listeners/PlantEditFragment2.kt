/*
 * Edits a plant's form fields and manages its photo strip, with all state going through an
 * activity-level PlantViewModel. The photo strip is built from photoItems, where a SectionItem
 * with an empty title is an empty slot and a filled title is a saved image path. Tapping an empty
 * slot opens a bottom sheet. Gallery or camera results then come back through onActivityResult
 * into saveSelectedImage. refreshPhotoStates turns photoItems into the view model's image entities
 * and primary image path after each change. The favourite flag is stored in each item's collapsed
 * field.
 */
package app.plant.listeners

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.ViewModels
import app.db.OpenCameraTask
import app.dialog.DialogListener
import app.entity.PlantEntity
import app.entity.PlantImageEntity
import androidx.core.content.FileProvider as FileProviderCompat
import logging.AppLog
import app.planner.DismissClickListener
import app.planner.ImageUtilsKt.saveRotatedImage
import app.list.ListItem
import app.ui.adapter.PhotoAdapter
import app.ui.list.ClickHandler
import app.ui.list.DispatchClickListener
import app.ui.list.TaggedObserver
import app.viewmodel.PlantViewModel
import com.google.android.material.snackbar.Snackbar
import de.belvaro.R
import app.plant2.SectionItem as FotoUploadVM
import de.belvaro.ui.fragment.plant.EditPlantFragment
import java.io.File
import java.io.IOException
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import widget.SheetDialog

class PlantEditFragment2 : Fragment(), View.OnClickListener, DialogListener {
    lateinit var plantViewModel: PlantViewModel

    var titleEdit: EditText? = null
    var descriptionEdit: EditText? = null
    var noteEdit: EditText? = null
    var dateEdit: EditText? = null
    var categorySpinner: Spinner? = null
    var tagEdit: EditText? = null
    var photoItems: ArrayList<ListItem> = ArrayList()
    var photoList: RecyclerView? = null
    var pagerIndicator: ScrollingPagerIndicator? = null
    var pendingPhoto: FotoUploadVM? = null
    var cameraImageUri: Uri? = null
    var favouriteAnchorView: View? = null
    var plantId: Long = -1
    var pathListener: PlantEntity? = null

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.plant_edit_layout2, container, false)
    }
    /**
     * Request code 10004 is the one onActivityResult checks to treat the result as a gallery pick.
     */
    override fun openGallery() {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), 10004)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val currentActivity =  activity ?: return
        // 20001 is the request code openCamera uses when it asks for the camera permission. The
        // grant is checked again here instead of reading grantResults, and only a granted
        // permission retries the camera.
        if (requestCode == 20001) {
            if (ActivityCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // open the camera shortly after the permission was granted
                Handler(Looper.getMainLooper()).postDelayed(OpenCameraTask(this, currentActivity), 500)
            }
        }
    }


    /**
     * plantViewModel must already be set by onCreate, because the spinner, photo state and plant
     * loading all read it here.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        titleEdit = view.findViewById(R.id.plantNameEdit)
        titleEdit?.addTextChangedListener(PlantNameTextWatcher(this))
        descriptionEdit = view.findViewById(R.id.plantNameEdit2)
        descriptionEdit?.addTextChangedListener(PlantFieldTextWatcher(this))
        dateEdit = view.findViewById(R.id.editPlantAdded)
        dateEdit?.addTextChangedListener(PlantTextWatcher(this))
        tagEdit = view.findViewById(R.id.tagEdit)
        categorySpinner = view.findViewById(R.id.categorySpinner)
        // The spinner shows the label of each category in view-model order and starts on the last
        // one. With three categories, lastIdx is 2.
        val cats = plantViewModel.categories
        val lastIdx = cats.size - 1
        categorySpinner?.apply {
            this@PlantEditFragment2.context?.let { ctx ->
                val items :MutableList<String> = ArrayList<String>()

                cats.forEach {
                    items.add(it.getLabel(ctx))
                }
                val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                    ctx,
                    R.layout.spinner_item,
                    items
                )
                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
                setAdapter(adapter)
                setSelection(lastIdx)
                setOnTouchListener(HideKeyboardListener(this@PlantEditFragment2))
                onItemSelectedListener = SpinnerSelectionListener(this@PlantEditFragment2, cats, ctx)
            }
        }
        noteEdit = view.findViewById(R.id.editPlantNote)
        noteEdit?.addTextChangedListener(PlantSecondTextWatcher(this))
        photoList = this.view?.findViewById(R.id.sectionList)
        pagerIndicator = this.view?.findViewById(R.id.scrolling_indicator)
        // The list is seeded only when empty, so photos kept in the fragment instance survive a
        // rebuilt view. A fresh form starts with one empty slot for adding a picture.
        if (photoItems.isEmpty()) {
            photoItems.add(FotoUploadVM())
        }
        photoList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        val adapter = PhotoAdapter(
            photoItems,
            this
        )
        photoList?.apply {
            setAdapter(adapter)
            pagerIndicator?.attachToPager(this, RecyclerViewAttacher())
        }
        // With a selected plant id, the stored plant is observed. Without one, a blank PlantEntity
        // is placed in pendingPlant, but only if none exists yet, so a form in progress is not
        // reset.
        plantViewModel.selectedPlantId?.toLong()?.apply {
            plantId = this
            plantViewModel.getPlant(plantId).observe(
                this@PlantEditFragment2,
                TaggedObserver(this@PlantEditFragment2)
            )
        } ?: {
            if (plantViewModel.pendingPlant == null) {
               plantViewModel.pendingPlant = createDefaultFormData()
            }
        }()
    }

    /**
     * Views in the photo strip carry their SectionItem in the tag, and the delete, favourite and
     * empty-slot branches all read it from there.
     */
    override fun onClick(view: View?) {
        if(view == null){
            return
        }
        if (view.id == R.id.img_delete_btn) {
            val section = view.tag as FotoUploadVM
            // The removed path is queued in removedImagePaths. If the removed photo was the
            // favourite, or only one item remains, the primary path is cleared. refreshPhotoStates
            // then promotes the first remaining image, if there is one.
            photoItems.remove(section)
            section.title?.apply{
                plantViewModel.removedImagePaths?.add(this)
            }
            if(section.collapsed || photoItems.size == 1 ){
                    plantViewModel.pendingPlant?.apply {
                        imagePath = ""
                    }
            }
            refreshPhotoStates()
        } else if (view.id == R.id.img_default_btn) {
            val section = view.tag as FotoUploadVM
            // Favourite works as a toggle that allows at most one favourite. Every item is cleared
            // first, then the tapped one gets the inverted value, so tapping the current favourite
            // leaves none.
            val isFavourite = !section.collapsed
            for (it in photoItems) {
                if (it is FotoUploadVM) {
                    it.collapsed = false
                }
            }
            section.collapsed = isFavourite
            photoList?.apply {
                adapter?.notifyDataSetChanged()
            }
            if(isFavourite) {
                section.title?.let { path ->
                    plantViewModel.pendingPlant?.apply {
                        imagePath = path
                    }
                }
            }
            this.view?.also { rootView ->
                val msg = if (isFavourite) {
                    getString(R.string.plant_image_favourite_true)
                } else {
                    getString(R.string.plant_image_favourite_false)
                }
                // The snackbar is anchored to the save button of an EditPlantFragment found among
                // the activity's fragments, so it appears above that button. If no such fragment
                // is present, the anchor found earlier, or null, is used.
                activity?.supportFragmentManager?.fragments?.forEach {
                    if (it is EditPlantFragment) {
                        favouriteAnchorView = it.view?.findViewById(R.id.savePlantBtn)
                    }
                }
                val snack = Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT)
                snack.anchorView = favouriteAnchorView
                snack.show()
            }
            refreshPhotoStates()
        } else if (view.tag is FotoUploadVM && (view.tag as FotoUploadVM).title.isNullOrEmpty()) {
            pendingPhoto = view.tag as FotoUploadVM

            activity?.apply {
                val bottomSheetLayout = LayoutInflater.from(this).inflate(R.layout.bottomsheet_camera, null)
                val dialog: SheetDialog = SheetDialog(this, bottomSheetLayout)
                bottomSheetLayout.findViewById<View>(R.id.actionOpenGallery)
                    .setOnClickListener(DispatchClickListener(dialog, this@PlantEditFragment2))
                bottomSheetLayout.findViewById<View>(R.id.actionOpenCamera)
                    .setOnClickListener(ClickHandler(dialog, this@PlantEditFragment2))
                bottomSheetLayout.findViewById<View>(R.id.actionRemove)
                    .setOnClickListener(DismissClickListener(dialog, 0))
                dialog.setState(LinearLayout.VERTICAL)
                dialog.show()
            }
        }
    }

    /**
     * Creates the starting form data for a new plant, built from two empty strings.
     */
    fun createDefaultFormData(): PlantEntity {
        val formData: PlantEntity = PlantEntity("", "")
        return formData
    }

    /**
     * The image is written into app-private filesDir under a millisecond timestamp prefix, so each
     * save gets its own file name. The absolute path is then stored in the slot and added to
     * imagePaths.
     */
    fun saveSelectedImage(selectedImage: Uri?, photo: FotoUploadVM) {
        val context: Context? = activity
        val filePath = context?.filesDir
        val fileName: String = System.currentTimeMillis().toString() + "plantImage.jpg"
        filePath?.apply {
            activity?.let{
                val imageFile: File = saveRotatedImage(it, selectedImage, this, fileName)
                photo.title = imageFile.absolutePath
                plantViewModel.imagePaths?.add(imageFile.absolutePath)
                   // A size of 1 means this slot is the only item, so the first photo added
                   // becomes the favourite and the primary path. Another empty slot is then
                   // appended so that more photos can be added.
                   if (photoItems.size == 1){
                     photo.collapsed = true
                     plantViewModel.pendingPlant?.apply {
                         imagePath = imageFile.absolutePath
                     }
                   }
                photoItems.add(FotoUploadVM())
                refreshPhotoStates()
            }
        }
    }

    /**
     * Rebuilds plantViewModel.images from scratch from every item that has a path, tied to the
     * pending plant's id. For example, with items [a, b marked favourite, empty], the images are a
     * (not primary) and b (primary), and imagePath becomes b. With no favourite, a is made primary
     * instead. Nothing is added while pendingPlant is null.
     */
    fun refreshPhotoStates() {
        var favouriteImageSet = false
        plantViewModel.images?.apply{
            clear()
        }
        for (i in photoItems.indices) {
            // Each item is cast to SectionItem, which holds because photoItems is only filled with
            // SectionItem instances here.
            val item = photoItems[i] as FotoUploadVM
            plantViewModel.pendingPlant?.apply {
                item.title?.apply{
                    val plantImageEntity = PlantImageEntity(
                        this,
                        id
                    )
                    if (item.collapsed) {
                        plantImageEntity.isPrimary = true
                        plantViewModel.pendingPlant?.apply {
                            imagePath = plantImageEntity.imagePath
                        }
                        favouriteImageSet = true
                    } else {
                        plantImageEntity.isPrimary = false
                    }
                    plantViewModel.images?.add(plantImageEntity)
                }
            }
        }
        if (!favouriteImageSet) {
            plantViewModel.images?.apply {
                if (size > 0) {
                    first().isPrimary = true
                    plantViewModel.pendingPlant?.apply {
                        imagePath = first().imagePath
                    }
                }
            }
        }
        photoList?.apply{
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Gallery results (10004) carry the picked Uri in the intent data. Camera results (10005) may
     * come without data, because the photo was written to cameraImageUri, which openCamera set.
     * Both paths fill the pendingPhoto slot.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        val selectedImage : Uri?
        if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null && requestCode == 10004) {
            selectedImage = imageReturnedIntent.data
            pendingPhoto?.apply {
                saveSelectedImage(selectedImage, this)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
                try {
                    selectedImage = cameraImageUri
                    pendingPhoto?.apply {
                        saveSelectedImage(selectedImage, this)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
        }
    }

    /**
     * Without the camera permission, this only requests it. The camera then opens from
     * onRequestPermissionsResult after a 500 ms delay.
     */
    override fun openCamera() {
        activity?.apply {
            val CAMERA =  Manifest.permission.CAMERA
            if (ActivityCompat.checkSelfPermission(this, CAMERA)
                       != PackageManager.PERMISSION_GRANTED ) {
                this@PlantEditFragment2.requestPermissions(arrayOf(CAMERA), 20001)
            } else {
                    // Permission has already been granted
                    val path = File(filesDir, "TMPgardenImage.jpg")
                    val currentPhotoPath = FileProviderCompat.getUriForFile(this, "de.belvaro", path)
                    AppLog.d("currentPhotoPath: $currentPhotoPath")
                    val takePictureIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                    takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, currentPhotoPath)
                    startActivityForResult(takePictureIntent, 10005)
                    // The Uri is kept in a field because the camera result does not return it, and
                    // onActivityResult needs it for request 10005.
                    cameraImageUri = currentPhotoPath
            }
        }
    }

    /**
     * The view model is obtained with the hosting activity, so plant and image state is kept on
     * PlantViewModel instead of in this fragment. It is left unset when there is no activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let{
            plantViewModel = ViewModels.obtainViewModel(it, PlantViewModel::class.java)
        }
    }
}
