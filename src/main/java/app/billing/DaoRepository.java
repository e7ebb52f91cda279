package app.billing;

import androidx.lifecycle.LiveData;

import app.action.data.CalendarFilterDao;
import app.action.data.FilterSettingsDao;
import app.action.data.GardenDao;
import app.action.data.SearchDao;

/**
 * Repository over one DAO (gardens, calendar filters, plant filters or searches): the DAO and
 * the LiveData of its rows.
 */
public final class DaoRepository {
    public final Object dao;
    public final LiveData<?> items;

    public DaoRepository(GardenDao dao) {
        this.dao = dao;
        this.items = dao.getAllGardens();
    }

    public DaoRepository(CalendarFilterDao dao) {
        this.dao = dao;
        this.items = dao.getAll();
    }

    public DaoRepository(FilterSettingsDao dao) {
        this.dao = dao;
        this.items = dao.getAll();
    }

    public DaoRepository(SearchDao dao) {
        this.dao = dao;
        this.items = dao.getRecentSearches();
    }
}
