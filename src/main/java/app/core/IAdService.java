/*
 * Remote ad service interface: loads or fetches an ad with a load callback, exposes extras, unit
 * id, test mode, mediation adapter and response info, and accepts the listeners and callbacks the
 * ad reports through.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import remote.RemoteObject;

public interface IAdService extends IInterface {
    void fetchAd(AdRequestParcel p0, AdLoadCallback p1);
    void loadAd(AdRequestParcel p0, AdLoadCallback p1);
    Bundle getExtras();
    String getAdUnitId();
    boolean isTestMode();
    MediationAdapter getMediationAdapter();
    ResponseInfo getResponseInfo();
    void setAdListener(AdListener p0);
    void setPublisherCallback(PublisherCallback p0);
    void setAppEventListener(AppEventListener p0);
    void setCallback(RemoteObject p0);
    void setBannerListener(BannerListener p0);
    void setPaidEventListener(PaidEventListener p0);
    void setFullScreenCallback(RemoteObject p0, boolean p1);
    void setMuted(boolean p0);
}
