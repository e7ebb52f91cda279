/*
 * Shows rows with a title and a subtitle. createViewHolder inflates the headline layout and looks
 * up both text views once, and bindViewHolder copies a TextItem's title and subtitle into them. A
 * row whose holder or item has any other type is left unbound.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import app.model.TextItem;
import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextItemAdapter implements ItemDelegate {

	/**
	 * Keeps the looked-up views, so binding does not repeat findViewById on every call.
	 */
	public static final class TextViewHolder extends RecyclerView.ViewHolder {
		public final TextView subtitle;
		public final TextView title;

		public TextViewHolder(View view) {
			super(view);
			this.title = (TextView) view.findViewById(R.id.title_view);
			this.subtitle = (TextView) view.findViewById(R.id.subtitle_view);
		}
	}

	@Override // app.ui.list.ItemDelegate
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new TextViewHolder(ViewInflater.inflate(parent, R.layout.headline_item, false, 2));
	}

	@Override // app.ui.list.ItemDelegate
	public void bindViewHolder(
		RecyclerView.ViewHolder viewHolder,
		ListItem listItem,
		ArrayList<ListItem> list,
		int i,
		List<Object> list2
	) {
		// A null holder, item or item list fails here, before any type check runs.
		ItemChecks.checkNotNulls(viewHolder, "holder", listItem, "item", list, "items");
		if (!(viewHolder instanceof TextViewHolder) || !(listItem instanceof TextItem)) {
			return;
		}
		// The row root carries the item as its tag.
		viewHolder.itemView.setTag(listItem);
		TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
		TextView titleView = textViewHolder.title;
		TextItem textItem = (TextItem) listItem;
		titleView.setText(textItem.title);
		textViewHolder.subtitle.setText(textItem.subtitle);
	}
}
