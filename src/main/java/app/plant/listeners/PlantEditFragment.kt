package app.plant.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.plant2.KeyValue
import app.plant2.LinkItem
import app.plant2.PlantLifespan
import app.plant2.SoilMoisture
import app.plant2.SoilPh
import app.plant2.SunExposure
import app.planner.DialogFactory
import app.planner.PlantUtils
import app.ui.decoration.LinkItemDecoration
import app.ui.list.DispatchClickListener
import app.ui.list.TaggedObserver
import listeners.EditLinkListener
import app.ui.list.LinkAdapter
import app.list.ListItem
import com.google.android.material.button.MaterialButton
import com.jaygoo.widget.RangeSeekBar

/**
 * Keeps the slider values, spinner choices and external links of one plant being edited; each link
 * is mirrored both in links (for the recycler) and in the plant's tasks as a KeyValue of url and
 * title.
 */
class PlantEditFragment : Fragment(), EditLinkListener, View.OnClickListener {
    // views
    private var spreadLabel: TextView? = null
    private var spreadSlider: RangeSeekBar? = null

    private var yearsLabel: TextView? = null
    private var yearsSlider: RangeSeekBar? = null

    private var heightLabel: TextView? = null
    private var heightSlider: RangeSeekBar? = null

    private var ageRangeLabel: TextView? = null
    private var ageRangeSlider: RangeSeekBar? = null

    private var ageLabel: TextView? = null
    private var ageSlider: RangeSeekBar? = null

    private var countLabel: TextView? = null
    private var countSlider: RangeSeekBar? = null

    private var sunSwitch: SwitchCompat? = null
    private var shadeSwitch: SwitchCompat? = null

    private var lightSpinner: Spinner? = null
    private var lightEditText: EditText? = null

    private var waterSpinner: Spinner? = null
    private var waterEditText: EditText? = null

    private var soilSpinner: Spinner? = null
    private var soilEditText: EditText? = null

    private var growthSpinner: Spinner? = null
    private var growthEditText: EditText? = null

    private var linkRecycler: RecyclerView? = null

    private lateinit var plantViewModel: PlantViewModel
    private lateinit var patchViewModel: PatchViewModel

    // plant characteristics
    private var spreadMinValue = NO_VALUE
    private var spreadMaxValue = NO_VALUE
    private var yearsMinValue = NO_VALUE
    private var yearsMaxValue = NO_VALUE
    private var heightMinValue = NO_VALUE
    private var heightMaxValue = NO_VALUE
    private var ageRangeValue = NO_VALUE
    private var ageValue = NO_VALUE
    private var countValue = NO_VALUE
    private var countMaxValue = NO_VALUE

    private var lightLevel: SunExposure = SunExposure.Undefined
    private var waterNeed: SoilMoisture = SoilMoisture.Undefined
    private var soilType: SoilPh = SoilPh.UNDEFINED
    private var growthStage: PlantLifespan = PlantLifespan.Undefined

    private var links = ArrayList<ListItem>()

    companion object {
        private const val NO_VALUE = 0
    }

