/*
 * Runs one of eleven continuation steps for an asynchronous ad pipeline, chosen by an integer
 * fixed at construction. Each constructor stores a branch number plus three objects in owner,
 * input and context. d() casts those objects back to the types that constructor took, so a branch
 * must only be reached through its matching constructor. d() receives the prior stage's result as
 * value and returns the next stage as a wp0. Branches gather view signals for a renderer call,
 * wait on a pending task, load web views, message a script engine, parse ad arrays, look for a
 * first-party renderer and take an ad from a preload pool.
 */
package app.async;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.s1_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.billing.u_2;

import app.task.b0_2;
import app.task.s0_2;

import app.core.a8_2;
import app.core.af;
import app.core.ao;
import app.core.aq;
import app.core.b20;
import app.core.bd1;
import app.core.bg0;
import app.core.bi0;
import app.core.bn;
import app.core.bq;
import app.core.bt;
import app.core.c3_2;
import app.core.c8_2;
import app.core.cg0;
import app.core.ch0;
import app.core.cq;
import app.core.dg1;
import app.core.di0;
import app.core.ed1;
import app.core.eh0;
import app.core.f50;
import app.core.fj0;
import app.core.g90;
import app.core.gh0;
import app.core.gm;
import app.core.gs;
import app.core.gw;
import app.core.h80;
import app.core.ih0;
import app.core.ii0;
import app.core.j60;
import app.core.ji0;
import app.core.jj0;
import app.core.jp0;
import app.core.kk0;
import app.core.l2_2;
import app.core.l4_2;
import app.core.m80;
import app.core.mh0;
import app.core.n80;
import app.core.ns;
import app.core.nw;
import app.core.oa0;
import app.core.of0;
import app.core.p10;
import app.core.p80;
import app.core.pf1;
import app.core.pn0;
import app.core.r20;
import app.core.r2_2;
import app.core.r80;
import app.core.rl;
import app.core.rr;
import app.core.s20;
import app.core.sp0;
import app.core.t21;
import app.core.t9_2;
import app.core.te;
import app.core.tf0;
import app.core.ti0;
import app.core.u20;
import app.core.ui0;
import app.core.ul;
import app.core.um;
import app.core.uq;
import app.core.ur;
import app.core.v2_2;
import app.core.vc1;
import app.core.wc1;
import app.core.wi;
import app.core.wp0;
import app.core.xc1;
import app.core.xd_2;
import app.core.xp0;
import app.core.yi;
import app.core.yl;
import app.core.zc1;
import app.core.zd_2;
import app.core.zf0;
import app.core.zi;
import app.core.zl;
import app.core.zr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements jp0 through d(); all four fields are final, so the branch and its captured references
 * never change after construction.
 */
public final class ContinuationTask implements jp0 {
    // Selects which continuation body d() runs; set by the chosen constructor.
    public final int branch;
    /**
     * Object that owns the work; each branch casts it to the type its constructor accepted.
     */
    public final Object owner;
    /**
     * Per-branch argument whose runtime type depends on branch, for example an ih0 for branches 4,
     * 5 and 8 and a b20[] for branch 0.
     */
    public final Object input;
    /**
     * Second per-branch argument, cast in d() alongside input; for branches 2 and 3 it holds the
     * string given second to the constructor.
     */
    public final Object context;

    /**
     * Builds branch 8, which turns a JSONArray of ads into parse futures for the given transaction
     * and config.
     */
    public ContinuationTask(com.google.android.gms.internal.ads.j_2 owner, ih0 input, ch0 context) {
        this.branch = 8;
        this.owner = owner;
        this.input = input;
        this.context = context;
    }

