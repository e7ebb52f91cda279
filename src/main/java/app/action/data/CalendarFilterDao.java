/*
 * Declares inserting one CalendarFilterSettingsEntity and observing all stored ones as a LiveData
 * list.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.CalendarFilterSettingsEntity;

import java.util.List;

public interface CalendarFilterDao {
    void insert(CalendarFilterSettingsEntity settings);

    LiveData<List<CalendarFilterSettingsEntity>> getAll();

}
