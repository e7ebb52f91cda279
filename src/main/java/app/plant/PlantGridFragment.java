/*
 * Shows the items list in a two-column staggered grid inside a fragment. The list view is found
 * lazily from the fragment's view. setupList pads that view from dimension resources and attaches
 * a PlantAdapter built over items and the given click listener.
 */
package app.plant;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import de.belvaro.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.list.ListItem;
import adapter.PlantAdapter;

public class PlantGridFragment extends Fragment{
    public PlantAdapter adapter2;
    /**
     * Kotlin's lazy keeps whatever the first lookup returns, so a call made before the view exists
     * fixes the value at null for this fragment.
     */
    public final Lazy recyclerViewLazy=LazyKt.lazy(new RecyclerViewLookup());

    public ArrayList<ListItem> items=new ArrayList<>();

    public final RecyclerView getRecyclerView(){
        return (RecyclerView) this.recyclerViewLazy.getValue();
    }

    /**
     * Must run after the view is created, because each step is skipped when the list view is null.
     */
    public final void setupList(final View.OnClickListener clickListener){
        RecyclerView recyclerView=getRecyclerView();
        if(recyclerView!=null){
            // Two columns in a staggered grid.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        int sideMargin=getResources().getDimensionPixelSize(R.dimen.listViewMarginSide);
        int topMargin=getResources().getDimensionPixelSize(R.dimen.listViewMarginTop);
        ViewGroup recyclerView2=getRecyclerView();
        if(recyclerView2!=null){
            // The sides and top are padded, and the bottom padding is 0.
            recyclerView2.setPadding(sideMargin,topMargin,sideMargin,0);
        }
        adapter2=new PlantAdapter(items,clickListener,null,null);
        RecyclerView recyclerView3=getRecyclerView();
        if(recyclerView3!=null){
            recyclerView3.setAdapter(adapter2);
        }
    }

    // Finds the list view once the fragment has a view.
    private final class RecyclerViewLookup extends Lambda implements Function0{
        RecyclerViewLookup(){
            super(0);
        }

        @Override
        public Object invoke(){
            View view=PlantGridFragment.this.getView();
            return view==null?null:(RecyclerView) view.findViewById(2131362540);
        }
    }
}
