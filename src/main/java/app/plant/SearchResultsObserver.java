/*
 * Takes each list emitted by LiveData and turns it into ResultItem rows in one of three
 * SearchResultFragment lists, chosen by kind. Kind 1 fills packageItems with plant names. Kind 0
 * fills displayedItems with past search queries. Any other kind fills plantItems with plant names
 * and skips repeated names. Each branch clears its target list first and adds a heading row only
 * when the emission is non-empty. Kind 1 and the default branch then call refreshResults, while
 * kind 0 only notifies the fragment's adapter.
 */
package app.plant;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.PlantEntity;
import app.entity.SearchEntity;
import app.list.ListItem;
import app.result.ResultItem;
import kotlin.jvm.internal.Intrinsics;

import de.belvaro.ui.fragment.search.SearchResultFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchResultsObserver implements Observer {
	/**
	 * Selects which branch of onChanged handles every emitted value; it is fixed for the
	 * observer's lifetime.
	 */
	public final int kind;
	public final SearchResultFragment fragment;
	
	public SearchResultsObserver(final SearchResultFragment searchResultFragment, final int kind) {
		this.kind = kind;
		this.fragment = searchResultFragment;
	}
	
	@Override
	public final void onChanged(final Object o) {
		switch (this.kind) {
			case 1: {
				final SearchResultFragment fragment = this.fragment;
				// The emitted value must be a List of PlantEntity here; a null emission fails the
				// not-null check below.
				final List list = (List)o;
				final int defaultIndex = SearchResultFragment.defaultIndex;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				final List plants = list;
				// Cleared first so each emission replaces the previous suggestions.
				fragment.packageItems.clear();
				Intrinsics.checkNotNullExpressionValue(plants, "plants");
				// The heading row is added only for a non-empty list, so an empty emission leaves
				// packageItems empty. The same string serves as text and label, with type 11 like
				// the other heading rows.
				if (plants.isEmpty() ^ true) {
					final ArrayList<ListItem> packageItems = fragment.packageItems;
					final String title = fragment.getString(2131886762);
					Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.search_plant_suggest_databse)");
					final String label = fragment.getString(2131886762);
					Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.search_plant_suggest_databse)");
					packageItems.add(new ResultItem(title, label, 11));
				}
				for (final PlantEntity plantEntity : (List<PlantEntity>)plants) {
					final ArrayList<ListItem> packageItems2 = fragment.packageItems;
					final String plantName = plantEntity.plantName;
					// Plant rows use the name as both text and label, with type 41. Repeated names
					// are kept in this branch.
					packageItems2.add(new ResultItem(plantName, plantName, 41));
				}
				fragment.refreshResults();
				break;
			}
			case 0: {
				final SearchResultFragment fragment = this.fragment;
				final List list2 = (List)o;
				final int defaultIndex = SearchResultFragment.defaultIndex;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				final List lastSearch = list2;
				Intrinsics.checkNotNullExpressionValue(lastSearch, "lastSearch");
				// Recent queries replace displayedItems entirely.
				fragment.displayedItems.clear();
				if (lastSearch.isEmpty() ^ true) {
					final ArrayList<ListItem> displayedItems = fragment.displayedItems;
					final String title = fragment.getString(2131886760);
					Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.search_plant_recent)");
					final String label = fragment.getString(2131886760);
					Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.search_plant_recent)");
					displayedItems.add(new ResultItem(title, label, 11));
				}
				for (final SearchEntity searchEntity : (List<SearchEntity>)lastSearch) {
					final ArrayList<ListItem> displayedItems2 = fragment.displayedItems;
					final String query = searchEntity.query;
					// Query rows use type 10, with the query as both text and label.
					displayedItems2.add(new ResultItem(query, query, 10));
				}
				// Only the adapter is notified here, so refreshResults does not run for this kind,
				// and a null adapter skips the update.
				final RecyclerView.Adapter adapter = fragment.adapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
					break;
				}
				break;
			}
			default: {
				final SearchResultFragment fragment = this.fragment;
				final List plants3 = (List)o;
				final int defaultIndex = SearchResultFragment.defaultIndex;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.plantItems.clear();
				Intrinsics.checkNotNullExpressionValue(plants3, "plants");
				if (!plants3.isEmpty()) {
					final ArrayList<ListItem> plantItems = fragment.plantItems;
					final String title = fragment.getString(2131886763);
					Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.search_plant_suggest_local)");
					final String label = fragment.getString(2131886763);
					Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.search_plant_suggest_local)");
					plantItems.add(new ResultItem(title, label, 11));
				}
				for (final PlantEntity plantEntity2 : (List<PlantEntity>)plants3) {
					final String plantName2 = plantEntity2.plantName;
					final ResultItem resultItem = new ResultItem(plantName2, plantName2, 41);
					// Only add the plant if no item with the same text is listed yet
					final Iterator<ListItem> iterator = fragment.plantItems.iterator();
					// Linear scan of plantItems that compares text and casts every entry to
					// ResultItem. The heading row is scanned too, so a plant named the same as the
					// heading text would be skipped. For example, Fern, Fern, Ivy yields heading,
					// Fern, Ivy.
					ListItem listItem;
					while (true) {
						listItem = null;
						if (!iterator.hasNext()) {
							break;
						}
						listItem = iterator.next();
						if (Intrinsics.areEqual(((ResultItem)listItem).text, resultItem.text)) {
							break;
						}
					}
					// listItem stays null only when the scan found no matching text.
					if (listItem == null) {
						fragment.plantItems.add(resultItem);
					}
				}
				fragment.refreshResults();
				break;
			}
		}
	}
}