    /**
     * Removes the link by equality from the displayed list but by position from the plant's tasks,
     * so both lists must stay in the same order for the two removals to hit the matching entry.
     */
    override fun onLinkRemoved(position: Int, link: LinkItem) {
        // find item to remove
        val index = links.indexOf(link)
        // The index is taken before removal; if the link is not in the list, indexOf gives -1 and
        // that value is still passed to the adapter notification.
        links.remove(link)
        // remove item in UI
        linkRecycler?.adapter?.notifyItemRemoved(index)
        // update plant model
        val list = ArrayList<KeyValue>()
        // The tasks are copied into a new list and reassigned instead of being mutated, so the
        // plant always ends up holding a fresh list.
        plantViewModel.plant?.tasks?.let {
            list.addAll(it)
            list.removeAt(position)

            plantViewModel.plant?.tasks = list.toList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_plant_edit, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // create ViewModel
            plantViewModel = ViewModelProvider(it).get(PlantViewModel::class.java)
            patchViewModel = ViewModelProvider(it).get(PatchViewModel::class.java)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        linkRecycler = view.findViewById(R.id.plant_add_link_recycler)
        // Age
        ageSlider = view.findViewById(R.id.age_slider)
        ageLabel = view.findViewById(R.id.age_label)

        // Age range
        ageRangeSlider = view.findViewById(R.id.age_range_slider)
        ageRangeLabel = view.findViewById(R.id.age_range_label)

        // Count
        countSlider = view.findViewById(R.id.count_slider)
        countLabel = view.findViewById(R.id.count_label)

        spreadSlider = view.findViewById(R.id.spread_slider)
        spreadLabel = view.findViewById(R.id.spread_label)
        yearsSlider = view.findViewById(R.id.times_slider)
        yearsLabel = view.findViewById(R.id.times_label)
        heightSlider = view.findViewById(R.id.height_slider)
        heightLabel = view.findViewById(R.id.height_label)

        sunSwitch = view.findViewById(R.id.full_sun_switch)
        shadeSwitch = view.findViewById(R.id.partial_shade_switch)

        // light level
        lightEditText = view.findViewById(R.id.light_note_edit_text)
        lightSpinner = view.findViewById(R.id.light_spinner)
        // water need
        waterEditText = view.findViewById(R.id.water_note_edit_text)
        waterSpinner = view.findViewById(R.id.water_spinner)
        // soil type
        soilEditText = view.findViewById(R.id.soil_note_edit_text)
        soilSpinner = view.findViewById(R.id.soil_spinner)
        // growth stage
        growthEditText = view.findViewById(R.id.growth_note_edit_text)
        growthSpinner = view.findViewById(R.id.growth_spinner)

        // prepare spinners

        // light level
        val lightLevels = patchViewModel.sunExposures()
        lightSpinner?.let { spinner ->
            context?.let { ctx ->
                val strings = ArrayList<String>()
                for (l in lightLevels) {
                    strings.add(l.getLabel(ctx))
                }
                setupSpinner(ctx, spinner, strings, -1)
                spinner.onItemSelectedListener = PlantItem(this, lightLevels, ctx)
            }
        }

        // water need
        val moisture = plantViewModel.soilMoistures()
        waterSpinner?.let { spinner ->
            context?.let { ctx ->
                val strings = ArrayList<String>()
                for (l in moisture) {
                    strings.add(l.getLabel(context))
                }
                setupSpinner(
                    ctx,
                    spinner,
                    strings, -1
                )

                spinner.onItemSelectedListener = BaseFragment(this, moisture, ctx)
            }
        }

        // soil type
        val soilPhs = plantViewModel.soilPhs()
        soilSpinner?.let { spinner ->
            context?.let { ctx ->
                val strings = ArrayList<String>()
                for (l in soilPhs) {
                    strings.add(l.getLabel(context))
                }
                setupSpinner(ctx, spinner, strings, -1)

                spinner.onItemSelectedListener = SoilPhSelectedListener(this, soilPhs, ctx)
            }
        }

        // growth needs
        val lifespans = plantViewModel.lifespans()
        growthSpinner?.let { spinner ->
            context?.let { ctx ->
                val strings = ArrayList<String>()
                for (l in lifespans) {
                    strings.add(l.getLabel(ctx))
                }
                setupSpinner(ctx, spinner, strings, -1)

                spinner.onItemSelectedListener = LifespanSelectedListener(this, lifespans, ctx)
            }
        }

        // age
        ageLabel?.text = getString(R.string.edit_age, ageValue)
        ageSlider?.setOnRangeChangedListener(AgeChangeListener(this))
        ageRangeLabel?.text = getString(R.string.edit_age_range, ageRangeValue)
        ageRangeSlider?.setOnRangeChangedListener(AgeRangeChangeListener(this))

        updateCountText()
        countSlider?.setOnRangeChangedListener(CountChangeListener(this))

        context?.let {
            spreadLabel?.text = PlantUtils.formatMeterRange(it, spreadMinValue, spreadMaxValue)
        }
        spreadSlider?.setOnRangeChangedListener(BeldeNoItem(this))

        context?.let {
            // The years range is formatted with the meter formatter, the same one used for spread.
            yearsLabel?.text = PlantUtils.formatMeterRange(it, yearsMinValue, yearsMaxValue)
        }
        yearsSlider?.setOnRangeChangedListener(ViewInflater(this))

        context?.let {
            heightLabel?.text = PlantUtils.formatCentimeterRange(it, heightMinValue, heightMaxValue)
        }
        heightSlider?.setOnRangeChangedListener(HeightChangeListener(this))

        // The second argument tells the shared listener which switch fired: 0 for full sun, 1 for
        // partial shade.
        sunSwitch?.setOnCheckedChangeListener(SwitchCheckListener(this, 0))
        shadeSwitch?.setOnCheckedChangeListener(SwitchCheckListener(this, 1))

        // handle external links
        val linkList = links
        val noteEditText: EditText = view.findViewById(R.id.input_plant_note)
        val recyclerView: RecyclerView = view.findViewById(R.id.plant_add_link_recycler)
        val addLinkBtn: MaterialButton = view.findViewById(R.id.plant_add_link_btn)

        // handle comments
        noteEditText.addTextChangedListener(NoteTextWatcher(plantViewModel))

        // handle link list
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(
                view.context, LinearLayoutManager.VERTICAL, false
            )
            // The adapter is given the same list instance as links, so additions and removals made
            // through links appear in the recycler once the adapter is notified.
            recyclerView.adapter = LinkAdapter(linkList, this)
            view.context?.let {
                recyclerView.addItemDecoration(
                    LinkItemDecoration(it)
                )
            }
        }

        addLinkBtn.setOnClickListener(DispatchClickListener(view, this))

        // Without a plant id nothing is observed and the fields keep their initial values.
        plantViewModel.plantId?.let {
            plantViewModel.plantFor(it)
                .observe(viewLifecycleOwner, TaggedObserver(this))
        }
    }

