/*
 * Handles one click with one of six behaviours, chosen by whichever constructor built the
 * listener. Each constructor stores a fixed kind plus three captured objects in owner, context and
 * item, and onClick casts them back according to kind. The behaviours are: forward an action row
 * to its adapter's outer listener, open a link in-app or externally, refresh an editor's month
 * state, save a favourites toggle, and share a patch or plant through a chooser. The link and
 * share branches log an analytics event only when the ANALYTICS_ENABLED preference, which defaults
 * to true, allows it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.belvaro.R;
import de.belvaro.ui.activity.WebviewActivity;
import de.belvaro.ui.fragment.patch.PatchDetailFragment;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

import app.actions.ActionEditor;
import app.card.adapter.LinkHandler;
import app.entity.FilterSettingsEntity;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.entity.ActionEntity;
import app.list.ListItem;
import links.LinkItem;
import app.plant2.ActionDetail;
import app.planner.AnalyticsHolder;
import app.viewmodel.FilterViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

/** Click listener shared by several screens; {@code kind} selects the action to run. */
public final class ItemClickListener implements View.OnClickListener {
	/**
	 * Selects the onClick branch: 0 is a list row, 1 a link, 2 an editor month refresh, 3 the
	 * favourites switch, 4 a patch share, and any other value a plant share. What context, owner
	 * and item hold depends on this value, and it does not always match their names. For example,
	 * context holds a filter entity in kind 3 and a view holder in kind 0.
	 */
	public final int kind;
	public final Object context;
	public final Object owner;
	public final Object item;

	/**
	 * Kind 3: owner is the switch, context is the filter entity it edits, and item is the view
	 * model that stores that entity.
	 */
	public ItemClickListener(SwitchMaterial switchView, FilterSettingsEntity filterSettings, FilterViewModel filterViewModel) {
		this.kind = 3;
		this.owner = switchView;
		this.context = filterSettings;
		this.item = filterViewModel;
	}

	/**
	 * Kind 4: currentContext is used both for the file-provider URI and for the analytics
	 * instance.
	 */
	public ItemClickListener(PatchDetailFragment fragment, Context currentContext, PatchEntity patch) {
		this.kind = 4;
		this.owner = fragment;
		this.context = currentContext;
		this.item = patch;
	}

	public ItemClickListener(PlantDetailFragment fragment, Context currentContext, PlantEntity plant) {
		this.kind = 5;
		this.owner = fragment;
		this.context = currentContext;
		this.item = plant;
	}

	/**
	 * Kind 1: the argument order differs from the field order. item receives the link row and
	 * owner receives the handler.
	 */
	public ItemClickListener(ListItem listItem, LinkHandler linkHandler, Context currentContext) {
		this.kind = 1;
		this.item = listItem;
		this.owner = linkHandler;
		this.context = currentContext;
	}

	/**
	 * Kind 0: onClick casts holder to ActionEditor.ActionViews and listItem to ActionDetail, so
	 * callers must pass those types.
	 */
	public ItemClickListener(ListAdapter adapter, RecyclerView.ViewHolder holder, ListItem listItem) {
		this.kind = 0;
		this.owner = adapter;
		this.context = holder;
		this.item = listItem;
	}

