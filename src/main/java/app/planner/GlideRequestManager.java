/*
 * Subclasses Glide's RequestManager so that the builders it starts are GlideRequestBuilder
 * instances and its default options are GlideRequestOptions. as() creates the subclass builder
 * directly; asDrawable and the load methods cast what the superclass returns, which holds because
 * the superclass builds requests through as().
 */
package app.planner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode node, Context context) {
        super(glide, lifecycle, node, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder derived through as() becomes this subclass, and it carries this manager
        // and its context.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri url) {
        // Each load first fixes the resource type to Drawable and then sets the model.
        return (GlideRequestBuilder<Drawable>) asDrawable().load(url);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object o) {
        return (GlideRequestBuilder<Drawable>) asDrawable().load(o);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) asDrawable().load(string);
    }

    // Options are always kept as GlideRequestOptions so chained calls keep that type.
    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else
            super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
    }

    /**
     * Same as load(String), under a separate name.
     */
    public GlideRequestBuilder<Drawable> loadDrawable(String string) {
        return (GlideRequestBuilder<Drawable>) asDrawable().load(string);
    }
}
