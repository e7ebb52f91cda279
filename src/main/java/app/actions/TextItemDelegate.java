/*
 * Shows month entries as selectable text rows. createViewHolder inflates a row and gives it a
 * ClickHandler built from the holder and this delegate; bindViewHolder sets the row's label and
 * selected state from a MonthEntry.
 */
package app.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;

import app.list.ListItem;
import de.belvaro.R;

import app.ui.list.ItemDelegate;
import app.ui.list.ClickHandler;

import months.MonthEntry;

public final class TextItemDelegate implements ItemDelegate {
	
	public static final class TextItemHolder extends RecyclerView.ViewHolder {

		public TextItemHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.task_name);
		}
		public final TextView name;
	}
	
	public TextItemDelegate(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup container) {
		View view = ViewInflater.inflate(container, 2131558468, false, 2);
		TextItemHolder holder = new TextItemHolder(view);
		view.setOnClickListener(new ClickHandler(holder, this));
		return holder;
	}
	
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payLoads) {
		if (holder instanceof TextItemHolder && item instanceof MonthEntry) {
			// The row's tag holds the bound entry; an item that is not a MonthEntry leaves the row
			// unchanged, keeping any earlier label.
			holder.itemView.setTag(item);
			TextItemHolder vh = (TextItemHolder) holder;
			MonthEntry monthEntry = ((MonthEntry) item);
			vh.name.setText(monthEntry.label);
			// Selected state follows the entry's flag, so a recycled row drops the previous
			// entry's selection.
			vh.name.setSelected(monthEntry.selected);
		}
	}
	
	public View.OnClickListener listener;
}
