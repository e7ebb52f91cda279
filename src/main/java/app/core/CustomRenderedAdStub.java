/*
 * Dispatches incoming binder transactions for the custom rendered ad interface by casting this to
 * CustomRenderedAdImpl, so every concrete subclass must be that class or the casts fail. Codes 1
 * and 2 reply with the base URL and the content string. Code 3 unwraps a view and passes it to the
 * delegate's onRender. Codes 4 and 5 record a click and an impression.
 */
package app.core;

import android.os.Parcel;
import android.view.View;

public abstract class CustomRenderedAdStub extends BinderStub implements CustomRenderedAd {
    public CustomRenderedAdStub() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            String baseUrl = ((CustomRenderedAdImpl) this).baseUrl;
            reply.writeNoException();
            reply.writeString(baseUrl);
        } else if (code == 2) {
            String content = ((CustomRenderedAdImpl) this).content;
            reply.writeNoException();
            reply.writeString(content);
        } else if (code == 3) {
            wrapping.WrappedObject wrapper = wrapping.WrappedObject.Stub.asInterface(parcel.readStrongBinder());
            CustomRenderedAdImpl ad = (CustomRenderedAdImpl) this;
            // If no wrapper is obtained, rendering is skipped but the reply still reports success.
            if (wrapper != null) {
                ad.delegate.onRender((View) wrapping.WrappedObjects.unwrap(wrapper));
            }
            reply.writeNoException();
        } else if (code == 4) {
            ((CustomRenderedAdImpl) this).delegate.recordClick();
            reply.writeNoException();
        } else if (code != 5) {
            return false;
        } else {
            ((CustomRenderedAdImpl) this).delegate.recordImpression();
            reply.writeNoException();
        }
        return true;
    }
}
