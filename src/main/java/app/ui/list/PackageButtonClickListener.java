/*
 * Handles taps on the purchase and update buttons of a PackageActionDelegate row. It first
 * disables buttons on the captured holder, then forwards the tapped view to the owning delegate's
 * click listener. The mode chosen at construction selects the behaviour: 0 for purchase, any other
 * value for update.
 */
package app.ui.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PackageButtonClickListener implements View.OnClickListener {
    public final PackageActionDelegate.PackageActionViewHolder holder;
    public final PackageActionDelegate owner;
    /**
     * The mode is fixed per instance, so each button needs its own listener object.
     */
    public final int mode;

    public PackageButtonClickListener(PackageActionDelegate.PackageActionViewHolder viewHolder, PackageActionDelegate owner, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            // 0: purchase button, otherwise: update button
            case 0: {
                PackageActionDelegate.PackageActionViewHolder viewHolder = this.holder;
                PackageActionDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                // A purchase tap locks both buttons before forwarding, so neither can fire again
                // until a rebind re-enables purchase.
                viewHolder.purchaseButton.setEnabled(false);
                viewHolder.updateButton.setEnabled(false);
                // The listener is read at click time, not captured at construction, and null is
                // tolerated.
                View.OnClickListener clickListener = delegate.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

                break;
            }

            default: {
                PackageActionDelegate.PackageActionViewHolder viewHolder = this.holder;
                PackageActionDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                // An update tap disables only the update button and dims it to half opacity as
                // visible feedback. Binding does not reset either state.
                viewHolder.updateButton.setEnabled(false);
                viewHolder.updateButton.setAlpha(0.5F);
                View.OnClickListener clickListener = delegate.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        }
    }
}
