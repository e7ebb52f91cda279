/*
 * Declares inserting one FilterSettingsEntity and observing all stored ones as a LiveData list.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.FilterSettingsEntity;

import java.util.List;

public interface FilterSettingsDao {
    void insert(FilterSettingsEntity settings);

    LiveData<List<FilterSettingsEntity>> getAll();

}
