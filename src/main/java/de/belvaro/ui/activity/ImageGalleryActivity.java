/*
 * Gallery that shows parcelable images in a horizontal, page-snapping RecyclerView with a dot
 * indicator. The RecyclerView and indicator are looked up lazily, so findViewById runs on first
 * access, which has to come after setContentView. onCreate reads the images, start position and
 * optional title from the intent and sets up the toolbar and list. It then copies the images into
 * the adapter's backing list, notifies the adapter and scrolls to the requested position.
 */
package de.belvaro.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ConsentAdapter;
import app.list.ListItem;

import de.belvaro.R;

import app.backup.ItemToggleListener;

import app.ui.list.PagingSnapHelper;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageGalleryActivity extends BaseActivity {
    /**
     * Each Lazy keeps whatever the first getValue() finds. A read before the layout is set finds
     * null, and that null stays cached.
     */
    public final Lazy recyclerViewLazy;
    public final Lazy pagerIndicatorLazy;
    /**
     * This same list instance is handed to ConsentAdapter, so adding items here and then notifying
     * the adapter is how images reach the screen.
     */
    public ArrayList<ListItem> images;

    public ImageGalleryActivity() {
        final class RecyclerViewProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (RecyclerView) ImageGalleryActivity.this.findViewById(R.id.rvItems);
            }

            public RecyclerViewProvider() {
                super(0);
            }
        }
        recyclerViewLazy = LazyKt.lazy(new RecyclerViewProvider());
        final class IndicatorProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (ScrollingPagerIndicator) ImageGalleryActivity.this.findViewById(R.id.indicator);
            }

            public IndicatorProvider() {
                super(0);
            }
        }
        pagerIndicatorLazy = LazyKt.lazy(new IndicatorProvider());
        images = new ArrayList<>();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ScrollingPagerIndicator scrollingPagerIndicator;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The position defaults to 0 when absent and is passed to scrollToPosition unchanged.
        int intExtra = getIntent().getIntExtra("ARGS_GALLERY_POSITION", 0);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("ARGS_GALLERY_IMAGES");
        String stringExtra = getIntent().getStringExtra("ARGS_TITLE");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        }
        // The title falls back to the label_photos string when the intent carries no ARGS_TITLE.
        if (stringExtra != null && toolbar != null) {
            toolbar.setTitle(stringExtra);
        } else if (toolbar != null) {
            toolbar.setTitle(getString(R.string.label_photos));
        }
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        if (toolbar != null) {
            // Navigation-icon clicks go to ItemToggleListener, which is given this activity.
            toolbar.setNavigationOnClickListener(new ItemToggleListener(this));
        }
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(new ConsentAdapter(images));
            final PagingSnapHelper pagingSnapHelper = new PagingSnapHelper();
            // The snap helper is attached before the layout manager is set. The indicator is
            // attached after both, through a RecyclerViewAttacher for this RecyclerView.
            pagingSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            if (recyclerView != null && (scrollingPagerIndicator = (ScrollingPagerIndicator) pagerIndicatorLazy.getValue()) != null) {
                scrollingPagerIndicator.attachToPager(recyclerView, new RecyclerViewAttacher());
            }
        }
        // With no images extra, the list stays empty and no scroll happens.
        if (parcelableArrayListExtra != null) {
            int size = parcelableArrayListExtra.size();
            if (size > 0) {
                int i = 0;
                // Copies items in order from index 0 up to size - 1. For example, size 3 adds
                // indices 0, 1 and 2 and breaks when i2 reaches 3.
                do {
                    int i2 = i + 1;
                    ((ArrayList) images).add(parcelableArrayListExtra.get(i));
                    if (i2 >= size) {
                        break;
                    }
                    i = i2;
                } while (true);
            }
            RecyclerView listView = getRecyclerView();
            if (listView != null && (listView.getAdapter() != null)) {
                // The adapter already holds the list that was just filled, so it has to be told
                // that the data changed.
                listView.getAdapter().notifyDataSetChanged();
            }
            RecyclerView positionView = getRecyclerView();
            if (positionView != null) {
                // Scrolling comes after the notification, so the adapter already holds the new
                // items when the target position is applied.
                positionView.scrollToPosition(intExtra);
            }
        }
    }
}
