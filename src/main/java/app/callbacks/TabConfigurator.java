package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.belvaro.R;

import app.todos.TodosTabsFragment;

/**
 * Tab titles of the to-do screen: page 0 the actions to do, page 1 the done ones.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public TabConfigurator(TodosTabsFragment fragment) {
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Every position other than 0 gets the done title, so a third page would be labelled done
        // as well.
        tab.setText(position == 0 ? R.string.todo_tab_to_do : R.string.todo_tab_done);
    }
}
