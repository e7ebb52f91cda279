/*
 * Collapses an over-long note TextView after layout, for either of two holder types. The
 * constructor that is called fixes kind, and onPreDraw casts owner back to the matching holder.
 * Both branches do the same work on different holder fields: collapse the note and show the expand
 * control, or hide that control.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import app.actions.ActionItemDelegate;
import kotlin.jvm.internal.Intrinsics;

/** Shortens a note to two lines and shows its expand control once the text overflows. */
public final class EllipsizeOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
	/**
	 * 0 means owner is an ActionCardViewHolder, and any other value means an ActionItemHolder. The
	 * casts in onPreDraw rely on this pairing.
	 */
	public final int kind;
	public final Object owner;

	public EllipsizeOnPreDraw(ActionCardAdapter.ActionCardViewHolder viewHolder) {
		this.kind = 0;
		this.owner = viewHolder;
	}

	public EllipsizeOnPreDraw(ActionItemDelegate.ActionItemHolder actionItemHolder) {
		this.kind = 1;
		this.owner = actionItemHolder;
	}

	@Override // android.view.ViewTreeObserver.OnPreDrawListener
	public final boolean onPreDraw() {
		int i = this.kind;
		Object obj = this.owner;
		switch (i) {
			case 0:
				ActionCardAdapter.ActionCardViewHolder viewHolder = (ActionCardAdapter.ActionCardViewHolder) obj;
				Intrinsics.checkNotNullParameter(viewHolder, "this$0");
				// The line count is only known once layout has run, which is why the check sits in
				// a pre-draw callback. A note of 3 or more lines is cut to 2, while a note of 0 to
				// 2 lines is left as it is.
				if (viewHolder.getActionNote().getLineCount() > 2) {
					// The holder's stored listener is unregistered first, so the collapse is not
					// applied again on later frames. In the else branch the listener stays
					// registered, so the count is checked again on the next pass.
					viewHolder.getActionNote().getViewTreeObserver().removeOnPreDrawListener(viewHolder.getPreDrawListener());
					viewHolder.getActionNote().setEllipsize(TextUtils.TruncateAt.END);
					viewHolder.getActionNote().setMaxLines(2);
					viewHolder.getEnlargeText().setVisibility(View.VISIBLE);
					viewHolder.getEnlargeText().setOnClickListener(viewHolder.getClickListener());
					viewHolder.getActionNote().setOnClickListener(viewHolder.getClickListener());
				} else {
					viewHolder.getEnlargeText().setVisibility(View.GONE);
				}
				// Returning true lets the current frame draw.
				return true;
			default:
				ActionItemDelegate.ActionItemHolder holder = (ActionItemDelegate.ActionItemHolder) obj;
				int i2 = ActionItemDelegate.ActionItemHolder.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(holder, "this$0");
				if (holder.note.getLineCount() > 2) {
					holder.note.getViewTreeObserver().removeOnPreDrawListener(holder.preDrawListener);
					holder.note.setEllipsize(TextUtils.TruncateAt.END);
					holder.note.setMaxLines(2);
					holder.enlargeText.setVisibility(View.VISIBLE);
					holder.enlargeText.setOnClickListener(holder.clickListener);
					holder.note.setOnClickListener(holder.clickListener);
				} else {
					holder.enlargeText.setVisibility(View.GONE);
				}
				return true;
		}
	}
}
