/*
 * Turns a spinner choice on an action card into an action-listener call. The chosen option's text
 * is compared with four string resources, and the matching handler receives the action of the
 * ActionItem stored as the card's tag. A shared SelectionState lets one selection pass without
 * effect after onNothingSelected, and every onItemSelected clears that flag again.
 */
package app.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.todos.ActionListener;

import kotlin.jvm.internal.Intrinsics;

import app.plant2.ActionItem;

import ref.SelectionState;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SelectionState state;
    public final CardAdapter.CardAdapterViewHolder holder;
    public final String[] options;
    public final Context context;
    public final ActionListener listener;

    public SpinnerSelectionListener(SelectionState selectionState, CardAdapter.CardAdapterViewHolder cardAdapterViewHolder, String[] strArr, Context context, ActionListener actionListener) {
        this.state = selectionState;
        this.holder = cardAdapterViewHolder;
        this.options = strArr;
        this.context = context;
        this.listener = actionListener;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Object obj;
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
        // When the flag is set, this call dispatches nothing but still clears the flag below, so
        // the selection after it takes effect.
        if (!this.state.ignoreSelection) {
            Object tag = this.holder.itemView.getTag();
            // A tag that is null or not an ActionItem makes the selection do nothing.
            if (tag instanceof ActionItem) {
                obj = tag;
            } else {
                obj = null;
            }
            ActionItem actionItem = (ActionItem) obj;
            if (actionItem != null) {
                String[] strArr = this.options;
                Context context = this.context;
                ActionListener actionListener = this.listener;
                CardAdapter.CardAdapterViewHolder cardAdapterViewHolder = this.holder;
                // Options are matched by their text, not their position, so the array order does
                // not matter and text matching none of the four does nothing; the index must still
                // fall within the array or this throws.
                String str = strArr[i];
                if (Intrinsics.areEqual(str, context.getString(2131886113))) {
                    actionListener.openPlantDetail(actionItem.action);
                } else if (Intrinsics.areEqual(str, context.getString(2131886114))) {
                    // The highlight and the removal both use the holder's adapter position as read
                    // at selection time.
                    cardAdapterViewHolder.playHighlight(actionListener, actionItem.action, cardAdapterViewHolder.getAdapterPosition());
                } else if (Intrinsics.areEqual(str, context.getString(2131886116))) {
                    actionListener.markActionRemoved(cardAdapterViewHolder.getAdapterPosition(), actionItem.action);
                } else if (Intrinsics.areEqual(str, context.getString(2131886115))) {
                    actionListener.confirmDelete(actionItem.action);
                }
            }
        }
        this.state.ignoreSelection = false;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
        this.state.ignoreSelection = true;
    }
}
