/*
 * Server-side binder stub that unpacks incoming transactions for the native ad view delegate
 * interface and dispatches them to the concrete NativeAdViewDelegateImpl, casting this to that
 * type. Codes 1 to 9 each read their arguments from the parcel in a fixed order, call into the
 * implementation, and write a no-exception reply. Any other code returns false to report it as
 * unhandled. Several branches lock on the implementation so asset-view and engine changes do not
 * overlap.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import logging.AdLog;
import runtime.Services;
import wrapper.WrappedObject;
import wrapper.WrappedObjectImpl;

public abstract class NativeAdViewDelegateStub extends BinderStub
{
    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int flags)
    {
        switch(transactionCode)
        {
            case 1:
            {
                // Reads the asset name and then the wrapped view, matching the caller's write
                // order; the view is unwrapped and registered under that name.
                String s = data.readString();
                WrappedObject wrappedView = WrappedObject.Stub.asInterface(data.readStrongBinder());

                NativeAdViewDelegateImpl impl = (NativeAdViewDelegateImpl)this;
                synchronized(impl)
                {
                    impl.setAssetView(s, (View)WrappedObjectImpl.unwrap(wrappedView), true);
                }

                reply.writeNoException();
                break;
            }

            case 2:
            {
                String s = data.readString();
                NativeAdViewDelegateImpl impl = (NativeAdViewDelegateImpl)this;
                WrappedObjectImpl<View> wrapped;
                synchronized(impl)
                {
                    // Looks up the view registered for the name and wraps it, so it can be written
                    // back as a binder interface after the no-exception marker.
                    View view = impl.getAssetView(s);
                    wrapped = new WrappedObjectImpl<>(view);
                }
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapped);
                break;
            }

            case 3:
            {
                WrappedObject wrappedEngine = WrappedObject.Stub.asInterface(data.readStrongBinder());

                NativeAdViewDelegateImpl impl = (NativeAdViewDelegateImpl)this;
                synchronized(impl) {
                    // Engine swap: a destroyed delegate ignores the call, and an unwrapped object
                    // that is not a NativeEngine only logs a warning. Otherwise the previous
                    // engine is detached, a NativeViewTask is queued on the executor, and the new
                    // engine is attached and bound to the container view.
                    if (!impl.isDestroyed) {
                        Object engineObject = WrappedObjectImpl.unwrap(wrappedEngine);
                        if (!(engineObject instanceof NativeEngine)) {
                            AdLog.logWarning("Not an instance of native engine. This is most likely a transient error");
                        } else {
                            if (impl.engine != null) {
                                impl.engine.detachDelegate(impl);
                            }
                            synchronized(impl) {
                                impl.executor.execute(new NativeViewTask(impl));
                            }
                            impl.engine = (NativeEngine)engineObject;
                            impl.engine.attachDelegate(impl);
                            impl.engine.bindView(impl.containerView);
                            final NativeEngine engine = impl.engine;
                            final FrameLayout frame = impl.adFrame;
                            final WrappedObject adView = engine.adSource.getWrappedView();
                            // The overlay is attached only when the engine's config enables it and
                            // both the wrapped ad view and the ad frame exist.
                            if (engine.config.isOverlayEnabled() && adView != null && frame != null) {
                                Services.INSTANCE.overlayHelper.attach(adView, frame);
                            }
                            // When callbacks are on, the delegate's callback service is handed to
                            // the new engine's media state under that state's own lock.
                            if (impl.callbackEnabled) {
                                final MediaState state = impl.engine.mediaState;
                                final CallbackService service = impl.callbackService;
                                synchronized(state) {
                                    state.callbackService = service;
                                }
                            }
                        }
                    }
                }
                reply.writeNoException();
                break;
            }

            case 4:
                ((NativeAdViewDelegateImpl)this).destroy();
                reply.writeNoException();
                break;

            case 5:
                WrappedObject.Stub.asInterface(data.readStrongBinder());
                data.readInt();
                reply.writeNoException();
                break;

            case 6:
                ((NativeAdViewDelegateImpl)this).handleViewWrapper(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;

            case 7:
            {
                WrappedObject wrappedEvent = WrappedObject.Stub.asInterface(data.readStrongBinder());
                NativeAdViewDelegateImpl impl = (NativeAdViewDelegateImpl)this;
                // The wrapped object is unwrapped as a MotionEvent and delivered as a touch on the
                // container view.
                MotionEvent event = (MotionEvent)WrappedObjectImpl.unwrap(wrappedEvent);
                impl.onTouch(impl.containerView, event);
                reply.writeNoException();
                break;
            }

            case 8:
            {
                IBinder binder = data.readStrongBinder();
                CallbackService service;
                // A null binder clears the callback service; otherwise a local object in the same
                // process is used directly, and a remote one is wrapped in a proxy.
                if(binder == null)
                {
                    service = null;
                }
                else
                {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
                    service = local instanceof CallbackService ? (CallbackService)local : new CallbackServiceProxy(binder);
                }
                ((NativeAdViewDelegateImpl)this).setCallbackService(service);
                reply.writeNoException();
                break;
            }

            case 9:
            {
                WrappedObject wrapped = WrappedObject.Stub.asInterface(data.readStrongBinder());
                ((NativeAdViewDelegateImpl)this).handleWrapperUpdate(wrapped);
                reply.writeNoException();
                break;
            }

            default:
                return false;
        }
        return true;
    }

    public NativeAdViewDelegateStub()
    {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }
}
