/*
 * Drives the garden overview screen from several LiveData sources, and each instance handles one
 * source chosen by kind. Kinds 1 to 4 keep the plants, actions, tips and teaser cards in the
 * fragment's shared cards list and notify its adapter. Kind 1 also hands its plant list to a
 * GardenDataCallback that watches the patches. Kinds 0, 5, 6 and 7 fill the header one source
 * after another, each registering the next observer, and the last step calls refreshHeader. The
 * header counts come from plantCount and patchCount, which the plant and patch handlers set.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.data.GardenDao;
import app.group.ActionGroup;
import links.LinkGroup;
import gallery.GalleryPager;
import links.LinkCard;
import teaser.TeaserItem;
import app.entity.ActionEntity;
import app.entity.FeedItem;
import app.entity.GardenEntity;
import app.entity.Teaser;
import app.list.ListItem;
import app.planner.AnalyticsHolder;
import app.planner.PlantUtils;
import app.plant2.PlantListItem;
import app.viewmodel.FeedViewModel;
import app.viewmodel.GardenViewModel;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

import de.belvaro.ui.fragment.MyGardenFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/* LiveData observers of the garden overview; the kind selects the handler. */
public final class MyGardenObserver implements Observer {
    /**
     * Picks the handler. The value 7, which case 6 registers, is served by the default branch,
     * like any other unmatched value.
     */
    public final int kind;
    public final MyGardenFragment fragment;
    /**
     * The LiveData this instance last observed in case 0, kept so the next garden emission can
     * detach it before querying again; no other kind uses it.
     */
    private LiveData gardenDataLive;

