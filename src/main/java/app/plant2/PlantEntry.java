/*
 * Row model for a plant or a store package, with a view type fixed at construction. The display
 * strings and createdTime are final. favorite, archived, selected, progress, note and source keep
 * Java defaults until a caller sets them.
 */
package app.plant2;

import app.billing.ActionSource;
import app.list.ListItem;

public class PlantEntry  implements ListItem {
    public final String name;
    public final String scientificName;
    public final String imageUrl;
    public final String description;
    public final long createdTime;
    public final String location;
    public boolean favorite;
    public boolean archived;
    public boolean selected;
    public final int viewType;
    public int progress;
    public String note;

    public ActionSource source;

    public PlantEntry(String name, String scientificName, String imageUrl, String description, long createdTime, String location, int viewType) {
        this.name = name;
        this.scientificName = scientificName;
        this.imageUrl = imageUrl;
        this.description = description;
        this.createdTime = createdTime;
        this.location = location;
        this.viewType = viewType;
    }

    /** A plant package from the store: id (sku), name, text, image, price and state; the package screen's action row (32). */
    public PlantEntry(String sku, String name, String summary, String image, long price, String state) {
        // Arguments fill fields by position: sku goes to name, name to scientificName, summary to
        // imageUrl, image to description, price to createdTime and state to location.
        this(sku, name, summary, image, price, state, 32);
    }

    @Override
    public int getViewType() {
        return viewType;
    }



}
