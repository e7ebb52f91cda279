/*
 * A FastAdapter model adapter whose model and item types match, so the identity interceptor
 * returns each model unchanged as its item.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.adapters.ModelAdapter;

import kotlin.jvm.functions.Function1;

import com.mikepenz.fastadapter.IItem;

public class ItemAdapter<Item extends IItem<? extends RecyclerView.ViewHolder>>
	extends ModelAdapter<Item, Item>
{
	public ItemAdapter()
	{
		super(item -> item);
	}
}
