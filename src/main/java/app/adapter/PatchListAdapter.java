package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.card.adapter.LinkCardDelegate;
import app.card.adapter.PatchesCardDelegate;
import app.card.adapter.PlantsCardDelegate;
import app.card.adapter.TeaserDelegate;
import app.list.ListItem;
import app.ui.list.DelegateAdapter;
import app.ui.list.PropertyDelegate;
import app.ui.list.ActionSliderAdapter;
import app.ui.list.PatchAdapter;
import app.ui.list.SliderDelegate;
import app.viewmodel.BillingViewModel;

/**
 * The cards of my garden (2 plants card, 25 patches card) and the property rows of a patch (34).
 */
public class PatchListAdapter extends DelegateAdapter {

    public PatchListAdapter(ArrayList<? extends ListItem> cards, View.OnClickListener clickListener) {
        super(cards);
        addDelegate(new PlantsCardDelegate(clickListener), 2);
        addDelegate(new PatchesCardDelegate(clickListener), 25);
        addDelegate(new PropertyDelegate(), 34);
    }

    /**
     * The garden cards of MyGardenFragment: besides plants and patches, a patch of its own (24),
     * the link cards (26), the actions slider (40), the tips slider (39) and teasers (42).
     */
    public PatchListAdapter(ArrayList<? extends ListItem> cards, View.OnClickListener clickListener, BillingViewModel billingViewModel) {
        // Registers 2, 25 and 34 first, then the types only the garden screen shows.
        this(cards, clickListener);
        // Patch rows on the garden screen get no patch action listener (null).
        addDelegate(new PatchAdapter(clickListener, null), 24);
        addDelegate(new LinkCardDelegate(clickListener), 26);
        addDelegate(new SliderDelegate(clickListener), 40);
        addDelegate(new ActionSliderAdapter(clickListener), 39);
        // Only the teasers use the billing view model, which is why this constructor takes it.
        addDelegate(new TeaserDelegate(clickListener, billingViewModel), 42);
    }
}