	public ItemClickListener(ActionEditor editor, ActionEditor.ActionViews actionViews, ActionDetail actionDetail) {
		this.kind = 2;
		this.owner = editor;
		this.context = actionViews;
		this.item = actionDetail;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				ListAdapter adapter = (ListAdapter) this.owner;
				RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.context;
				ListItem listItem = (ListItem) this.item;
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				Intrinsics.checkNotNullParameter(holder, "$holder");
				Intrinsics.checkNotNullParameter(listItem, "$item");
				// A disabled view ignores the click completely, and action.visible keeps its
				// value.
				if (view.isEnabled()) {
					ActionEditor.ActionViews viewHolder = (ActionEditor.ActionViews) holder;
					ActionDetail action = (ActionDetail) listItem;
					// Both viewType branches run the same steps. They build a record with false,
					// put it on the content view's tag, then call the outer listener with that
					// view. If buildActionRecord returns null, the listener still runs and sees
					// the tag set during binding.
					switch (adapter.viewType) {
						case 0:
							ActionEntity newEntity = adapter.buildActionRecord(action, false);
							if (newEntity != null) {
								View contentView = viewHolder.getContentView();
								if (contentView != null) {
									contentView.setTag(newEntity);
								}
							}
							View.OnClickListener listener = adapter.getClickListener();
							if (listener != null) {
								listener.onClick(viewHolder.getContentView());
							}
							break;
						default:
							ActionEntity newEntity2 = adapter.buildActionRecord(action, false);
							if (newEntity2 != null) {
								View contentView2 = viewHolder.getContentView();
								if (contentView2 != null) {
									contentView2.setTag(newEntity2);
								}
							}
							View.OnClickListener listener2 = adapter.getClickListener();
							if (listener2 != null) {
								listener2.onClick(viewHolder.getContentView());
							}
							break;
					}
					// Only reached for enabled views, after the outer listener has already run.
					action.visible = false;
				}
				return;
			case 1:
				ListItem linkListItem = (ListItem) this.item;
				LinkHandler linkHandler = (LinkHandler) this.owner;
				Context linkContext = (Context) this.context;
				Intrinsics.checkNotNullParameter(linkListItem, "$item");
				Intrinsics.checkNotNullParameter(linkHandler, "this$0");
				Intrinsics.checkNotNullParameter(linkContext, "$context");
				LinkItem linkItem = (LinkItem) linkListItem;
				// Only the types html_internal and html_external do anything. Any other type,
				// including null, makes the click a no-op.
				if (Intrinsics.areEqual(linkItem.type, "html_internal")) {
					// Internal links open in the in-app web view, with the URL and title passed as
					// extras.
					Intent intent = new Intent(linkContext, WebviewActivity.class);
					intent.putExtra("ARGS_URL", linkItem.url);
					intent.putExtra("ARGS_TITLE", linkItem.title);
					androidx.core.content.ContextCompat.startActivity(linkContext, intent, null);
					Bundle internalBundle = new Bundle();
					internalBundle.putString("link", linkItem.url);
					boolean analyticsEnabled = true;
					// The default preferences are looked up once and cached in the shared static
					// field. Later clicks in every branch that logs reuse the cached store.
					if (AnalyticsHolder.preferences == null) {
						AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(linkContext);
					}
					SharedPreferences preferences = AnalyticsHolder.preferences;
					Boolean enabledSetting;
					// A missing store or a missing key both leave analytics on, because the
					// fallback value is true.
					if (preferences == null) {
						enabledSetting = null;
					} else {
						enabledSetting = preferences.getBoolean("ANALYTICS_ENABLED", true);
					}
					if (enabledSetting != null) {
						analyticsEnabled = enabledSetting.booleanValue();
					}
					if (analyticsEnabled) {
						FirebaseAnalytics.getInstance(linkContext).logEvent("click_internal_link", internalBundle);
					}
				} else if (Intrinsics.areEqual(linkItem.type, "html_external")) {
					String url = linkItem.url;
					// An external link with no URL is dropped before any logging or navigation
					// happens.
					if (url == null) {
						return;
					}
					boolean analyticsEnabled2 = true;
					if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
						url = Intrinsics.stringPlus("http://", url);
					}
					// The event records the normalised URL, so any added prefix is part of the
					// logged value.
					Bundle externalBundle = new Bundle();
					externalBundle.putString("link", url);
					if (AnalyticsHolder.preferences == null) {
						AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(linkContext);
					}
					SharedPreferences preferences2 = AnalyticsHolder.preferences;
					Boolean enabledSetting2;
					if (preferences2 == null) {
						enabledSetting2 = null;
					} else {
						enabledSetting2 = preferences2.getBoolean("ANALYTICS_ENABLED", true);
					}
					if (enabledSetting2 != null) {
						analyticsEnabled2 = enabledSetting2.booleanValue();
					}
					if (analyticsEnabled2) {
						FirebaseAnalytics.getInstance(linkContext).logEvent("click_external_link", externalBundle);
					}
					// Logging happens before the viewer is started, so the event is recorded even
					// if starting the activity throws.
					Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					linkContext.startActivity(viewIntent);
				}
				return;
			case 2:
				ActionEditor editor = (ActionEditor) this.owner;
				ActionEditor.ActionViews actionViews = (ActionEditor.ActionViews) this.context;
				ActionDetail actionDetail = (ActionDetail) this.item;
				Intrinsics.checkNotNullParameter(editor, "this$0");
				Intrinsics.checkNotNullParameter(actionViews, "$viewHolder");
				Intrinsics.checkNotNullParameter(actionDetail, "$item");
				// All month-state work is handed to the editor, together with the captured row
				// views and item.
				editor.refreshMonthState(actionViews, actionDetail);
				return;
			case 3:
				SwitchMaterial switchView = (SwitchMaterial) this.owner;
				FilterSettingsEntity filterSettings = (FilterSettingsEntity) this.context;
				FilterViewModel filterViewModel = (FilterViewModel) this.item;
				Intrinsics.checkNotNullParameter(filterSettings, "$filterSettings");
				Intrinsics.checkNotNullParameter(filterViewModel, "$filterViewModel");
				// The switch's state after the click is copied into the filter entity, and the
				// whole entity is then stored through the view model.
				filterSettings.filterFavourites = switchView.isChecked();
				filterViewModel.insertFilter(filterSettings);
				return;
			case 4:
				PatchDetailFragment patchFragment = (PatchDetailFragment) this.owner;
				Context currentContext = (Context) this.context;
				PatchEntity patch = (PatchEntity) this.item;
				int patchMode = PatchDetailFragment.DEFAULT_MODE;
				Intrinsics.checkNotNullParameter(patchFragment, "this$0");
				Intrinsics.checkNotNullParameter(currentContext, "$currentContext");
				Intrinsics.checkNotNullParameter(patch, "$patch");
				String title = patch.patchName;
				// The message is the patch name, a blank line, then the localised send text. A
				// null name appears as the text null, because stringPlus converts it that way.
				String message = Intrinsics.stringPlus(Intrinsics.stringPlus(title, "\n\n"), patchFragment.getString(R.string.send_text));
				Intent shareIntent = new Intent();
				shareIntent.setAction("android.intent.action.SEND");
				shareIntent.putExtra("android.intent.extra.TEXT", message);
				// If the image file exists, the share becomes an image share carrying a
				// file-provider content URI. Otherwise only the text is sent.
				File imageFile = new File(patch.imagePath);
				if (imageFile.exists()) {
					Uri uri = FileProvider.getUriForFile(currentContext, "de.belvaro", imageFile);
					shareIntent.setType("image/*");
					shareIntent.putExtra("android.intent.extra.STREAM", uri);
					patchFragment.startActivity(Intent.createChooser(shareIntent, patchFragment.getResources().getText(R.string.send_to)));
				} else {
					// Text-only shares are sent with the text/html type.
					shareIntent.setType("text/html");
					patchFragment.startActivity(Intent.createChooser(shareIntent, patchFragment.getResources().getText(R.string.send_to)));
				}
				// The event is logged after the chooser starts, whether or not the user picks a
				// target.
				Bundle bundle = new Bundle();
				bundle.putString("item_name", patch.patchName);
				boolean analyticsEnabled3 = true;
				if (AnalyticsHolder.preferences == null) {
					AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(currentContext);
				}
				SharedPreferences preferences3 = AnalyticsHolder.preferences;
				Boolean enabledSetting3;
				if (preferences3 == null) {
					enabledSetting3 = null;
				} else {
					enabledSetting3 = preferences3.getBoolean("ANALYTICS_ENABLED", true);
				}
				if (enabledSetting3 != null) {
					analyticsEnabled3 = enabledSetting3.booleanValue();
				}
				if (analyticsEnabled3) {
					FirebaseAnalytics.getInstance(currentContext).logEvent("share_patch", bundle);
				}
				return;
			default:
				PlantDetailFragment plantFragment = (PlantDetailFragment) this.owner;
				Context plantContext = (Context) this.context;
				PlantEntity plant = (PlantEntity) this.item;
				int plantMode = PlantDetailFragment.DEFAULT_MODE;
				Intrinsics.checkNotNullParameter(plantFragment, "this$0");
				Intrinsics.checkNotNullParameter(plantContext, "$currentContext");
				Intrinsics.checkNotNullParameter(plant, "$plant");
				// A non-null type goes on its own line under the name. For example, Rose with type
				// Climber gives Rose, a newline, Climber, then a blank line and the send text.
				String plantName = plant.plantName;
				String plantType = plant.type;
				if (plantType != null) {
					plantName = plantName + "\n" + plantType;
				}
				String message2 = Intrinsics.stringPlus(Intrinsics.stringPlus(plantName, "\n\n"), plantFragment.getString(R.string.send_text));
				Intent shareIntent2 = new Intent();
				shareIntent2.setAction("android.intent.action.SEND");
				shareIntent2.putExtra("android.intent.extra.TEXT", message2);
				File imageFile2 = new File(plant.imagePath);
				if (imageFile2.exists()) {
					Uri uri2 = FileProvider.getUriForFile(plantContext, "de.belvaro", imageFile2);
					shareIntent2.setType("image/*");
					shareIntent2.putExtra("android.intent.extra.STREAM", uri2);
					plantFragment.startActivity(Intent.createChooser(shareIntent2, plantFragment.getResources().getText(R.string.send_to)));
				} else {
					shareIntent2.setType("text/html");
					plantFragment.startActivity(Intent.createChooser(shareIntent2, plantFragment.getResources().getText(R.string.send_to)));
				}
				Bundle bundle2 = new Bundle();
				// The event uses the bare plant name, without the type appended above.
				bundle2.putString("item_name", plant.plantName);
				boolean analyticsEnabled4 = true;
				if (AnalyticsHolder.preferences == null) {
					AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(plantContext);
				}
				SharedPreferences preferences4 = AnalyticsHolder.preferences;
				Boolean enabledSetting4;
				if (preferences4 == null) {
					enabledSetting4 = null;
				} else {
					enabledSetting4 = preferences4.getBoolean("ANALYTICS_ENABLED", true);
				}
				if (enabledSetting4 != null) {
					analyticsEnabled4 = enabledSetting4.booleanValue();
				}
				if (analyticsEnabled4) {
					FirebaseAnalytics.getInstance(plantContext).logEvent("share_plant", bundle2);
					return;
				} else {
					return;
				}
		}
	}
}