    /**
     * Dispatches on branch; value is the preceding stage's result, cast to b20, zr, rl, JSONArray,
     * ih0 or zf0, while branches 2, 4, 5, 6 and 7 do not read it. JSONException from put or
     * getJSONObject propagates to the caller.
     */
    @Override
    public final wp0 d(Object value) throws yl, JSONException {
        int kind = this.branch;
        // Set to 1 in branch 9 once any renderer name contains FirstPartyRenderer; other branches
        // leave it at 0.
        int firstPartyFound = 0;
        switch (kind) {
            case 0:
                AdRenderState renderState = (AdRenderState) this.owner;
                b20[] rendererHolder = (b20[]) this.input;
                String function = (String) this.context;
                b20 renderer = (b20) value;
                Objects.requireNonNull(renderState);
                // Publishes the renderer into slot 0 of the shared array before signal gathering,
                // so it is recorded even if a later put throws.
                rendererHolder[0] = renderer;
                Context appContext = renderState.context;
                zd_2 views = renderState.viewHolder;
                Map<String, WeakReference<View>> viewMap = views.q;
                // The asset-view signal is built from the view map q, passed twice, and the ad
                // view p; the other three signals use only p and, for two of them, the context.
                JSONObject assetViewSignal = b0_2.e(appContext, viewMap, viewMap, views.p);
                JSONObject adViewSignal = b0_2.b(renderState.context, renderState.viewHolder.p);
                JSONObject scrollViewSignal = b0_2.c(renderState.viewHolder.p);
                JSONObject lockScreenSignal = b0_2.d(renderState.context, renderState.viewHolder.p);
                // The four signals are grouped under fixed keys into one object that becomes the
                // argument of the renderer call.
                JSONObject signals = new JSONObject();
                signals.put("asset_view_signal", assetViewSignal);
                signals.put("ad_view_signal", adViewSignal);
                signals.put("scroll_view_signal", scrollViewSignal);
                signals.put("lock_screen_signal", lockScreenSignal);
                // Click signals are added only for the custom-rendered click function and use the
                // stored click origin and target.
                if (function == "google.afma.nativeAds.getPublisherCustomRenderedClickSignals") {
                    signals.put("click_signal", b0_2.f(null, renderState.context, renderState.clickOrigin, renderState.clickTarget));
                }
                // The renderer's result for the named function becomes this stage's result.
                return renderer.a(function, signals);
            case 1:
                gs loader = (gs) this.owner;
                sp0 resultFuture = (sp0) this.input;
                wp0 pending = (wp0) this.context;
                zr response = (zr) value;
                Objects.requireNonNull(loader);
                // A null response is not forwarded to resultFuture, but the pending task is still
                // returned below.
                if (response != null) {
                    resultFuture.f(response);
                }
                // The pending task is passed to m0_2.w with a millisecond value read from l4_2.a
                // and with loader.b.
                return m0_2.w(pending, l4_2.a.j().longValue(), TimeUnit.MILLISECONDS, loader.b);
            case 2:
                p10 pageLoader = (p10) this.owner;
                String query = (String) this.context;
                String url = (String) this.input;
                // A fresh web view is created for the size pf1.T(); loadResult wraps it and is
                // what this branch returns, while the xd_2 set on the view's K0() object holds the
                // loader, view and result.
                rl webView = pageLoader.c.a(pf1.T(), null, null);
                yi loadResult = new yi(webView);
                pageLoader.a(webView);
                // The um mode is 5 when pageLoader.a.b is set, otherwise 4.
                webView.R(pageLoader.a.b != null ? new um(5, 0, 0, 0) : new um(4, 0, 0, 0));
                ((ul) webView.K0()).v = new xd_2(pageLoader, webView, loadResult);
                // Loading starts only after the xd_2 handler is installed, so the handler is in
                // place for the whole load.
                webView.E0(query, url, null);
                return loadResult;
            case 3:
                b20 bridge = (b20) this.owner;
                String functionName = (String) this.context;
                JSONObject args = (JSONObject) this.input;
                t9_2 engine = (rl) value;
                c8_2 callbacks = bridge.i;
                Objects.requireNonNull(callbacks);
                // pendingResult is returned; the a8_2 registered under requestId holds it, so that
                // registration is the route by which it can be settled later.
                zi pendingResult = new zi();
                s0_2 util = l4.o_2.B.c;
                // A random UUID keys the callback so separate calls to the same function get
                // distinct ids; it is registered before the message is sent.
                String requestId = UUID.randomUUID().toString();
                callbacks.a(requestId, new a8_2(pendingResult));
                try {
                    // The message carries the id and the caller's args object, shaped as {"id":
                    // requestId, "args": args}.
                    JSONObject message = new JSONObject();
                    message.put("id", requestId);
                    message.put("args", args);
                    engine.f(functionName, message);
                } catch (Exception ex) {
                    // Any exception while building or sending the message fails pendingResult
                    // instead of escaping d().
                    pendingResult.b(ex);
                }
                return pendingResult;
            case 4:
                m80 bannerLoader = (m80) this.owner;
                ih0 bannerTransaction = (ih0) this.input;
                ch0 bannerConfig = (ch0) this.context;
                // The web view size comes from the context and config field t; the component is
                // assembled from the transaction, config and a bq wrapping that view.
                pf1 bannerSize = v2_2.l((Context) bannerLoader.c, bannerConfig.t);
                rl bannerWebView = ((s20) bannerLoader.d).a(bannerSize, bannerConfig, (eh0) bannerTransaction.b.r);
                aq bannerComponent = ((cq) bannerLoader.b).c(new bn(bannerTransaction, bannerConfig, null), new bq(bannerWebView.C(), bannerWebView, v2_2.r(bannerSize), bannerConfig.U, bannerConfig.Y, bannerConfig.J));
                ((ao) bannerComponent).F0.a().a(bannerWebView, false, null);
                nw bannerListeners = bannerComponent.e();
                // An h80 with code 1 is registered on the component's listener set, running on
                // wi.f.
                h80 bannerLoadListener = new h80(bannerWebView, 1);
                xp0 bannerExecutor = wi.f;
                bannerListeners.r0(bannerLoadListener, bannerExecutor);
                r20 bannerWebViewLoader = ((ao) bannerComponent).F0.a();
                gh0 bannerDimensions = bannerConfig.r;
                // Loading uses the config's r dimensions, passing b before a; the result is
                // combined with af(bannerComponent) through m0_2.y on wi.f.
                return m0_2.y(r20.b(bannerWebView, bannerDimensions.b, bannerDimensions.a), new af(bannerComponent), bannerExecutor);
            case 5:
                n80 frameLoader = (n80) this.owner;
                ih0 frameTransaction = (ih0) this.input;
                ch0 frameConfig = (ch0) this.context;
                pf1 frameSize = v2_2.l(frameLoader.b, frameConfig.t);
                rl frameWebView = frameLoader.c.a(frameSize, frameConfig, (eh0) frameTransaction.b.r);
                // The frame view gets the config's Q setting before it is wrapped in a container.
                frameWebView.W(frameConfig.Q);
                l2_2<Boolean> containerFlag = r2_2.v4;
                // The container is rr.a only when the r2_2.v4 flag reads true and frameConfig.b0
                // is set; otherwise a u20 is built with frameLoader.f.d(frameConfig).
                FrameLayout container = dg1.j.f.a(containerFlag).booleanValue() && frameConfig.b0 ? rr.a(frameLoader.b, frameWebView.C(), frameConfig) : new u20(frameLoader.b, frameWebView.C(), frameLoader.f.d(frameConfig));
                uq frameComponent = frameLoader.a.c(new bn(frameTransaction, frameConfig, null), new kk0(container, frameWebView, new gm(frameWebView, 1), v2_2.r(frameSize)));
                frameComponent.k().a(frameWebView, false, null);
                nw frameListeners = frameComponent.e();
                // Same listener type as branch 4, but with code 2.
                h80 frameLoadListener = new h80(frameWebView, 2);
                xp0 frameExecutor = wi.f;
                frameListeners.r0(frameLoadListener, frameExecutor);
                frameComponent.k();
                gh0 frameDimensions = frameConfig.r;
                wp0 loaded = r20.b(frameWebView, frameDimensions.b, frameDimensions.a);
                // When frameConfig.H is set, a zl with code 3 is attached to the load future's p
                // through h with executor frameLoader.e; the u_2 listener after it is attached in
                // every case.
                if (frameConfig.H) {
                    ((zi) loaded).p.h(new zl(frameWebView, 3), frameLoader.e);
                }
                ((zi) loaded).p.h(new u_2(frameLoader, frameWebView), frameLoader.e);
                // The load future is combined with af(frameComponent) on wi.f, as in branch 4.
                return m0_2.y(loaded, new af(frameComponent), frameExecutor);
            case 6:
                p80 viewLoader = (p80) this.owner;
                View view = (View) this.input;
                ch0 viewConfig = (ch0) this.context;
                // Branches 6 and 7 differ only in loader type: they wrap the given view for its
                // config with rr.a and return it through m0_2.d.
                return m0_2.d(rr.a(viewLoader.b, view, viewConfig));
            case 7:
                r80 customViewLoader = (r80) this.owner;
                View customView = (View) this.input;
                ch0 customViewConfig = (ch0) this.context;
                return m0_2.d(rr.a(customViewLoader.b, customView, customViewConfig));
            case 8:
                com.google.android.gms.internal.ads.j_2 responseParser = (com.google.android.gms.internal.ads.j_2) this.owner;
                ih0 responseTransaction = (ih0) this.input;
                ch0 responseConfig = (ch0) this.context;
                JSONArray ads = (JSONArray) value;
                Objects.requireNonNull(responseParser);
                // An empty array yields a failed n0_2 carrying f50 code 3.
                if (ads.length() == 0) {
                    f50 emptyError = new f50(3);
                    return new n0_2(emptyError);
                } else if (((mh0) responseTransaction.a.q).k > 1) {
                    // count is the smaller of the array length and k; for example, 2 ads with k =
                    // 3 gives count 2, so index 2 gets an f50(3) failure.
                    int count = Math.min(ads.length(), ((mh0) responseTransaction.a.q).k);
                    // The parser's d receives the number of ads that will actually be parsed.
                    responseParser.d.a(count);
                    ArrayList results = new ArrayList(((mh0) responseTransaction.a.q).k);
                    for (int index = 0; index < ((mh0) responseTransaction.a.q).k; index++) {
                        if (index < count) {
                            results.add(responseParser.c(responseTransaction, responseConfig, ads.getJSONObject(index)));
                        } else {
                            f50 missingError = new f50(3);
                            results.add(new n0_2(missingError));
                        }
                    }
                    return m0_2.d(results);
                } else {
                    // With k at most 1, only element 0 is parsed and then passed through g90.a on
                    // responseParser.b; further elements are ignored.
                    return m0_2.y(responseParser.c(responseTransaction, responseConfig, ads.getJSONObject(0)), g90.a, responseParser.b);
                }
            case 9:
                ii0 poolState = (ii0) this.input;
                ns pipeline = (ns) this.context;
                ih0 loadedTransaction = (ih0) value;
                // The loaded transaction is stored on the pool state before scanning, whichever
                // result follows.
                poolState.b = loadedTransaction;
                // Scans every renderer name of every config in b.q; the flag only moves from 0 to
                // 1 and the scan does not stop early.
                Iterator configs = ((List) loadedTransaction.b.q).iterator();
                loop1: while (true) {
                    if (configs.hasNext()) {
                        Iterator<String> renderers = ((ch0) configs.next()).a.iterator();
                        while (true) {
                            if (!renderers.hasNext()) {
                                continue loop1;
                            }
                            // A name without the marker is skipped, and the scan goes on through
                            // this config's remaining renderers.
                            if (!renderers.next().contains("FirstPartyRenderer")) {
                                continue;
                            }
                            firstPartyFound = 1;
                        }
                    } else if (firstPartyFound != 0) {
                        return pipeline.c(m0_2.d(loadedTransaction));
                    }
                    return m0_2.d(null);
                }
            default:
                pn0 preloader = (pn0) this.owner;
                c3_2 request = (c3_2) this.input;
                cg0 requestComponent = (cg0) this.context;
                zf0 lookup = (zf0) value;
                Objects.requireNonNull(preloader);
                // With a null poolKey no pool lookup happens: cachedAd stays null and the stage
                // returns m0_2.d(null) below.
                ji0 poolKey = lookup.b;
                te adRequest = lookup.a;
                ii0 cachedAd;
                if (poolKey != null) {
                    di0 pool = (di0) preloader.q;
                    // All pool reads, counter updates and stats resets happen while holding the
                    // pool's monitor, and pool.b() runs on both entry paths before release.
                    synchronized (pool) {
                        bi0 entry = pool.a.get(poolKey);
                        if (entry != null) {
                            // entry.a() may return null even when the key has an entry; that case
                            // increments counter e on pool.c, while a missing entry increments d.
                            cachedAd = entry.a();
                            if (cachedAd == null) {
                                pool.c.e++;
                            }
                            ui0 entryStats = entry.d;
                            ti0 statsHolder = entryStats.b;
                            // The event reads p and q from the object returned by a(), while the
                            // holder's own p and q are reset to false and 0 whether or not an ad
                            // was taken.
                            ti0 statsSnapshot = statsHolder.a();
                            statsHolder.p = false;
                            statsHolder.q = 0;
                            if (cachedAd != null) {
                                // Only a successful take builds an event: an ed1 holding a wc1
                                // marked IN_MEMORY, carrying the flag and count from
                                // statsSnapshot.
                                xc1 eventBuilder = ed1.u();
                                vc1 poolEventBuilder = wc1.u();
                                poolEventBuilder.k(s1_2.IN_MEMORY);
                                zc1 statsBuilder = bd1.u();
                                boolean flagValue = statsSnapshot.p;
                                // Before each write, a builder with r set calls f() and clears r;
                                // the same check guards both the flag write and the count write.
                                if (statsBuilder.r) {
                                    statsBuilder.f();
                                    statsBuilder.r = false;
                                }
                                bd1.w(statsBuilder.q, flagValue);
                                int countValue = statsSnapshot.q;
                                if (statsBuilder.r) {
                                    statsBuilder.f();
                                    statsBuilder.r = false;
                                }
                                bd1.x(statsBuilder.q, countValue);
                                poolEventBuilder.l(statsBuilder);
                                eventBuilder.k(poolEventBuilder);
                                ed1 event = eventBuilder.h();
                                // The finished event goes to the cached ad's a.f through C0,
                                // wrapped in a gw with code 0.
                                cachedAd.a.f.C0(new gw(event, 0));
                            }
                            pool.b();
                        } else {
                            pool.c.d++;
                            pool.b();
                            cachedAd = null;
                        }
                    }
                } else {
                    cachedAd = null;
                }
                if (poolKey == null) {
                    return m0_2.d(null);
                }
                // Cache-hit handling requires both an ad taken from the pool and a non-null
                // request from the lookup.
                if (cachedAd != null && adRequest != null) {
                    ns hitPipeline = ((bt) requestComponent.j((bg0) request.r).d()).b();
                    jj0 stageTracker = hitPipeline.c;
                    com.google.android.gms.internal.ads.o_2 stage = com.google.android.gms.internal.ads.o_2.NOTIFY_CACHE_HIT;
                    pn0 remover = hitPipeline.h;
                    Objects.requireNonNull(remover);
                    wp0 removal;
                    // When t21.a holds for adRequest.y, removal is an immediate f50 code 2 failure
                    // and remover.o is not called.
                    if (t21.a(adRequest.y)) {
                        f50 missingKeyError = new f50(2, "Pool key missing from removeUrl call.");
                        removal = new n0_2(missingKeyError);
                    } else {
                        removal = remover.o(adRequest, new ur(remover), new oa0(remover), j60.a);
                    }
                    // The removal future is tracked under the NOTIFY_CACHE_HIT stage, given a
                    // completion listener on hitPipeline.j, then passed with preloader.s and
                    // preloader.r to m0_2.B.
                    fj0 tracked = stageTracker.a(stage, removal).k();
                    ur completionListener = new ur(hitPipeline);
                    Executor trackerExecutor = hitPipeline.j;
                    tracked.r.h(new u_2(tracked, completionListener), trackerExecutor);
                    m0_2.B(tracked, (sp0) preloader.s, (Executor) preloader.r);
                }
                // Returns the key, request and ad together; cachedAd is null here when the pool
                // had no usable entry.
                return m0_2.d(new tf0(poolKey, adRequest, cachedAd));
        }
    }

