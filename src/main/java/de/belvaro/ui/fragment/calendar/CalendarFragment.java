/*
 * Shows a paged calendar with a backdrop filter panel of chips for plant and patch action types,
 * and switches the toolbar between a calendar mode and a filter mode. onCreateView gets three view
 * models scoped to this fragment and inflates the layout. onViewCreated then builds the chips,
 * attaches a CalendarPagerAdapter, opens the page for the current quarter and starts observing the
 * stored filter settings. The inherited field frontSizePx holds a menu resource id. resetToolbar
 * and the filter branch of onOptionsItemSelected set it and invalidate the menu, so
 * onCreateOptionsMenu inflates the matching menu and onPrepareOptionsMenu picks the funnel icon
 * from activeFilter.
 */
package de.belvaro.ui.fragment.calendar;

import app.consent.OverlayFragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.planner.AnalyticsHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.viewmodel.PlantViewModel;
import app.viewmodel.CalendarViewModel;
import app.viewmodel.PatchViewModel;

import kotlin.collections.CollectionsKt;

import de.belvaro.R;
import app.entity.CalendarFilterSettingsEntity;
import app.plant2.ActionType;
import app.ui.list.ClickHandler;
import app.ui.list.TaggedObserver;
import calendar.CalendarClickListener;
import calendar.MonthLabelPageListener;
import adapter.CalendarPagerAdapter;
import listener.CoverLayer;

public final class CalendarFragment extends OverlayFragment {

    public CalendarViewModel calendarViewModel;
    public PlantViewModel plantViewModel;
    public PatchViewModel patchViewModel;
    public ViewPager viewPager;
    public View backdropFilter;
    public final Lazy<TextView> headerTitle;
    public final Lazy<TextView> headerSubtitle;
    public final Lazy<TextView> headerDate;
    public final Lazy<View> filterButton;
    public final Lazy<View> resetButton;
    /**
     * Last filter settings known to this fragment. While it is null, onPrepareOptionsMenu treats
     * it like an empty filter and shows the plain funnel icon.
     */
    public CalendarFilterSettingsEntity activeFilter;
    /**
     * True from the moment the filter backdrop is opened in onOptionsItemSelected until
     * resetToolbar runs again.
     */
    public boolean filterOpen;
    /**
     * Filled by addChipsToGroup, which clears the list first, so each list holds only the chips of
     * its latest build.
     */
    public ArrayList<Chip> plantChips = new ArrayList<>();
    public ArrayList<Chip> patchChips = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;


