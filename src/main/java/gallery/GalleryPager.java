package gallery;

import java.util.List;

import app.entity.GardenImageEntity;
import app.entity.PatchEntity;
import app.entity.PlantEntity;

/**
 * What the garden header slideshow shows: the garden's name and image, its plant and patch
 * counts, and the garden images, patches and plants that are in the gallery.
 */
public final class GalleryPager {
    public String title;
    public String imagePath;
    public int plantCount;
    public int patchCount;
    /**
     * The three lists stay null until the caller fills them; both counts start at 0.
     */
    public List<GardenImageEntity> gardenData;
    public List<PatchEntity> patchData;
    public List<PlantEntity> plantData;

    public GalleryPager(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }

    /**
     * An empty title and image path, for a pager that is filled later.
     */
    public GalleryPager() {
        this("", "");
    }
}
