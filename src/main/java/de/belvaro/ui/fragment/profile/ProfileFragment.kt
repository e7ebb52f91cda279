/*
 * Shows a profile menu as a vertical list of text entries plus a version line, and turns taps on
 * those entries into navigation, a Play Store visit, a share sheet or an in-app purchase reset.
 * onCreate first gets the activity-scoped BillingViewModel and asks it to query purchases.
 * onCreateView then inflates the layout and sets up the toolbar, and onViewCreated rebuilds the
 * list and logs a screen view. onClick works on the tapped view's tag name. Analytics events are
 * sent only while the shared preference "ANALYTICS_ENABLED" is true (or absent), and the
 * preferences are cached lazily in AnalyticsHolder.
 */
package de.belvaro.ui.fragment.profile

import adapter.ConsentAdapter
import app.list.ListItem
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.consent.OverlayFragment
import de.belvaro.BuildConfig
import de.belvaro.R
import items.VersionItem as Plant
import app.result.ResultItem as TextEntryVM
import app.planner.AnalyticsHolder
import androidx.preference.PreferenceManager
import app.viewmodel.BillingListener
import app.viewmodel.BillingViewModel
import ui.widget.PaddedDividerDecoration

class ProfileFragment : OverlayFragment(), View.OnClickListener
{

  // Assigned only in onCreate, and only when an activity is attached; the purchase reset branch
  // reads it, so reaching that branch unassigned throws UninitializedPropertyAccessException.
  private lateinit var billingViewModel: BillingViewModel
  private lateinit var recyclerProfile: RecyclerView

  // for the recycler view
  private var listAdapter: ConsentAdapter? = null
  // The adapter holds this same list object, so filling it in onViewCreated followed by
  // notifyDataSetChanged is what updates the screen.
  private var listItems = ArrayList<ListItem>()

  // These keys serve as the name of each TextEntryVM entry, and onClick matches the tapped item's
  // name against them.
  companion object {
    // Click listener keys
    private const val LIST_ID_RATE_APP = "LIST_ID_RATE_APP"
    private const val LIST_ID_LEGAL = "LIST_ID_LEGAL"
    private const val LIST_ID_SHARE = "LIST_ID_SHARE"
    private const val LIST_ID_BACKUP = "LIST_ID_BACKUP"
    private const val LIST_ID_ADS = "LIST_ID_ADS"
    private const val LIST_ID_SETTINGS = "LIST_ID_SETTINGS"
    private const val LIST_ID_HELP = "LIST_ID_HELP"

    // not part of the list
    private const val LIST_ID_INAPP_PURCHASE_RESET = "LIST_ID_INAPP_PURCHASE_RESET"
  }