    public CalendarFragment() {
        // Each lazy looks its view up on first access and caches the result, null included. If no
        // view exists at that moment, the value stays null for the life of this fragment instance.
        headerTitle = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : (TextView) view.findViewById(R.id.header_title_text);
        });
        headerSubtitle = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : (TextView) view.findViewById(R.id.header_subtitle_text);
        });
        headerDate = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : (TextView) view.findViewById(R.id.calendar_date);
        });
        filterButton = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.calendar_menu_filter);
        });
        resetButton = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.calendar_menu_reset);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NotNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // frontSizePx is set by resetToolbar or by the filter branch before the menu is
        // invalidated; while it is null nothing is inflated.
        Number menuRes = this.frontSizePx;
        if (menuRes != null) {
            inflater.inflate(menuRes.intValue(), menu);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // ViewModelProvider(this) scopes each view model to this fragment, so the instances
        // outlive a recreated view. onViewCreated throws an uninitialized-property exception if
        // any of them is missing.
        ViewModel plantViewModel = new ViewModelProvider(this).get(PlantViewModel.class);
        Intrinsics.checkNotNullExpressionValue(plantViewModel, "ViewModelProvider(this).…antViewModel::class.java)");
        this.plantViewModel = (PlantViewModel) plantViewModel;
        ViewModel patchViewModel = new ViewModelProvider(this).get(PatchViewModel.class);
        Intrinsics.checkNotNullExpressionValue(patchViewModel, "ViewModelProvider(this).…tchViewModel::class.java)");
        this.patchViewModel = (PatchViewModel) patchViewModel;
        ViewModel viewModelProvider = new ViewModelProvider(this).get(CalendarViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelProvider, "ViewModelProvider(this).…darViewModel::class.java)");
        calendarViewModel = (CalendarViewModel) viewModelProvider;
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        setupToolbar(view, R.string.title_calendar);
        this.homeUpHidden = true;
        setHasOptionsMenu(true);
        // resetToolbar runs last so frontSizePx already points at the calendar menu when the
        // framework first asks for the options menu.
        resetToolbar();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Enters filter mode: the backdrop becomes visible, the toolbar gets the filter title, the
        // filter menu and a close icon wired to revealer, and then revealer.onClick is called
        // directly with the fragment view. Without a view nothing changes, but the item still
        // counts as handled.
        if (itemId == R.id.menu_filter) {
            final View view = this.getView();
            if (view != null) {
                this.filterOpen = true;
                View view2 = this.backdropFilter;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backdropFilter");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                Toolbar toolbar = this.toolbar;
                if (toolbar != null) {
                    toolbar.setTitle(R.string.title_menu_calendar_filter);
                }
                // invalidateOptionsMenu makes the host rebuild the menu, which sends
                // onCreateOptionsMenu through to inflating menu_filter.
                this.frontSizePx = R.menu.menu_filter;
                Activity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                Toolbar toolbar2 = this.toolbar;
                if (toolbar2 != null) {
                    toolbar2.setNavigationIcon(R.drawable.close_24px);
                }
                Toolbar toolbar3 = this.toolbar;
                if (toolbar3 != null) {
                    toolbar3.setNavigationOnClickListener(this.revealer);
                }
                CoverLayer coverLayer = this.revealer;
                if (coverLayer != null) {
                    coverLayer.onClick(view);
                }
            }
            return true;
        }
        // Replaces activeFilter with a new entity built from two null arguments and given id 1,
        // then hands it to insertSetting; a missing calendarViewModel throws instead.
        if (itemId == R.id.menu_filter_reset) {
            CalendarFilterSettingsEntity calendarFilterSettingsEntity = new CalendarFilterSettingsEntity(null, null, 3);
            this.activeFilter = calendarFilterSettingsEntity;
            calendarFilterSettingsEntity.id = 1L;
            CalendarViewModel calendarViewModel = this.calendarViewModel;

            if (calendarViewModel != null) {
                calendarViewModel.insertSetting(calendarFilterSettingsEntity);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
            throw null;
        }
        // Items other than the two filter entries are reported as handled too.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(@NotNull Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuItem filterItem = menu.findItem(R.id.menu_filter);
        CalendarFilterSettingsEntity calendarFilterSettingsEntity = this.activeFilter;
        if (calendarFilterSettingsEntity != null) {
            String plantActionTypes = calendarFilterSettingsEntity.plantActionTypes;
            // A null or zero-length string counts as no filter for that kind. For example,
            // plantActionTypes null with a non-empty patchActionTypes still gives the filtered
            // icon.
            boolean patchEmpty = true;
            boolean plantSet = !(plantActionTypes == null || plantActionTypes.length() == 0);
            String patchActionTypes = calendarFilterSettingsEntity.patchActionTypes;
            if (patchActionTypes != null && patchActionTypes.length() != 0) {
                patchEmpty = false;
            }
            // The filtered icon shows while any action type filter is set.
            if (plantSet || !patchEmpty) {
                if (filterItem != null) {
                    filterItem.setIcon(R.drawable.funnel_24px_filtered);
                    return;
                }
                return;
            }
        }
        if (filterItem != null) {
            filterItem.setIcon(R.drawable.funnel_24px);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All setup down to the analytics event needs a context. Without one, only the settings
        // observer at the end is registered.
        Context context = getContext();
        if (context != null) {
            View view3 = this.getView();
            if (view3 != null) {
                // backdropFilter and viewPager must be set here, because the filter branch and the
                // pager code below throw an uninitialized-property exception when they are
                // missing.
                View backdrop = view3.findViewById(R.id.backdrop_filter_calendar);
                Intrinsics.checkNotNullExpressionValue(backdrop, "view.findViewById(R.id.backdrop_filter_calendar)");
                this.backdropFilter = backdrop;
                View pager = view3.findViewById(R.id.calendarViewPager);
                Intrinsics.checkNotNullExpressionValue(pager, "view.findViewById(R.id.calendarViewPager)");
                this.viewPager = (ViewPager) pager;
            }
            Resources resources = context.getResources();
            // The front layer gets spacing_16 in pixels, or null when the context has no
            // resources.
            setupFrontLayer(view, resources == null ? null : Integer.valueOf(resources.getDimensionPixelSize(R.dimen.spacing_16)));
            View plantContainer = view.findViewById(R.id.filter_container_plant_actiontypes);
            Intrinsics.checkNotNullExpressionValue(plantContainer, "view.findViewById(R.id.f…tainer_plant_actiontypes)");
            ViewGroup viewGroup = (ViewGroup) plantContainer;
            View patchContainer = view.findViewById(R.id.filter_container_patch_actiontypes);
            Intrinsics.checkNotNullExpressionValue(patchContainer, "view.findViewById(R.id.f…tainer_patch_actiontypes)");
            ViewGroup viewGroup2 = (ViewGroup) patchContainer;
            PlantViewModel plantViewModel = this.plantViewModel;
            if (plantViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            // Each view model's action types are copied into a new list before chips are built,
            // and addChipsToGroup skips its first entry.
            addChipsToGroup(viewGroup, CollectionsKt.toList(plantViewModel.getActionTypes(view.getContext())), this.plantChips);
            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }
            addChipsToGroup(viewGroup2, CollectionsKt.toList(patchViewModel.getActionTypes(view.getContext())), this.patchChips);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // Built on the child fragment manager, so the month page fragments are owned by this
            // fragment and not by the activity.
            final CalendarPagerAdapter calendarPagerAdapter = new CalendarPagerAdapter(childFragmentManager);
            ViewPager viewPager = this.viewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            viewPager.setAdapter(calendarPagerAdapter);
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            // Keeps one page on each side of the current page alive.
            viewPager2.setOffscreenPageLimit(1);
            ViewPager viewPager3 = this.viewPager;
            if (viewPager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }

            viewPager3.addOnPageChangeListener(new MonthLabelPageListener(this));

            View filterView = view.findViewById(R.id.calendar_menu_filter);
            if (filterView != null) {
                filterView.setOnClickListener(new CalendarClickListener(this, 0));
            }
            View resetView = view.findViewById(R.id.calendar_menu_reset);
            if (resetView != null) {
                // Unlike the filter view, the reset view's ClickHandler also receives the pager
                // adapter.
                resetView.setOnClickListener(new ClickHandler(this, calendarPagerAdapter));
            }


            // The start page follows the current quarter of the year.
            int page = 500;
            // Calendar.MONTH counts from 0. For example, May gives 4 and page 501, October gives 9
            // and page 503, and January to March keep page 500.
            int month = Calendar.getInstance().get(Calendar.MONTH);
            if (3 <= month && month < 6) {
                page = 501;
            } else if (6 <= month && month < 9) {
                page = 502;
            } else if (month > 8) {
                page = 503;
            }

            ViewPager viewPager4 = this.viewPager;
            if (viewPager4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            viewPager4.setCurrentItem(page);

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "CalendarFragment");
            // The default shared preferences are loaded once and cached in
            // AnalyticsHolder.preferences for later screens.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences prefs = AnalyticsHolder.preferences;
            // A missing ANALYTICS_ENABLED key or missing preferences both count as enabled, so
            // show_screen is logged unless the stored value is false.
            Boolean analyticsEnabled = prefs == null ? null : Boolean.valueOf(prefs.getBoolean("ANALYTICS_ENABLED", true));
            if (analyticsEnabled != null ? analyticsEnabled.booleanValue() : true) {
                FirebaseAnalytics.getInstance(context).logEvent("show_screen", bundle);
            }
        }
        CalendarViewModel calendarViewModel = this.calendarViewModel;
        if (calendarViewModel != null) {
            // Bound to the view lifecycle owner, so the observer is dropped when the view is
            // destroyed and registered again for a new view.
            calendarViewModel.settings.observe(getViewLifecycleOwner(), new TaggedObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
            throw null;
        }
    }

    @Override
    public void showHost() {
        // Coming back to this screen always leaves filter mode, because resetToolbar restores the
        // calendar title and menu after the base class has run.
        super.showHost();
        resetToolbar();
    }

    /**
     * Creates one styled filter chip per list entry except the first, and adds each chip to
     * viewGroup and to arrayList. Entries must be ActionType, or the cast throws
     * ClassCastException. With size 4 the loop makes chips for indices 1, 2 and 3; with size 0 or
     * 1 it only clears arrayList.
     */
    public final void addChipsToGroup(ViewGroup viewGroup, List<? extends Object> list, ArrayList<Chip> arrayList) {
        arrayList.clear();
        int size = list.size();
        // The first list entry gets no chip.
        if (1 < size) {
            int i = 1;
            while (true) {
                int i2 = i + 1;
                Chip chip = new Chip(getContext(), null);
                chip.setText(((ActionType) list.get(i)).getLabel(getContext()));
                chip.setTag(String.valueOf(((ActionType) list.get(i)).getCode()));
                chip.setOnClickListener(new CalendarClickListener(this, 1));
                Context context = getContext();
                // Without a context the chip is created but is neither styled, recorded in
                // arrayList nor added to the group.
                if (context != null) {
                    chip.setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Material3_Chip_Filter));
                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(context, R.color.filter_background_color));
                    chip.setChipStrokeColor(ContextCompat.getColorStateList(context, R.color.divider_color));
                    chip.setChipStrokeWidth((float) context.getResources().getDimensionPixelSize(R.dimen.divider));
                    TextViewCompat.setTextAppearance(chip, R.style.TextAppearance_Monsieur_LabelSmall);
                    arrayList.add(chip);
                    // -2 is WRAP_CONTENT for both width and height, and spacing_8 pixels are added
                    // above and below each chip.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.spacing_8);
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.spacing_8);
                    viewGroup.addView(chip, layoutParams);
                }
                if (i2 >= size) {
                    return;
                } else {
                    i = i2;
                }
            }
        }
    }

    /**
     * Leaves filter mode and undoes the filter branch of onOptionsItemSelected. It clears
     * filterOpen, restores the calendar title, points frontSizePx at menu_calendar and invalidates
     * the menu so it is inflated again, and removes the navigation icon and its listener.
     */
    public final void resetToolbar() {
        this.filterOpen = false;
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_calendar);
        }
        this.frontSizePx = R.menu.menu_calendar;
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setNavigationIcon((Drawable) null);
        }
        Toolbar toolbar3 = this.toolbar;
        if (toolbar3 != null) {
            toolbar3.setNavigationOnClickListener(null);
        }
    }
}
