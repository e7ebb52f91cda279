/*
 * Receives ad request transactions over binder and routes codes 4 to 7 to AdRequestServiceImpl,
 * the concrete type the stub casts itself to. Each of those codes reads a request from the data
 * parcel, which is a typed AdRequestParcel or, for code 7, a plain string, and then a listener
 * binder. A listener that resolves to a local NonagonResponseListener is used directly, and any
 * other binder is wrapped in a NonagonResponseProxy. Code 4 goes to handleRequest, while codes 5,
 * 6 and 7 build a request with a factory method on the service and pass it with the listener to
 * sendResponse.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdRequestServiceStub extends BinderStub implements AdRequestService {
  public AdRequestServiceStub() {
    super("com.google.android.gms.ads.internal.request.IAdRequestService");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Stays null when the listener binder read from the parcel is null, and that null listener is
    // then what reaches the service methods.
    NonagonResponseListener nonagonResponse = null;
    switch (code) {
      case 1:
        AdRequestOptions options = ParcelHelper.createTyped(data, AdRequestOptions.CREATOR);
        reply.writeNoException();
        ParcelHelper.writeTyped(reply, null);
        return true;
      case 2:
        options = ParcelHelper.createTyped(data, AdRequestOptions.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface in = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdResponseListener");
          if (in instanceof AdResponseListener) {
            AdResponseListener listener = (AdResponseListener) in;
          }
        }
        reply.writeNoException();
        return true;
      case 4:
        // Values are read in the order the caller wrote them: the request first, then the listener
        // binder.
        AdRequestParcel requestParcel = ParcelHelper.createTyped(data, AdRequestParcel.CREATOR);
        IBinder binderObj = data.readStrongBinder();
        if (binderObj != null) {
          // queryLocalInterface returns the object itself only when the listener lives in this
          // process; otherwise the binder is wrapped so calls to the listener go back across
          // binder.
          IInterface iface = binderObj.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iface instanceof NonagonResponseListener) {
            nonagonResponse = (NonagonResponseListener) iface;
          } else {
            nonagonResponse = new NonagonResponseProxy(binderObj);
          }
        }
        ((AdRequestServiceImpl) this).handleRequest(requestParcel, nonagonResponse);
        reply.writeNoException();
        return true;
      case 5:
        requestParcel = ParcelHelper.createTyped(data, AdRequestParcel.CREATOR);
        binderObj = data.readStrongBinder();
        if (binderObj != null) {
          IInterface iface = binderObj.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iface instanceof NonagonResponseListener) {
            nonagonResponse = (NonagonResponseListener) iface;
          } else {
            nonagonResponse = new NonagonResponseProxy(binderObj);
          }
        }
        AdRequestServiceImpl service = (AdRequestServiceImpl) this;
        // Binder.getCallingUid is read inside the transaction, while the remote caller's identity
        // is in effect, and is stamped onto the request before sendResponse.
        int uid = Binder.getCallingUid();
        service.sendResponse(service.createWithCallingUid(requestParcel, uid), nonagonResponse);
        reply.writeNoException();
        return true;
      case 6:
        requestParcel = ParcelHelper.createTyped(data, AdRequestParcel.CREATOR);
        binderObj = data.readStrongBinder();
        if (binderObj != null) {
          IInterface iface = binderObj.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iface instanceof NonagonResponseListener) {
            nonagonResponse = (NonagonResponseListener) iface;
          } else {
            nonagonResponse = new NonagonResponseProxy(binderObj);
          }
        }
        service = (AdRequestServiceImpl) this;
        uid = Binder.getCallingUid();
        // Differs from code 5 only in building the request with createWithUid instead of
        // createWithCallingUid; both receive the same calling uid.
        service.sendResponse(service.createWithUid(requestParcel, uid), nonagonResponse);
        reply.writeNoException();
        return true;
      case 7:
        // Code 7 carries a string instead of a parcelable request, and createFromString turns it
        // into the request that sendResponse receives.
        String s = data.readString();
        binderObj = data.readStrongBinder();
        if (binderObj != null) {
          IInterface iface = binderObj.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
          if (iface instanceof NonagonResponseListener) {
            nonagonResponse = (NonagonResponseListener) iface;
          } else {
            nonagonResponse = new NonagonResponseProxy(binderObj);
          }
        }
        service = (AdRequestServiceImpl) this;
        service.sendResponse(service.createFromString(s), nonagonResponse);
        reply.writeNoException();
        return true;
      default:
        return false;
    }
  }
}