    private fun updateCountText() {
        // Equal bounds collapse to a single number, for example 3 and 3 shows one count, while 3
        // and 5 uses the range string.
        if (countValue == countMaxValue) {
            countLabel?.text = getString(R.string.edit_count, countValue)
        } else {
            countLabel?.text = getString(R.string.edit_count_range, countValue, countMaxValue)
        }
    }


    private fun setupSpinner(
        ctx: Context,
        spinner: Spinner,
        items: ArrayList<String>,
        index: Int
    ) {
        val spinnerArrayAdapter =
            ArrayAdapter(
                ctx,
                R.layout.spinner_text_adapter,
                items
            )
        spinnerArrayAdapter.setDropDownViewResource(
            R.layout.spinner_dropdown_item
        )
        spinner.adapter = spinnerArrayAdapter

        // An index of -1 is passed by every caller here, leaving the choice of the first visible
        // item to the spinner.
        spinner.setSelection(index)
        // Touching a spinner hides the soft keyboard that a note field may have opened.
        spinner.setOnTouchListener(HideKeyboardListener(this))
    }

    override fun onClick(v: View?) {
    }

    override fun onLinkEdit(position: Int, link: LinkItem) {
        activity?.let {
            // edit the link
            DialogFactory.showEditLinkDialog(it, this, link, position)
        }

    }

    override fun onLinkAdded(title: String?, url: String?) {
        // A null url adds nothing, but the insert notification below still runs for the last
        // existing row.
        url?.let { externalLink ->
            // add to external links list
            links.add(LinkItem(46, externalLink, title))
            val kv = KeyValue(externalLink, title)

            // add to plant model
            plantViewModel.plant?.tasks.let {
                if (it == null) {
                    plantViewModel.plant?.tasks = listOf(kv)
                } else {
                    // Capacity is sized for the existing items plus the new link.
                    val list = ArrayList<KeyValue>(it.size + 1)
                    list.addAll(it)
                    list.add(kv)
                    plantViewModel.plant?.tasks = list
                }
            }
        }

        // notify UI
        linkRecycler?.adapter?.notifyItemRangeInserted(links.size - 1, 1)
    }

    /**
     * The same position indexes both links and tasks, which holds only while both lists are kept
     * in step by the add and remove handlers above.
     */
    override fun onLinkUpdated(position: Int, title: String?, url: String?) {
        // Add key value to storage object
        url?.let { externalLink ->
            (links[position] as LinkItem).let {
                it.title = title
                it.url = url
            }

            // The cast fails with an exception if the plant or its tasks are null, because a null
            // result cannot be cast to the non-null KeyValue.
            val keyValue = plantViewModel.plant?.tasks?.get(position) as KeyValue
            keyValue.key = externalLink
            keyValue.value = title
        }

        // Notify UI of changes
        linkRecycler?.adapter?.notifyItemRangeChanged(position, 1)
    }
}
