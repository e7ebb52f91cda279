/*
 * Handles a click message from a web view. It reads the URL under key "u", and logs a warning and
 * stops when that key is absent. Otherwise it prepares the click URL for that view and pings it
 * with the view's context and version.
 */
package app.core;

import java.util.Map;
import logging.AdLog;
import network.UrlPinger;

public final class ClickGmsgHandler implements GmsgHandler
{
    public static final GmsgHandler INSTANCE;

    static
    {
        INSTANCE = new ClickGmsgHandler();
    }

    @Override
    public final void onGmsg(Object webView, Map nil)
    {
        WebViewBase baseWebView = (WebViewBase)webView;
        GmsgHandler<WebViewHost> defaultHandler = GmsgHandlers.DEFAULT;
        String url = (String)nil.get("u");

        if(url == null)
        {
            AdLog.logWarning("URL missing from click GMSG.");
            return;
        }

        url = GmsgHandlers.prepareClickUrl(baseWebView, url);
        new UrlPinger(baseWebView.getContext(),
            ((VersionedView)baseWebView).getVersionInfo().version, url).ping();
    }
}
