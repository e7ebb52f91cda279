/*
 * Declares observing all Teaser rows as LiveData, inserting one, and clearing.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.Teaser;

import java.util.List;

public interface TeaserDao {

    LiveData<List<Teaser>> getAll();

    void insert(Teaser product);

    void clear();

}