    /**
     * Builds branch 1; taskId becomes the sp0 that receives a non-null response, and task is the
     * future handed on after it.
     */
    public ContinuationTask(gs owner, sp0 taskId, wp0 task) {
        this.branch = 1;
        this.owner = owner;
        this.input = taskId;
        this.context = task;
    }

    /**
     * Builds branch 2; query is stored in context and url in input, and d() passes them to E0 in
     * that order.
     */
    public ContinuationTask(p10 owner, String query, String url) {
        this.branch = 2;
        this.owner = owner;
        this.context = query;
        this.input = url;
    }

    /**
     * Builds branch 3; baseURL is stored in context and sent as the engine function name, and
     * callback is stored in input as the message args.
     */
    public ContinuationTask(b20 owner, String baseURL, JSONObject callback) {
        this.branch = 3;
        this.owner = owner;
        this.context = baseURL;
        this.input = callback;
    }

    /**
     * Builds branch 4, which loads a web view-backed component from the transaction and its
     * config.
     */
    public ContinuationTask(m80 owner, ih0 feed, ch0 seed) {
        this.branch = 4;
        this.owner = owner;
        this.input = feed;
        this.context = seed;
    }

    /**
     * Builds branch 5, the variant that also picks a container layout and adds load listeners.
     */
    public ContinuationTask(n80 owner, ih0 feed, ch0 seed) {
        this.branch = 5;
        this.owner = owner;
        this.input = feed;
        this.context = seed;
    }

