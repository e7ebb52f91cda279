/*
 * Adapter delegate for action rows in two modes, chosen by viewType. Mode 0 inflates list_item and
 * wires its clicks during binding. Any other mode inflates a second layout and wires its clicks
 * once, when the holder is created. Both modes fill rows through the inherited bindItem and tag
 * the row views with the item. In both, a content click leads to logic that builds an
 * ActionEntity, puts it on the content view's tag and calls the outer listener given to the
 * constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionEditor;
import app.backup.ItemToggleListener;
import app.entity.ActionEntity;
import app.list.ListItem;
import app.action.ActionItem;
import app.plant2.ActionDetail;
import app.ui.list.ClickHandler;
import app.ui.list.DispatchClickListener;
import views.ViewInflater;

import de.belvaro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListAdapter extends ActionEditor {
	/**
	 * Fixed at construction. Every method switches on it, treating 0 differently from all other
	 * values.
	 */
	public final int viewType;
	/**
	 * The same listener is handed to the superclass. It receives the content view after that
	 * view's tag has been replaced with a built record.
	 */
	public View.OnClickListener clickListener;

	public ListAdapter(View.OnClickListener clickListener, int i) {
		super(clickListener);
		this.viewType = i;
		this.clickListener = clickListener;
	}

	@Override // app.actions.ActionEditor
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		// Mode 0 attaches no listeners here, because bindViewHolder sets them for each item. Other
		// modes attach them once here, so their binding only refreshes tags.
		switch (this.viewType) {
			case 0:
				Intrinsics.checkNotNullParameter(parent, "parent");
				return new ActionEditor.ActionViews(ViewInflater.inflate(parent, R.layout.list_item, false, 2));
			default:
				Intrinsics.checkNotNullParameter(parent, "parent");
				ActionEditor.ActionViews viewHolder = new ActionEditor.ActionViews(ViewInflater.inflate(parent, 2131558469, false, 2));
				View contentView = viewHolder.getContentView();
				if (contentView != null) {
					contentView.setOnClickListener(new DispatchClickListener(this, viewHolder));
				}
				View editButton = viewHolder.getEditButton();
				if (editButton != null) {
					editButton.setOnClickListener(new ItemToggleListener(this));
				}
				return viewHolder;
		}
	}

	@Override // app.actions.ActionEditor
	public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem listItem, ArrayList items, int i,
							   List allItems) {
		View contentView;
		View editButton;
		View contentView2;
		switch (this.viewType) {
			case 0:
				Intrinsics.checkNotNullParameter(holder, "holder");
				Intrinsics.checkNotNullParameter(listItem, "item");
				Intrinsics.checkNotNullParameter(items, "items");
				// A row is skipped without touching its views if the holder or item type fails the
				// check, or if getPosition() is not 20. A recycled holder then keeps whatever it
				// showed before.
				if (!(holder instanceof ActionEditor.ActionViews) ||
						!(listItem instanceof ActionItem || listItem instanceof ActionDetail) ||
						((ActionDetail) listItem).getPosition() != 20)
					return;
				Context context = holder.itemView.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				ActionEditor.ActionViews actionViews = (ActionEditor.ActionViews) holder;
				this.bindItem(context, actionViews, (ActionDetail) listItem);
				// The row, content view and edit button are all tagged with the item, so a
				// listener reading any of them finds it.
				holder.itemView.setTag(listItem);
				View contentView3 = actionViews.getContentView();
				if (contentView3 != null) {
					contentView3.setTag(listItem);
				}
				View editButton3 = actionViews.getEditButton();
				if (editButton3 != null) {
					editButton3.setTag(listItem);
				}
				if ((contentView = actionViews.getContentView()) != null) {
					// A new listener is created on every bind and captures this holder and item. A
					// recycled row therefore dispatches for the item it currently shows.
					contentView.setOnClickListener(new ItemClickListener(this, holder, listItem));
				}
				if ((editButton = actionViews.getEditButton()) == null)
					return;
				editButton.setOnClickListener(new ClickHandler(listItem, this));
				return;
			default:
				Intrinsics.checkNotNullParameter(holder, "holder");
				Intrinsics.checkNotNullParameter(listItem, "item");
				Intrinsics.checkNotNullParameter(items, "items");
				// The same filter as mode 0, except that the item must be an ActionDetail whose
				// getPosition() is 8.
				if (!(holder instanceof ActionEditor.ActionViews) ||
						!(listItem instanceof ActionDetail) ||
						((ActionDetail) listItem).getPosition() != 8)
					return;
				Context context2 = holder.itemView.getContext();
				Intrinsics.checkNotNullExpressionValue(context2, "context");
				ActionEditor.ActionViews actionViews2 = (ActionEditor.ActionViews) holder;
				this.bindItem(context2, actionViews2, (ActionDetail) listItem);
				holder.itemView.setTag(listItem);
				View editButton4 = actionViews2.getEditButton();
				if (editButton4 != null) {
					editButton4.setTag(listItem);
				}
				if ((contentView2 = actionViews2.getContentView()) == null)
					return;
				contentView2.setTag(listItem);
				return;
		}
	}

	@Override // app.actions.ActionEditor
	public View.OnClickListener getClickListener() {
		// Both modes return the same listener. It may be null, and every caller shown here checks
		// for that.
		switch (this.viewType) {
			case 0:
				return this.clickListener;
			default:
				return this.clickListener;
		}
	}

	/**
	 * Follows the same steps as the kind 0 branch of ItemClickListener. A non-null record replaces
	 * the content view's tag, then the outer listener, if there is one, receives the content view.
	 * If no record is built, the listener sees the item tag set during binding.
	 */
	public final void dispatchClick(ActionEditor.ActionViews viewHolder, ActionDetail item) {
		switch (this.viewType) {
			case 0:
				ActionEntity buildEntity = buildActionRecord(item, false);
				if (buildEntity != null) {
					View contentView = viewHolder.getContentView();
					if (contentView != null) {
						contentView.setTag(buildEntity);
					}
				}
				View.OnClickListener clickListener = getClickListener();
				if (clickListener != null) {
					clickListener.onClick(viewHolder.getContentView());
				}
				return;
			default:
				ActionEntity buildEntity2 = buildActionRecord(item, false);
				if (buildEntity2 != null) {
					View contentView2 = viewHolder.getContentView();
					if (contentView2 != null) {
						contentView2.setTag(buildEntity2);
					}
				}
				View.OnClickListener clickListener2 = getClickListener();
				if (clickListener2 != null) {
					clickListener2.onClick(viewHolder.getContentView());
				}
				return;
		}
	}
}
