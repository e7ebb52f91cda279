/*
 * Developer settings screen that shows a fixed list of two sections in a RecyclerView, each with a
 * centred header and one tappable entry, and routes taps by the entry's name found in the clicked
 * view's tag. onCreate gets the activity-scoped BillingViewModel before any view exists, and the
 * purchase entry's click handler depends on it. onViewCreated refills the one items list that the
 * adapter holds and then notifies the adapter. Language callbacks store "en" or "de" and restart
 * the activity.
 */
package de.belvaro.ui.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.planner.LocaleUtilsKt.getStoredLanguage
import app.planner.LocaleUtilsKt.setStoredLanguage
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.OverlayFragment as BaseFragment
import app.viewmodel.BillingViewModel
import app.viewmodel.BillingListener
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import com.google.android.material.snackbar.Snackbar
import de.belvaro.R
import ui.widget.PaddedDividerDecoration as ListDividerDecoration
import language.OnLanguageSelectedListener
import list.ListAdapter
import app.list.ListItem
import items.SpacerItem as DividerVM
// SectionVM(text, Gravity.CENTER): Gravity.CENTER is 17, the view type of a centred section header
import items.HeaderItem as SectionVM
import app.result.ResultItem as TextEntryVM
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The fragment is passed as both the click listener and the language listener to the ListAdapter
 * it creates in onViewCreated.
 */
class DevSettingsFragment : BaseFragment(), View.OnClickListener, OnLanguageSelectedListener {

    private lateinit var recyclerView: RecyclerView
    /**
     * Nullable because it is only created in onViewCreated.
     */
    private var adapter: ListAdapter? = null

    /**
     * Comes from ViewModelProvider keyed on the activity, so other fragments of the same activity
     * get the same instance.
     */
    private lateinit var billingViewModel: BillingViewModel

    /**
     * The adapter is given this same list instance, so entries added later only show after the
     * adapter is notified.
     */
    private val items = ArrayList<ListItem>()

    override fun onClick(view: View?) {
        // Headers, spacers and a null view carry no TextEntryVM tag and fall through without
        // action.
        val tag = view?.tag
        if (tag is TextEntryVM) {
            when (tag.name) {
                "LIST_ID_INAPP_PURCHASE_RESET" -> {
                    // query in-app purchases
                    val builder = QueryPurchasesParams.newBuilder()
                    builder.setProductType("inapp")
                    val params = builder.build()
                    // The query runs asynchronously, so the snackbar below appears at once, before
                    // any result reaches the BillingListener.
                    billingViewModel.billingClient.queryPurchasesAsync(params, BillingListener(billingViewModel, 1))
                    activity?.let {
                        Snackbar.make(
                            it.findViewById<View>(android.R.id.content),
                            "reset purchase",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                "LIST_ID_DEV_SETTINGS_SHOWKASE" -> {
                    context?.let {
                        val intent = Intent(it, ShowkaseBrowserActivity::class.java)
                        // The browser activity reads the root module's class name from this string
                        // extra.
                        intent.putExtra(
                            "SHOWKASE_ROOT_MODULE",
                            "de.belvaro.ui.activity.MyRootModule"
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            billingViewModel = ViewModelProvider(it).get(BillingViewModel::class.java)
            billingViewModel.initialize()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_dev_settings, container, false)
        recyclerView = root.findViewById(R.id.list_recycler)
        setupToolbar(root, R.string.profile_dev_settings)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment instance outlives its view, so without clearing, a recreated view would
        // show every entry twice.
        items.clear()
        // list adapter
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        adapter = ListAdapter(items, this, this)
        recyclerView.setAdapter(adapter)
        // Each new view brings a new RecyclerView, so the decoration is added once per
        // RecyclerView.
        context?.let { recyclerView.addItemDecoration(ListDividerDecoration(it)) }

        var item: ListItem

        item = SectionVM(getString(R.string.profile_inapp_purchase), Gravity.CENTER)
        items.add(item)
        items.add(TextEntryVM(9, "LIST_ID_INAPP_PURCHASE_RESET", getString(R.string.profile_inapp_purchase_reset)))
        items.add(DividerVM())

        item = SectionVM(getString(R.string.profile_dev_settings_design), Gravity.CENTER)
        items.add(item)
        items.add(TextEntryVM(9, "LIST_ID_DEV_SETTINGS_SHOWKASE", getString(R.string.profile_dev_settings_design_showkase)))

        // The entries are added after the adapter is attached, so it must be told the data
        // changed.
        adapter?.notifyDataSetChanged()
    }

    override fun onLanguageSelected(position: Int) {
        val context = context ?: return
        val lang = getStoredLanguage(context)

        // Only positions 0 and 1 are handled. Recreating only when the stored value differs means
        // picking the current language does not restart the activity.
        if (position == 0) {
            if (lang != "en") {
                setStoredLanguage(context, "en")
                activity?.recreate()
            }
        } else if (position == 1) {
            if (lang != "de") {
                setStoredLanguage(context, "de")
                activity?.recreate()
            }
        }
    }
}