    public MyGardenObserver(MyGardenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // These locals are shared across the cases; handled starts null and becomes non-null once
        // an existing card has been dealt with.
        ActionGroup actionCard = null;
        Object handled = null;
        int index = 0;
        switch (kind) {
            // Start of the header chain 0, 5, 6, default. Each step registers the next observer on
            // the view lifecycle owner; cases 0, 5 and 6 replace the one of the previous emission.
            case 0: {
                MyGardenFragment fragment = this.fragment;
                List list = (List) obj;
                int i = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "gardens");
                // Only the first garden feeds the header. An empty list leaves the header as it is
                // but still starts the next step of the chain.
                if (!list.isEmpty()) {
                    GardenEntity gardenEntity = (GardenEntity) list.get(0);
                    String str = gardenEntity.gardenName;
                    if (str.length() == 0) {
                        // A garden without a name gets the default garden title string.
                        str = fragment.getString(2131886791);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.title_my_garden)");
                    }
                    String str2 = gardenEntity.imagePath;
                    if (str2.length() == 0) {
                        str2 = "";
                    }
                    GalleryPager galleryPager = fragment.gardenHeader;
                    // The header is created once, with title and image path; later emissions
                    // change only its title.
                    if (galleryPager == null) {
                        fragment.gardenHeader = new GalleryPager(str, str2);
                    } else {
                        galleryPager.title = str;
                    }
                }
                GardenViewModel gardenViewModel = fragment.gardenViewModel;
                if (gardenViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gardenViewModel");
                    throw null;
                }
                if (gardenDataLive != null) {
                    // Removing the old registration first keeps a single garden-data observer for
                    // the view lifecycle.
                    gardenDataLive.removeObservers(fragment.getViewLifecycleOwner());
                }
                // Each garden emission issues a fresh query and observes it with a kind 5
                // observer, the next header step.
                gardenDataLive = ((GardenDao) gardenViewModel.repository.dao).getByGardenId(0L);
                gardenDataLive.observe(fragment.getViewLifecycleOwner(), new MyGardenObserver(fragment, 5));
                return;
            }
            case 1: {
                MyGardenFragment fragment2 = this.fragment;
                List list2 = (List) obj;
                int i2 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "plants");
                List cards = fragment2.cards;
                ListItem plantsCard = fragment2.plantsCard;
                Intrinsics.checkNotNullParameter(cards, "<this>");
                // indexOf finds where the current plants card sits so it can be replaced in place;
                // -1 means it is not in the list yet.
                int indexOf = cards.indexOf(plantsCard);
                ListItem listItem2;
                // A non-empty list becomes a PlantListItem. An empty one becomes a welcome card
                // with two actions, one to add a plant and one to add an external plant.
                if (!list2.isEmpty()) {
                    String n0 = fragment2.getString(2131886211);
                    Intrinsics.checkNotNullExpressionValue(n0, "getString(R.string.card_my_plants_headline)");
                    String n02 = fragment2.getString(2131886208);
                    Intrinsics.checkNotNullExpressionValue(n02, "getString(R.string.card_my_plants_all_btn)");
                    listItem2 = new PlantListItem(n0, list2, n02);
                } else {
                    String n03 = fragment2.getString(2131886219);
                    Intrinsics.checkNotNullExpressionValue(n03, "getString(R.string.card_welcome_headline)");
                    String n04 = fragment2.getString(2131886220);
                    Intrinsics.checkNotNullExpressionValue(n04, "getString(R.string.card_welcome_subline)");
                    String n05 = fragment2.getString(2131886218);
                    Intrinsics.checkNotNullExpressionValue(n05, "getString(R.string.card_welcome_copy)");
                    String n06 = fragment2.getString(2131886216);
                    Intrinsics.checkNotNullExpressionValue(n06, "getString(R.string.card_welcome_add_plant)");
                    LinkCard linkCard = new LinkCard(n03, n04, n05, "file:///android_asset/img_grow_empty.jpg", n06,
                            "ACTION_ADD_PLANT");
                    listItem2 = linkCard;
                    linkCard.button2Text = fragment2.getString(2131886217);
                    linkCard.button2Tag = "ACTION_ADD_EXTERNAL_PLANT";
                }
                // The field is updated before the card is placed, so the next emission finds this
                // card by indexOf.
                fragment2.plantsCard = listItem2;
                if (indexOf == -1) {
                    ArrayList<ListItem> arrayList = fragment2.cards;
                    // A new card goes to position min(1, max(0, size - 1)): index 0 with zero or
                    // one cards, and index 1 with two or more.
                    arrayList.add(Math.min(1, Math.max(0, arrayList.size() - 1)), listItem2);
                } else {
                    fragment2.cards.remove(indexOf);
                    fragment2.cards.add(indexOf, listItem2);
                }
                RecyclerView.Adapter adapter = fragment2.adapter;
                if (adapter != null) {
                    // The whole list is refreshed because the card may have been replaced or
                    // inserted.
                    adapter.notifyDataSetChanged();
                }
                // plantCount is copied into the header by case 5.
                fragment2.plantCount = list2.size();
                PatchViewModel patchViewModel = fragment2.patchViewModel;
                if (patchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                // All observers for the view lifecycle are dropped from patchesLiveData before one
                // carrying this plant list is added, so only the callback holding the newest
                // plants remains for that owner.
                patchViewModel.patchesLiveData.removeObservers(fragment2.getViewLifecycleOwner());
                PatchViewModel patchViewModel2 = fragment2.patchViewModel;
                if (patchViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                patchViewModel2.patchesLiveData.observe(fragment2.getViewLifecycleOwner(),
                        new GardenDataCallback(fragment2, list2));
                return;
            }
            case 2: {
                MyGardenFragment fragment3 = this.fragment;
                List list3 = (List) obj;
                int i3 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                if (!(list3 == null || list3.isEmpty())) {
                    Intrinsics.checkNotNullExpressionValue(list3, "actionList");
                    // month is the Calendar.MONTH value, which runs from 0 to 11.
                    int month = Calendar.getInstance().get(2);
                    int last = list3.size() - 1;
                    // true when an action is visible and due in the current month
                    boolean found = false;
                    // The scan stops at the first action marked for the checklist that is either
                    // due this month or within its active range.
                    for (int position = 0; position <= last; position++) {
                        ActionEntity actionEntity = (ActionEntity) list3.get(position);
                        // An action qualifies only when showInChecklist is exactly TRUE, so a null flag
                        // counts as hidden.
                        if (PlantUtils.parseMonthList(actionEntity.summary).contains(month)
                                && Intrinsics.areEqual(actionEntity.showInChecklist, Boolean.TRUE)
                                || PlantUtils.isWithinActiveRange(actionEntity)
                                && Intrinsics.areEqual(actionEntity.showInChecklist, Boolean.TRUE)) {
                            found = true;
                            break;
                        }
                    }
                    // Without a qualifying action nothing changes, so an existing actions card
                    // keeps its old actions.
                    if (found) {
                        ListItem listItem3 = fragment3.actionsCard;
                        if (listItem3 != null) {
                            // An existing ActionGroup gets the whole new list. Any existing card,
                            // whatever its type, counts as handled and is reported as changed at
                            // its current index.
                            if (listItem3 instanceof ActionGroup) {
                                actionCard = (ActionGroup) listItem3;
                                handled = actionCard;
                            }
                            if (handled != null) {
                                actionCard.actions = list3;
                            }
                            index = fragment3.cards.indexOf(listItem3);
                            handled = Unit.INSTANCE;
                        }
                        if (handled == null) {
                            // A new actions card goes to index 0 in an empty list and to index 1
                            // otherwise.
                            ActionGroup actionCard4 = new ActionGroup(list3);
                            fragment3.actionsCard = actionCard4;
                            index = Math.min(fragment3.cards.size(), 1);
                            fragment3.cards.add(index, actionCard4);
                        }
                        RecyclerView.Adapter adapter2 = fragment3.adapter;
                        // a card that was there is changed, a new one is inserted
                        if (adapter2 != null && handled != null) {
                            adapter2.notifyItemChanged(index);
                        } else if (adapter2 != null) {
                            adapter2.notifyItemInserted(index);
                        }
                    }
                }
                return;
            }
            case 3: {
                MyGardenFragment fragment4 = this.fragment;
                List list4 = (List) obj;
                int i5 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                if (!(list4 == null || list4.isEmpty())) {
                    FeedViewModel feedViewModel = fragment4.feedViewModel;
                    if (feedViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("feedViewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(list4, "tips");
                    // The card always receives this filtered list, not the raw tips, both when it
                    // is updated and when it is created.
                    ArrayList<FeedItem> items = feedViewModel.filterByMonth(list4);
                    ListItem listItem4 = fragment4.tipsCard;
                    if (listItem4 != null) {
                        LinkGroup feedCard2;
                        if (listItem4 instanceof LinkGroup) {
                            feedCard2 = (LinkGroup) listItem4;
                        } else {
                            feedCard2 = null;
                        }
                        if (feedCard2 != null) {
                            feedCard2.links = items;
                        }
                        // An existing tips card is updated in place, but the change is notified
                        // and marked as handled only when an adapter exists.
                        int indexOf2 = fragment4.cards.indexOf(listItem4);
                        RecyclerView.Adapter adapter3 = fragment4.adapter;
                        if (adapter3 != null) {
                            adapter3.notifyItemChanged(indexOf2);
                            handled = Unit.INSTANCE;
                        }
                    }
                    // A new tips card goes to index 0 in an empty list and to index 1 otherwise,
                    // the same slot the actions card uses, so whichever card is inserted later
                    // comes first.
                    if (handled == null) {
                        LinkGroup feedCard3 = new LinkGroup(items);
                        fragment4.tipsCard = feedCard3;
                        int min = Math.min(fragment4.cards.size(), 1);
                        fragment4.cards.add(min, feedCard3);
                        RecyclerView.Adapter adapter4 = fragment4.adapter;
                        if (adapter4 != null) {
                            adapter4.notifyItemInserted(min);
                        }
                    }
                }
                return;
            }
            case 4: {
                MyGardenFragment fragment5 = this.fragment;
                List list5 = (List) obj;
                int i6 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                if (list5 != null) {
                    // A teaser is appended at the end only when its state is "active", its id is
                    // not in the hidden set, and no TeaserItem with that id is already among the
                    // cards.
                    for (Teaser teaser : (List<Teaser>) list5) {
                        String status = teaser.state;
                        String teaserId = teaser.id;
                        boolean isActive = Objects.equals(status, "active");
                        Context context = fragment5.getContext();
                        boolean hidden;
                        if (context != null) {
                            // The preferences object is static state shared on AnalyticsHolder; it
                            // is fetched from the default shared preferences on first use.
                            if (AnalyticsHolder.preferences == null) {
                                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            }
                            SharedPreferences sharedPreferences = AnalyticsHolder.preferences;
                            Set<String> set;
                            if (sharedPreferences == null) {
                                set = null;
                            } else {
                                set = sharedPreferences.getStringSet("PREF_HIDDEN_TEASER", null);
                            }
                            // With no context, or no stored set, the teaser counts as not hidden.
                            hidden = set != null && set.contains(teaserId);
                        } else {
                            hidden = false;
                        }
                        Iterator<ListItem> iterator = fragment5.cards.iterator();
                        boolean present = false;
                        while (iterator.hasNext()) {
                            ListItem next = iterator.next();
                            // Presence is matched by teaser id, so a repeated emission of the same
                            // teasers adds none of them twice.
                            if ((next instanceof TeaserItem) && Intrinsics.areEqual(((TeaserItem) next).teaserId, teaserId)) {
                                present = true;
                                break;
                            }
                        }
                        if (isActive && !hidden && !present) {
                            fragment5.cards.add(new TeaserItem(teaser));
                        }
                    }
                    // The adapter is refreshed once after the loop whenever a list arrives, even
                    // when nothing was added.
                    RecyclerView.Adapter adapter5 = fragment5.adapter;
                    if (adapter5 != null) {
                        adapter5.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 5: {
                MyGardenFragment fragment6 = this.fragment;
                List list6 = (List) obj;
                int i7 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                if (list6 != null) {
                    // The counts copied here are whatever plantCount and patchCount hold at this
                    // moment, as last set by the plants and patches handlers.
                    fragment6.prepareHeader();
                    GalleryPager galleryPager2 = fragment6.gardenHeader;
                    if (galleryPager2 != null) {
                        galleryPager2.plantCount = fragment6.plantCount;
                        galleryPager2.patchCount = fragment6.patchCount;
                        galleryPager2.gardenData = list6;
                    }
                }
                // The next step is registered even when list6 is null, so the chain always goes on
                // to the patch list.
                PatchViewModel patchViewModel3 = fragment6.patchViewModel;
                if (patchViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                patchViewModel3.patchListLive.removeObservers(fragment6.getViewLifecycleOwner());
                patchViewModel3.patchListLive.observe(fragment6.getViewLifecycleOwner(), new MyGardenObserver(fragment6, 6));
                return;
            }
            case 6: {
                MyGardenFragment fragment7 = this.fragment;
                List list7 = (List) obj;
                int i8 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                if (list7 != null) {
                    // Patch data goes to the header, and the flagged-plants step is registered
                    // next whether or not list7 is null.
                    fragment7.prepareHeader();
                    GalleryPager galleryPager3 = fragment7.gardenHeader;
                    if (galleryPager3 != null) {
                        galleryPager3.patchData = list7;
                    }
                }
                PlantViewModel plantViewModel = fragment7.plantsViewModel;
                if (plantViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantsViewModel");
                    throw null;
                }
                plantViewModel.flaggedPlants.removeObservers(fragment7.getViewLifecycleOwner());
                plantViewModel.flaggedPlants.observe(fragment7.getViewLifecycleOwner(), new MyGardenObserver(fragment7, 7));
                return;
            }
            default: {
                MyGardenFragment fragment8 = this.fragment;
                List list8 = (List) obj;
                int i9 = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                if (list8 != null) {
                    fragment8.prepareHeader();
                    GalleryPager galleryPager4 = fragment8.gardenHeader;
                    if (galleryPager4 != null) {
                        galleryPager4.plantData = list8;
                    }
                }
                // refreshHeader runs even when list8 is null, ending the chain after the header's
                // last data source.
                fragment8.refreshHeader();
                return;
            }
        }
    }
}
