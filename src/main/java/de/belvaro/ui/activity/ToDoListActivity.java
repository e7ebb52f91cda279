package de.belvaro.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.b_2;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.o_2;

import de.belvaro.R;

import app.todos.TodosTabsFragment;

public final class ToDoListActivity extends BaseActivity {
    public boolean actionDone;
    /**
     * -1 means no plant was given.
     */
    public long plantId = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        Intent intent = getIntent();
        // If extras are missing, the defaults stay: false and -1.
        if (intent != null) {
            this.actionDone = intent.getBooleanExtra("ARGS_ACTION_DONE", false);
            this.plantId = intent.getLongExtra("ARGS_PLANT_ID", -1L);
        }
        long currentPlantId = this.plantId;
        boolean done = this.actionDone;
        o_2 fragment = new TodosTabsFragment();
        Bundle bundle = new Bundle();
        // The fragment receives both values under the same keys the activity read them from.
        bundle.putLong("ARGS_PLANT_ID", currentPlantId);
        bundle.putBoolean("ARGS_ACTION_DONE", done);
        fragment.e1(bundle);
        c0_2 supportFragmentManager = s();

        b_2 transaction = new b_2(supportFragmentManager);

        transaction.i(R.id.container, fragment);
        transaction.d();
    }
}
