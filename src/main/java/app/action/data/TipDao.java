/*
 * Declares inserting a tip, observing all tips, and deleting every tip.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.FeedItem;

import java.util.List;

public interface TipDao {
    void insert(FeedItem tip);

    LiveData<List<FeedItem>> getAllTips();

    void deleteAll();
}
