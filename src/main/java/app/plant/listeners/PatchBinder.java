package app.plant.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.entity.PlantEntity;
import app.plant2.KeyValue;
import app.plant2.LinkItem;
import app.viewmodel.PlantViewModel;

import de.belvaro.R;

import app.list.ListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PatchBinder {

    /**
     * Fills the note field from plant, then appends one link row to linkList for each task of the
     * view model's pending plant.
     */
    public static void bindPlantNoteAndLinks(View view, PlantEntity plant, PlantViewModel viewModel, ArrayList<ListItem> linkList) {
        Intrinsics.checkNotNullParameter(plant, "plant");
        Intrinsics.checkNotNullParameter(linkList, "linkList");

        EditText noteEditText = view.findViewById(R.id.input_plant_note);
        Intrinsics.checkNotNullExpressionValue(noteEditText, "view.findViewById(R.id.input_plant_note)");

        RecyclerView linkRecycler = view.findViewById(R.id.plant_add_link_recycler);
        Intrinsics.checkNotNullExpressionValue(linkRecycler, "view.findViewById(R.id.plant_add_link_recycler)");

        // The note comes from the plant argument, while the links come from
        // viewModel.pendingPlant, and these need not be the same object.
        noteEditText.setText(plant.note);

        PlantEntity pendingPlant = viewModel.pendingPlant;
        if (pendingPlant != null) {
            // Rows are appended to linkList, which is never cleared here, so a second call adds
            // the tasks again.
            List<KeyValue> tasks = pendingPlant.tasks;

            if (tasks != null) {
                // size is the last index. An empty list gives -1 and adds nothing. Each task
                // becomes a LinkItem with the constant 46.
                int size = tasks.size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        int i2 = i + 1;
                        KeyValue keyValue = tasks.get(i);
                        linkList.add(new LinkItem(46, keyValue.key, keyValue.value));
                        if (i2 > size) {
                            break;
                        } else {
                            i = i2;
                        }
                    }
                }

                // The adapter is notified whenever tasks is non-null, even if the list was empty.
                RecyclerView.Adapter<?> adapter = linkRecycler.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }
}
