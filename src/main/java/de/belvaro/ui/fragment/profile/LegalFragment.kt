/*
 * Lists the legal entries (privacy, open-source licences and imprint) and turns a row click into
 * either a navigation to consentDetailsFragment or the start of the AboutLibraries licences
 * activity. Web pages go through openLegalPage, which packs the view id, title and URL into a
 * bundle under the same keys HelpFragment uses for its FAQ entry. The licences branch configures a
 * LibsBuilder and starts its activity directly, passing the builder as the data extra. Rows are
 * matched by the name string in each TextEntryVM, so the names added in onViewCreated and the ones
 * matched in onClick must agree.
 */
package de.belvaro.ui.fragment.profile

import adapter.ConsentAdapter
import app.list.ListItem
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.OverlayFragment
import de.belvaro.R
import app.result.ResultItem as TextEntryVM
import ui.widget.PaddedDividerDecoration as DividerDecoration
import java.util.ArrayList
import com.mikepenz.aboutlibraries.LibsBuilder

class LegalFragment : OverlayFragment(), View.OnClickListener {

    private lateinit var recycler: RecyclerView
    private var adapter: ConsentAdapter? = null
    /**
     * The same list instance the adapter holds, refilled in place on each onViewCreated.
     */
    private var items = ArrayList<ListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        recycler = view.findViewById(R.id.list_recycler)

        setupToolbar(view, R.string.setting_legal)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Avoids duplicate rows when the view is rebuilt on a kept fragment.
        items.clear()

        recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = ConsentAdapter(items, this).
        also { adapter = it }
        context?.run {
            recycler.addItemDecoration(DividerDecoration(this))
        }

        items.add(TextEntryVM("LEGAL_PRIVACY", getString(R.string.legal_privacy)))
        items.add(TextEntryVM("LEGAL_OPENSOURCE", getString(R.string.legal_opensource)))
        items.add(TextEntryVM("LEGAL_IMPRINT", getString(R.string.legal_imprint)))
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        // load item
        (view?.tag as? TextEntryVM)?.let { item ->
            when (item.name) {
                "LEGAL_PRIVACY" -> openLegalPage("LEGAL_PRIVACY", item.text, getString(R.string.legal_privacy_url))
                "LEGAL_TERMS" -> openLegalPage("LEGAL_TERMS", item.text, getString(R.string.legal_terms_url))
                "LEGAL_OPENSOURCE" -> {
                    // Leaves onClick entirely when the fragment is no longer attached to an
                    // activity.
                    val ctx = activity ?: return
                    // Despite its name this holds the LibsBuilder, not an activity, and it shadows
                    // the fragment's activity property inside this block.
                    val activity = LibsBuilder().apply {
                        showVersion = true
                        activityTitle = getString(R.string.legal_opensource)
                    }

                    // An empty fields array only triggers a warning; the activity is still
                    // started.
                    if (activity.fields.isEmpty()) {
                        Log.w(
                            "AboutLibraries",
                            "Have you missed to call withFields(R.string.class.getFields())? - autoDetect won't work - https://github.com/mikepenz/AboutLibraries/wiki/HOWTO:-Fragment"
                        )
                    }
                    val intent = Intent(ctx, activity.ownLibsActivityClass)
                    // The whole builder goes along as the data extra, so settings such as
                    // showVersion travel with the intent.
                    intent.putExtra("data", activity)
                    activity.activityTitle?.let {
                        intent.putExtra("ABOUT_LIBRARIES_TITLE", it)
                    }

                    // These extras turn off the edge-to-edge layout and search on the licences
                    // screen.
                    intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false)
                    intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false)
                    // The licences activity is started in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                }
                "LEGAL_IMPRINT" -> openLegalPage("LEGAL_IMPRINT", item.text, getString(R.string.legal_imprint_url))
            }
        }
    }

    private fun openLegalPage(legalPage: String, title: String, url: String) {
        val args = Bundle().apply {
            putString("ARGS_VIEW_ID", legalPage)
            putString("ARGS_TITLE", title)
            putString("ARGS_URL", url)
        }
        // Navigation needs the fragment's view; if it is gone, the click is ignored.
        view?.let { Navigation.findNavController(it).navigate(R.id.consentDetailsFragment, args, null) }
    }
}