    /**
     * Builds branch 6 around an existing view and its config.
     */
    public ContinuationTask(p80 owner, View view, ch0 seed) {
        this.branch = 6;
        this.owner = owner;
        this.input = view;
        this.context = seed;
    }

    /**
     * Builds branch 7, which captures the same shape as branch 6 but with an r80 loader.
     */
    public ContinuationTask(r80 owner, View view, ch0 seed) {
        this.branch = 7;
        this.owner = owner;
        this.input = view;
        this.context = seed;
    }

    /**
     * Builds branch 9; pool receives the loaded transaction, and rep carries it onward when a
     * first-party renderer is found.
     */
    public ContinuationTask(of0 owner, ii0 pool, ns rep) {
        this.branch = 9;
        this.owner = owner;
        this.input = pool;
        this.context = rep;
    }

    /**
     * Builds branch 10, handled by the default case of d(), which takes an ad from the preloader's
     * pool using the zf0 lookup.
     */
    public ContinuationTask(pn0 owner, c3_2 urlCache, cg0 http) {
        this.branch = 10;
        this.owner = owner;
        this.input = urlCache;
        this.context = http;
    }

    /**
     * Builds branch 0; rendererTemp needs at least one slot because d() writes the renderer into
     * index 0.
     */
    public ContinuationTask(AdRenderState owner, b20[] rendererTemp, String function) {
        this.branch = 0;
        this.owner = owner;
        this.input = rendererTemp;
        this.context = function;
    }
}
