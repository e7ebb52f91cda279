/*
 * Declares saving a search and observing the recent searches.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.SearchEntity;

import java.util.List;

public interface SearchDao {
    void insert(SearchEntity search);

    LiveData<List<SearchEntity>> getRecentSearches();
}
