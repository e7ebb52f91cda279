/*
 * Shows a list of tips in a RecyclerView inside an overlay front layer. A tapped row whose tag is
 * a PatchItem opens a patch detail screen, and a screen-view analytics event is logged when
 * analytics is allowed. onCreateView gets the FeedViewModel and sets up the toolbar. onViewCreated
 * wires the header, list and adapter and logs the event. onActivityCreated then observes the view
 * model's tips and asks it to load them. The fragment passes its own items list to the adapter and
 * is itself the adapter's click listener.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ItemToggleListener;
import app.plant2.PatchItem;
import app.planner.AnalyticsHolder;
import app.adapter.ActionListAdapter;
import app.list.ListItem;
import app.ui.list.TaggedObserver;
import app.viewmodel.FeedViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.belvaro.ui.activity.SecondLevelActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeedFragment extends OverlayFragment implements View.OnClickListener
{
	public static final int DEFAULT_POSITION = 0;

	public FeedViewModel feedViewModel;

	public ArrayList<ListItem> items = (ArrayList) new ArrayList();

	public ActionListAdapter adapter;

	public TextView frontLayerHeader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The view model is set here; onActivityCreated relies on it and throws if it is still unset.
		ViewModel viewModel = (new ViewModelProvider(this)).get(FeedViewModel.class);
		Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026eedViewModel::class.java)");
		feedViewModel = (FeedViewModel)viewModel;
		View root = inflater.inflate(2131558538, container, false);
		Intrinsics.checkNotNullExpressionValue(root, "view");
		// updateToolbar skips every step while the toolbar field is null, so it is called only
		// after setupToolbar.
		setupToolbar(root, 2131886809);
		homeUpHidden = false;
		updateToolbar();
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(view, "view");
		Context context = getContext();
		// Without a context nothing below runs: no header, no list, no adapter and no analytics
		// event.
		if (context != null)
		{
			// The header is looked up only when the fragment's root view exists; otherwise
			// frontLayerHeader stays unset.
			View root = getView();
			if (root != null)
			{
				View header = root.findViewById(2131362486);
				Intrinsics.checkNotNullExpressionValue(header, "view.findViewById(R.id.plants_front_layer_header)");
				frontLayerHeader = (TextView)header;
			}

			Resources resources = context.getResources();
			Boolean analyticsEnabled = null;
			// When resources are unavailable, a null size is passed instead of the dimension.
			setupFrontLayer(view, resources == null ? null : Integer.valueOf(resources.getDimensionPixelSize(2131165271)),
					false);
			View recycler = view.findViewById(2131362670);
			Intrinsics.checkNotNullExpressionValue(recycler, "view.findViewById(R.id.todo_recycler)");
			RecyclerView recyclerView = (RecyclerView)recycler;
			boolean enabledByDefault = true;
			// A vertical list that is not reversed, so the first item is at the top.
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
			ArrayList<ListItem> items = this.items;
			// The fragment is passed as the row click listener; onClick below decides by each
			// row's tag.
			recyclerView.setAdapter(this.adapter = new ActionListAdapter(items, this, null));

			// The class's simple name, for example FeedFragment, is sent as the screen_name
			// parameter of the event.
			String screenName = FeedFragment.class.getSimpleName();
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(screenName, "screenName");
			Bundle params = new Bundle();
			params.putString("screen_name", screenName);
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter("show_screen", "event");
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter("ANALYTICS_ENABLED", "id");

			// The static preferences handle is created lazily and shared with the consent
			// listener.
			if (AnalyticsHolder.preferences == null)
			{
				AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
			}

			SharedPreferences preferences = AnalyticsHolder.preferences;
			if (preferences != null)
			{
				// A missing key reads as true, so the event is logged until the user turns
				// analytics off.
				analyticsEnabled = preferences.getBoolean("ANALYTICS_ENABLED", true);
			}

			// Without a stored choice the screen event is logged
			if (analyticsEnabled != null ? analyticsEnabled.booleanValue() : enabledByDefault)
			{
				FirebaseAnalytics.getInstance(context).logEvent("show_screen", params);
			}
		}
	}

	@Override
	public void showHost()
	{
		super.showHost();
		// Each time the host is shown again, the title, navigation icon and navigation listener
		// are applied again.
		updateToolbar();
	}

	@Override
	public void hideHost()
	{
		super.hideHost();
	}

	@Override
	public void onClick(View v)
	{
		Object tag;
		// A null view, or a tag that is not a PatchItem, leaves the click with no effect.
		if (v == null)
		{
			tag = null;
		}
		else
		{
			tag = v.getTag();
		}

		if (tag instanceof PatchItem)
		{
			// The second-level activity learns from the extras which view to show and which patch
			// id to load.
			Intent intent = new Intent(getContext(), SecondLevelActivity.class);
			intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL");
			intent.putExtra("ARGS_PATCH_ID", ((PatchItem)tag).patch.id);
			startActivity(intent);
		}
	}

	public final void updateToolbar()
	{
		// Each step reads the field again and does nothing if it is null, so calling this before
		// the toolbar exists is harmless.
		Toolbar toolbar = this.toolbar;
		if (toolbar != null)
		{
			toolbar.setTitle(2131886809);
		}

		toolbar = this.toolbar;
		if (toolbar != null)
		{
			toolbar.setNavigationIcon(2131230861);
		}

		toolbar = this.toolbar;
		if (toolbar != null)
		{
			toolbar.setNavigationOnClickListener(new ItemToggleListener(this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// feedViewModel is set in onCreateView; if it is still null, the exception below is thrown
		// instead of observing.
		FeedViewModel viewModel = this.feedViewModel;
		if (viewModel != null)
		{
			// Observing with the view lifecycle owner stops updates when the view is destroyed,
			// even while the fragment itself lives on.
			viewModel.tips.observe(getViewLifecycleOwner(), new TaggedObserver(this));
			// the tips come from Firestore into the database; the list shows them from there
			viewModel.loadTips(requireContext());
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException("feedViewModel");
			throw null;
		}
	}

}