  // Inflates the profile layout, keeps the recycler for onViewCreated, and sets up the toolbar and
  // a custom action bar view showing the profile title.
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_profile, container, false)

    // list recyclerview
    recyclerProfile = view.findViewById(R.id.list_recycler) as RecyclerView

    setupToolbar(view, R.string.title_profile)

    // custom action bar layout showing the title
    homeUpHidden = true
    // The custom action bar view carries its own title TextView, filled here with the same string
    // passed to setupToolbar.
    val actionBarTitle = getString(R.string.title_profile)
    val act = activity as AppCompatActivity
    act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    act.supportActionBar?.setCustomView(R.layout.action_bar_back_profile)
    val textViewTitle = act.supportActionBar?.customView?.findViewById<TextView>(R.id.titleProfile)
    textViewTitle?.text = actionBarTitle
    // Clears the toolbar's navigation icon and its click handler, so the toolbar offers no back
    // action from this screen.
    toolbar?.navigationIcon = null
    toolbar?.setNavigationOnClickListener(null)

    return view
  }


  // Fields outlive the view, so clearing listItems first keeps the entries from being added twice
  // when the view is recreated, for example on return from the back stack.
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // add data to listItems in the fragment
    listItems.clear()

    recyclerProfile.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    // The fragment is passed as the click listener, and onClick relies on each tapped view's tag
    // being its list item.
    listAdapter = ConsentAdapter(listItems, this)
    recyclerProfile.adapter = listAdapter
    context?.let {
      // Added once per inflated recycler; each onViewCreated gets a fresh RecyclerView, so
      // decorations do not pile up.
      recyclerProfile.addItemDecoration(PaddedDividerDecoration(it))
    }

    // 1. settings
    var resultItem = TextEntryVM(LIST_ID_SETTINGS, getString(R.string.profile_settings), 9)
    // Entries appear in the order they are added: settings, help, ads, backup, legal, rate, share,
    // then version.
    listItems.add(resultItem)

    // 2. help
    resultItem = TextEntryVM(LIST_ID_HELP, getString(R.string.profile_help), 9)
    listItems.add(resultItem)

    // 3. manage ads consent
    resultItem = TextEntryVM(LIST_ID_ADS, getString(R.string.profile_ads), 9)
    listItems.add(resultItem)

    // 4. backup & restore data
    resultItem = TextEntryVM(LIST_ID_BACKUP, getString(R.string.profile_backup), 9)
    listItems.add(resultItem)

    // 6. Legal
    resultItem = TextEntryVM(LIST_ID_LEGAL, getString(R.string.profile_legal), 9)
    listItems.add(resultItem)

    // 7. rate the app
    resultItem = TextEntryVM(LIST_ID_RATE_APP, getString(R.string.profile_rate_app), 9)
    listItems.add(resultItem)

    // 8. share the app
    resultItem = TextEntryVM(LIST_ID_SHARE, getString(R.string.profile_share_app), 9)
    listItems.add(resultItem)

    // Version info
    val versionInfo = Plant(
      getString(R.string.profile_item_8, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE))
    // The version line is formatted from a string resource with VERSION_NAME and VERSION_CODE as
    // its two arguments.
    listItems.add(versionInfo)

    // refresh the list
    listAdapter?.notifyDataSetChanged()


    // track screen
    context?.let {
      val bundle = Bundle()
      bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ProfileFragment")
      // Lazily caches the default SharedPreferences in AnalyticsHolder so later analytics checks
      // can reuse them.
      if (AnalyticsHolder.preferences == null) {
        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)
      }
      // A missing key or missing preferences both count as enabled, so events are logged unless
      // the user turned analytics off.
      if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
        FirebaseAnalytics.getInstance(it).logEvent("show_screen", bundle)
      }
    }

  }


  // handle list item clicks
  override fun onClick(view: View?) {

    val resultItemTag = view?.getTag()

    // Views without a tag, or with a tag that is not a TextEntryVM, are ignored.
    if (resultItemTag is TextEntryVM) {
      when (resultItemTag.name) {
        LIST_ID_RATE_APP -> {
          // Firebase
          context?.let {
            if (AnalyticsHolder.preferences == null) {
              AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)
            }
            if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
              FirebaseAnalytics.getInstance(it).logEvent("rate_app", null)
            }

          }

          val appPackageName: String? = context?.packageName
          val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$appPackageName")
          )
          // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with
          // NEW_DOCUMENT opens it as its own task.
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
          // Without an app for the market scheme, the fallback opens the app_link format string,
          // filled with the package name, as a plain VIEW intent.
          try {
            startActivity(intent)
          } catch (anfe: ActivityNotFoundException) {
            val uri = context?.let {
              Uri.parse(
                String.format(getString(R.string.app_link), it.packageName)
              )
            }
            startActivity(
              Intent(
                Intent.ACTION_VIEW,
                uri
              )
            )
          }
        }

        LIST_ID_SHARE -> {
          context?.let {
            // Firebase
            if (AnalyticsHolder.preferences == null) {
              AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)
            }
            if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true) {
              FirebaseAnalytics.getInstance(it).logEvent("share_app", null)
            }

            // invite the friends
            var shareBody = getString(R.string.share_app_text)
            // The message is the share text, a blank line, then the app link built from the
            // package name.
            shareBody += "\n\n"
            shareBody += String.format(getString(R.string.app_link), it.packageName)
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sharingIntent.type = "text/html"
            // Wrapping in a chooser makes the system ask for a target app on every share.
            startActivity(Intent.createChooser(sharingIntent, resources.getText(R.string.invite_friends)))
          }
        }

        // Navigation goes through the fragment's current view; if the view is already gone, the
        // tap does nothing.
        LIST_ID_LEGAL -> this.view?.let {
          Navigation.findNavController(it).navigate(R.id.fragmentLegal, null, null)
        }

        // reset the in-app purchases
        LIST_ID_INAPP_PURCHASE_RESET -> {
          val pm = billingViewModel
          val client: BillingClient = pm.billingClient

          // reset the purchase
          val billingListener = BillingListener(billingViewModel, 1)
          // The answer consumes every owned product and clears the local store (resetPurchases).
          client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), billingListener)
          // The snackbar appears as soon as the query starts, before the asynchronous answer
          // arrives, so it reports only the request.
          activity?.let {
            Snackbar.make(
              it.findViewById(android.R.id.content),
              "reset purchase",
              Snackbar.LENGTH_LONG
            ).show()
          }
        }

        // Help, settings, backup and ads each navigate through a fixed action in the navigation
        // graph, with no arguments.
        LIST_ID_HELP -> {
          this.view?.let {
            Navigation.findNavController(it).navigate(R.id.action_fragmentProfile_to_fragmentHelp, null, null)
          }
        }
          
        LIST_ID_SETTINGS -> this.view?.let {
          Navigation.findNavController(it).navigate(R.id.action_fragmentProfile_to_fragmentSettings, null, null)
        }

        LIST_ID_BACKUP -> this.view?.let {
          Navigation.findNavController(it).navigate(R.id.action_fragmentProfile_to_fragmentBackup, null, null)
        }

        LIST_ID_ADS -> {
          this.view?.let {
          Navigation.findNavController(it).navigate(R.id.action_fragmentProfile_to_fragmentAds, null, null)
        }
      }

        else -> {}
      }
    }

  }

  // get the in-apps
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoping the ViewModelProvider to the activity returns the activity's shared BillingViewModel
    // instead of a per-fragment one, and each creation of this fragment triggers a new purchase
    // query.
    activity?.let {
      val pm = ViewModelProvider(it).get(BillingViewModel::class.java)
      billingViewModel = pm
      pm.queryPurchases()
    }
  }
}
