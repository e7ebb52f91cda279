package app.list;

import androidx.recyclerview.widget.RecyclerView;

import db.f_2;

import kotlin.jvm.functions.Function1;

import za.j_2;

/**
 * Uses the item type for both type parameters of the base adapter.
 */
public class ItemAdapter<Item extends j_2<? extends RecyclerView.b0_2>>
	extends BaseItemAdapter<Item, Item>
{
	public ItemAdapter()
	{
		super((Function1) f_2.q);
	}
}
