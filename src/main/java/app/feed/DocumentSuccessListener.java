/*
 * Turns a Firestore query result into local entities and hands them to a background save. Mode 0
 * reads each document as a tip (FeedItem), and any other mode reads it as a Teaser. Both paths
 * pick localized fields from the app's language preference or, failing that, the device locale.
 * Each collects the qualifying items into the caller's list. When the iteration ends, it launches
 * a coroutine in the FeedRepository scope on the IO dispatcher that replaces the stored rows with
 * that list.
 */
package app.feed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;
import app.entity.FeedItem;
import app.entity.Teaser;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the query result through OnSuccessListener.onSuccess as an untyped Object, which each
 * branch casts to QuerySnapshot; any other type throws ClassCastException.
 */
public final class DocumentSuccessListener implements OnSuccessListener {
    // 0: tips, anything else: teasers
    public final int mode;
    public final Context $context;
    /**
     * Matching items are appended here, and the same instance goes to the save coroutine, so the
     * stored rows are whatever the list holds when that coroutine runs, including entries the
     * caller added beforehand.
     */
    public final ArrayList $itemsToAdd;
    /**
     * Supplies the coroutine scope and, through the save coroutines, the DAOs that receive the
     * items.
     */
    public final FeedRepository this$0;

    public DocumentSuccessListener(Context context, ArrayList arrayList, FeedRepository feedRepository, int mode) {
        this.mode = mode;
        this.$context = context;
        this.$itemsToAdd = arrayList;
        this.this$0 = feedRepository;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Each branch leaves only through the return after its loop, so mode 0 never reaches the
        // teaser code below it.
        switch (mode) {
            case 0:
                {
                    String str;
                    QuerySnapshot snapshot = (QuerySnapshot) obj;
                    Intrinsics.checkNotNullParameter(this.$context, "$context");
                    Intrinsics.checkNotNullParameter(this.$itemsToAdd, "$tipsToAdd");
                    Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                    // Documents are read in snapshot order, so the list, and later the DAO
                    // inserts, follow that order.
                    Iterator<QueryDocumentSnapshot> it = snapshot.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // Reached once every document has been read, even for an empty
                            // snapshot, in which case the save clears the tip table and inserts
                            // nothing.
                            BuildersKt.launch(this.this$0.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveTipsContinuation(this.this$0, this.$itemsToAdd, null));
                            return;
                        }
                        QueryDocumentSnapshot document = it.next();
                        String state = (String) document.getData().get("state");
                        // Documents without a state field are skipped entirely, though they are
                        // still logged below.
                        if (state != null) {
                            String id = document.getId();
                            Intrinsics.checkNotNullExpressionValue(id, "document.id");
                            FeedItem feedItem = new FeedItem(id);
                            feedItem.state = state;
                            // A stored language preference wins over the device locale, and any
                            // stored value other than en, for example fr, selects the unsuffixed
                            // fields below.
                            str = PreferenceManager.getDefaultSharedPreferences(this.$context).getString("language_key", (String) null);
                            if (str == null) {
                                Locale locale;
                                // API 24 and later expose a locale list whose first entry is the
                                // primary locale; older releases only have the single
                                // configuration locale.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    locale = this.$context.getResources().getConfiguration().getLocales().get(0);
                                    Intrinsics.checkNotNullExpressionValue(locale, "{\n            context.re\u2026.locales.get(0)\n        }");
                                } else {
                                    locale = this.$context.getResources().getConfiguration().locale;
                                    Intrinsics.checkNotNullExpressionValue(locale, "{\n            @Suppress(\u2026guration.locale\n        }");
                                }
                                // Only a German device locale maps to de; every other language,
                                // for example fr, falls back to en.
                                str = Intrinsics.areEqual(locale.getLanguage(), "de") ? "de" : "en";
                            }
                            // The en variants carry an _en suffix while the other variant uses the
                            // bare field names; a missing field yields null and a non-string value
                            // throws ClassCastException on the cast.
                            if (Intrinsics.areEqual(str, "en")) {
                                feedItem.label = (String) document.getData().get("label_en");
                                feedItem.subline = (String) document.getData().get("subline_en");
                                feedItem.url = (String) document.getData().get("url_en");
                            } else {
                                feedItem.label = (String) document.getData().get("label");
                                feedItem.subline = (String) document.getData().get("subline");
                                feedItem.url = (String) document.getData().get("url");
                            }
                            feedItem.image = (String) document.getData().get("image");
                            feedItem.type = (String) document.getData().get("type");
                            Object obj2 = document.getData().get("months");
                            // A months value that is not an ArrayList leaves months unset rather
                            // than empty.
                            ArrayList arrayList = obj2 instanceof ArrayList ? (ArrayList) obj2 : null;
                            if (arrayList != null) {
                                int size = arrayList.size();
                                String str2 = "";
                                if (size > 0) {
                                    int i2 = 0;
                                    while (true) {
                                        int i3 = i2 + 1;
                                        Object obj3 = arrayList.get(i2);
                                        Intrinsics.checkNotNullExpressionValue(obj3, "months[i]");
                                        // Each entry must be a Number: a null entry fails the
                                        // not-null check, any other type throws
                                        // ClassCastException, and longValue truncates fractions,
                                        // so 3.7 becomes 3.
                                        long month = ((Number) obj3).longValue();
                                        if (str2.length() == 0) {
                                            Intrinsics.stringPlus(str2, "#");
                                        }
                                        // months are stored as "#"-terminated values
                                        str2 = str2 + month + "#";
                                        if (i3 >= size) {
                                            break;
                                        }
                                        i2 = i3;
                                    }
                                }
                                // For months [3, 4] months becomes "3#4#". An empty list gives an
                                // empty string.
                                feedItem.months = str2;
                            }
                            // Only tips whose state is exactly active are kept; items with any
                            // other state are built and then dropped.
                            if (Intrinsics.areEqual(state, "active")) {
                                this.$itemsToAdd.add(feedItem);
                            }
                        }
                        // Logs every document, including ones skipped for a missing state.
                        Log.d("GROW", document.getId() + " => " + document.getData());
                    }
                }
            default:
                {
                    String str;
                    QuerySnapshot snapshot = (QuerySnapshot) obj;
                    Intrinsics.checkNotNullParameter(this.$context, "$context");
                    Intrinsics.checkNotNullParameter(this.$itemsToAdd, "$teaserToAdd");
                    Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                    Iterator<QueryDocumentSnapshot> it = snapshot.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // As with tips, the save runs after the loop even when nothing
                            // matched, which empties the teaser table.
                            BuildersKt.launch(this.this$0.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveTeasersContinuation(this.this$0, this.$itemsToAdd, null));
                            return;
                        }
                        QueryDocumentSnapshot document = it.next();
                        String state = (String) document.getData().get("state");
                        if (state != null) {
                            String id = document.getId();
                            Intrinsics.checkNotNullExpressionValue(id, "document.id");
                            // 2 selects the default value for the second constructor argument
                            Teaser teaser = new Teaser(id, null, 2);
                            teaser.state = state;
                            str = PreferenceManager.getDefaultSharedPreferences(this.$context).getString("language_key", (String) null);
                            if (str == null) {
                                Locale locale;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    locale = this.$context.getResources().getConfiguration().getLocales().get(0);
                                    Intrinsics.checkNotNullExpressionValue(locale, "{\n            context.re\u2026.locales.get(0)\n        }");
                                } else {
                                    locale = this.$context.getResources().getConfiguration().locale;
                                    Intrinsics.checkNotNullExpressionValue(locale, "{\n            @Suppress(\u2026guration.locale\n        }");
                                }
                                str = Intrinsics.areEqual(locale.getLanguage(), "de") ? "de" : "en";
                            }
                            // Same language choice as for tips, with six localized fields instead
                            // of three.
                            if (Intrinsics.areEqual(str, "en")) {
                                teaser.teaserTitle = (String) document.getData().get("teaser_title_en");
                                teaser.title = (String) document.getData().get("title_en");
                                teaser.subline = (String) document.getData().get("subline_en");
                                teaser.copy = (String) document.getData().get("copy_en");
                                teaser.buttonPrimary = (String) document.getData().get("button_primary_en");
                                teaser.buttonSecondary = (String) document.getData().get("button_secondary_en");
                            } else {
                                teaser.teaserTitle = (String) document.getData().get("teaser_title");
                                teaser.title = (String) document.getData().get("title");
                                teaser.subline = (String) document.getData().get("subline");
                                teaser.copy = (String) document.getData().get("copy");
                                teaser.buttonPrimary = (String) document.getData().get("button_primary");
                                teaser.buttonSecondary = (String) document.getData().get("button_secondary");
                            }
                            // These four fields have no language variants and are read the same
                            // way for either language.
                            teaser.imagePath = (String) document.getData().get("image_path");
                            teaser.targetType = (String) document.getData().get("target_type");
                            teaser.targetId = (String) document.getData().get("target_id");
                            teaser.sku = (String) document.getData().get("sku");
                            // A teaser is kept only if it targets a plant package and has a
                            // non-empty target id; its state is not checked beyond being present,
                            // so a teaser whose state is not active is still stored.
                            if (Objects.equals(teaser.targetType, "PLANT_PACKAGE") && !TextUtils.isEmpty(teaser.targetId)) {
                                this.$itemsToAdd.add(teaser);
                            }
                        }
                        Log.d("GROW", document.getId() + " => " + document.getData());
                    }
                }
        }
    }
}
