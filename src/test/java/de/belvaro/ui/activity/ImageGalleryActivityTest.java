/*
 * Covers two parts of the photo gallery: ImageGalleryActivity opening on the position passed in
 * its intent and paging between items, and saveRotatedImage writing a large JPEG at a smaller
 * size. The gallery test launches the activity with two ItemData entries and idles the main looper
 * so the list is laid out. It then reads the tag of the first fully visible row to tell which item
 * shows. The image test encodes a 3000x2000 bitmap to a cache file, saves it through the utility
 * and decodes only the bounds of the result.
 */
package de.belvaro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.planner.ImageUtilsKt;
import app.plant2.ItemData;
import de.belvaro.R;

/** The gallery opens at the given photo and pages to the other; saved photos are downsampled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryActivityTest {

    @Before
    public void freshPreferences() {
        de.belvaro.TestSupport.freshStart();
    }

    /**
     * Reads the tag of the first completely visible row; the test relies on each row's view
     * carrying its ItemData as the tag. If nothing is fully visible the position is -1, no holder
     * is found and the call on it throws.
     */
    private static Object shownItem(RecyclerView list) {
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        return list.findViewHolderForAdapterPosition(position).itemView.getTag();
    }

    @Test
    public void galleryShowsTheImageAtThePositionAndPagesToTheOther() {
        ArrayList<ItemData> images = new ArrayList<>();
        images.add(new ItemData("de.belvaro/first.jpg", "First", null, null, null, 0));
        images.add(new ItemData("de.belvaro/second.jpg", "Second", null, null, null, 0));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageGalleryActivity.class)
                .putExtra("ARGS_GALLERY_POSITION", 1)
                .putParcelableArrayListExtra("ARGS_GALLERY_IMAGES", images);
        try (ActivityScenario<ImageGalleryActivity> scenario = ActivityScenario.launch(intent)) {
            // Idling the main looper lets the layout and the scroll to the start position run
            // before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            scenario.onActivity(activity -> {
                RecyclerView list = activity.findViewById(R.id.rvItems);
                assertEquals(2, list.getAdapter().getItemCount());
                assertEquals("de.belvaro/second.jpg", ((ItemData) shownItem(list)).name);
                list.scrollToPosition(0);
                // scrollToPosition only requests a new layout, so the looper is idled again before
                // the first item can be seen as shown.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("de.belvaro/first.jpg", ((ItemData) shownItem(list)).name);
            });
        }
    }

    @Test
    public void aLargeImageIsSavedSmaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(activity.getCacheDir(), "large.jpg");
        // Only the bitmap's size matters here; its pixel content is never checked.
        Bitmap large = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            large.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File saved = ImageUtilsKt.saveRotatedImage(activity, Uri.fromFile(source), activity.getFilesDir(), "saved.jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating the pixels.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // halves while both half sides stay at or over 700 high and 1024 wide: 3000x2000 becomes 1500x1000
        assertEquals(1500, bounds.outWidth);
        assertEquals(1000, bounds.outHeight);
    }
}
