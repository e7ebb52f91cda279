package de.belvaro.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.belvaro.R;

import app.todos.TodosTabsFragment;

public final class ToDoListActivity extends BaseActivity {
    public boolean actionDone;
    /**
     * -1 is the value forwarded when no plant id arrives, either because there is no intent or
     * because the extra is missing.
     */
    public long plantId = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        Intent intent = getIntent();
        if (intent != null) {
            this.actionDone = intent.getBooleanExtra("ARGS_ACTION_DONE", false);
            // Both extras have defaults, so missing keys give false and -1 rather than an error.
            this.plantId = intent.getLongExtra("ARGS_PLANT_ID", -1L);
        }
        long currentPlantId = this.plantId;
        boolean done = this.actionDone;
        Fragment fragment = new TodosTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ARGS_PLANT_ID", currentPlantId);
        bundle.putBoolean("ARGS_ACTION_DONE", done);
        // The arguments are set before the transaction commits, so the fragment has them when it
        // is created.
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
