/*
 * Loads a page passed in fragment arguments into a WebView inside an overlay and titles the
 * toolbar with the passed title. onCreateView reads ARGS_TITLE and ARGS_URL, binds the web view to
 * a ProgressWebViewClient that drives the progress bar, and turns on JavaScript and DOM storage.
 * onViewCreated then trims the URL, adds inApp=true, loads the page and sets up back navigation.
 */
package de.belvaro.ui.fragment.profile;

import app.consent.OverlayFragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import de.belvaro.R;

import app.web.ProgressWebViewClient;

import kotlin.text.StringsKt;

import app.backup.ItemToggleListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * overlay fragment to load website in a webview.
 */
public final class WebviewFragment extends OverlayFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both stay null when there are no arguments or a key is missing; a null url means no page is
     * loaded.
     */
    public String title;
    public String url;

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle icicle) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final Bundle bundle = getArguments();

        if (bundle != null) {

            this.title = bundle.getString("ARGS_TITLE");
            this.url = bundle.getString("ARGS_URL");
        }

        final View view = inflater.inflate(R.layout.fragment_webview, container, false);
        final View webview = view.findViewById(R.id.grow_webview);

        Intrinsics.checkNotNullExpressionValue(webview, "view.findViewById(R.id.grow_webview)");

        this.webView = (WebView) webview;
        final View progressBar = view.findViewById(R.id.progress_bar);

        Intrinsics.checkNotNullExpressionValue(progressBar, "view.findViewById(R.id.progress_bar)");

        this.progressBar = (ProgressBar) progressBar;

        final ProgressBar progressBar2 = this.progressBar;

        if (progressBar2 == null) {

            Intrinsics.throwUninitializedPropertyAccessException("progressbar");

            throw null;
        }

        // The client receives the progress bar, so page loading is reflected in it.
        final ProgressWebViewClient webViewClient = new ProgressWebViewClient(progressBar2);

        final WebView webView = this.webView;

        if (webView == null) {

            Intrinsics.throwUninitializedPropertyAccessException("webview");

            throw null;
        }

        webView.setWebViewClient(webViewClient);

        final WebView webView2 = this.webView;

        if (webView2 == null) {

            Intrinsics.throwUninitializedPropertyAccessException("webview");

            throw null;
        }

        // JavaScript and DOM storage are enabled before any page is loaded in onViewCreated.
        webView2.getSettings().setJavaScriptEnabled(true);

        final WebView webView3 = this.webView;

        if (webView3 == null) {

            Intrinsics.throwUninitializedPropertyAccessException("webview");

            throw null;
        }

        webView3.getSettings().setDomStorageEnabled(true);

        // The generic label shown here is replaced by the passed title in onViewCreated.
        setupToolbar(view, R.string.profile_title_websites);

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view, final Bundle icicle) {

        Intrinsics.checkNotNullParameter(view, "view");

        String url = this.url;

        if (url != null) {

            // Only one trailing slash is removed: "a/b/" becomes "a/b", while "a/b//" becomes
            // "a/b/".
            if (StringsKt.endsWith(url, "/", false)) {

                String other = url.substring(0, url.length() - 1);
                Intrinsics.checkNotNullExpressionValue(other, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                this.url = other;
            }

            final Uri.Builder builder = Uri.parse(this.url).buildUpon();

            Intrinsics.checkNotNullExpressionValue(builder, "parse(url).buildUpon()");

            // The parameter is added after any existing query, so "a/b" becomes "a/b?inApp=true"
            // and "a/b?x=1" becomes "a/b?x=1&inApp=true".
            builder.appendQueryParameter("inApp", "true");

            final Uri uri = builder.build();

            final WebView webView = this.webView;

            if (webView == null) {

                Intrinsics.throwUninitializedPropertyAccessException("webview");

                throw null;
            }

            webView.loadUrl(uri.toString());
        }

        final Toolbar toolbar = this.toolbar;

        if (toolbar != null) {

            // The title from the arguments is set even when it is null.
            toolbar.setTitle(title);
        }

        frontSizePx = null;

        final Activity activity = getActivity();

        if (activity != null) {

            activity.invalidateOptionsMenu();
        }

        final Toolbar toolbar2 = this.toolbar;

        if (toolbar2 != null) {

            toolbar2.setNavigationIcon(R.drawable.ic_arrow_back);
        }

        final Toolbar toolbar3 = this.toolbar;

        if (toolbar3 != null) {

            // Back navigation is handled by an ItemToggleListener given this fragment.
            toolbar3.setNavigationOnClickListener(new ItemToggleListener(this));
        }
    }
}
