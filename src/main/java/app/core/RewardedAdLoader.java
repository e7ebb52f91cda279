/*
 * Loads RTB ads through a mediation adapter in one of two modes fixed by the constructor used:
 * mode 0 for plain components and mode 1 for rewarded ones. prepareAd asks the adapter to start a
 * load with the config's label, params and request data. loadAd wraps the adapter, builds the
 * component with the matching builder, points the wrapper's delegate and the holder's listener at
 * it, and returns the component's result.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public final class RewardedAdLoader implements AdLoaderStrategy {

  /**
   * 0 when built with an AdComponentBuilder and 1 with a RewardedComponentBuilder; the switches
   * send every value other than 0 down the rewarded path.
   */
  public final int mode;

  public final Context context;

  /**
   * Typed as Object because it holds either builder; each branch casts it to the type that matches
   * mode.
   */
  public final Object loaderFactory;

  public RewardedAdLoader(Context context, AdComponentBuilder loaderFactory) {
    this.mode = 0;
    this.context = context;
    this.loaderFactory = loaderFactory;
  }

  public RewardedAdLoader(Context context, RewardedComponentBuilder loaderFactory) {
    this.mode = 1;
    this.context = context;
    this.loaderFactory = loaderFactory;
  }

  @Override
  public final Object loadAd(LoadRequest request, AdConfig config, AdapterHolder holder) {
    switch (this.mode) {
      case 0:
        // The third argument is false here and true in the rewarded branch, which is the only
        // difference in how the wrapper is made.
        AdapterWrapper wrapperAdapter = new AdapterWrapper<>(config, (MediationAdapter) (holder.adapter), false);
        LoadContext wrapper = new LoadContext((LoadRequest) request, (AdConfig) config, (String) (holder.slotId));
        ObjectPair pairAdapter = new ObjectPair(wrapperAdapter, null);
        AdComponent ad = (((AdComponentBuilder) loaderFactory).build(wrapper, pairAdapter));
        // The delegate is assigned only after build returns, so the wrapper has none while build
        // runs.
        wrapperAdapter.delegate = (ad.getDelegate());
        ((ListenerSlot) (holder.listener)).setListener(ad.getListener());
        return ad.getResult();
      default:
        AdapterWrapper adapter2 = new AdapterWrapper<>((AdConfig) (config), (MediationAdapter) (holder.adapter), true);
        LoadContext wrapper2 = new LoadContext((LoadRequest) request, config, holder.slotId);
        RewardedAdapterModule request2 = new RewardedAdapterModule(adapter2);
        RewardedComponent ad2 = ((RewardedComponentBuilder) loaderFactory).build(wrapper2, request2);
        adapter2.delegate = (ad2.getDelegate());
        ((ListenerSlot) (holder.listener)).setListener(ad2.getListener());
        return ad2.getResult();
    }
  }

  @Override
  public final void prepareAd(LoadRequest request, AdConfig config, AdapterHolder holder) throws AdLoadException {
    boolean isRewardedVideo = true;

    switch (this.mode) {
      case 0:
        String label;
        try {
          ((MediationAdapter) (holder.adapter)).prepareLoad((config.setupData));

          MediationAdapter adapter = (MediationAdapter) (holder.adapter);
          label = ((config.adLabel));
          String adKey = (config.adParams.toString());
          RequestData provider = ((RequestParams) request.target.params).requestData;
          Context ctx = (this.context);
          adapter.loadRtbAd(label, adKey, provider, new wrapping.ValueWrapper<>(ctx), new AdLoadCallback(holder), (MediationEventSink) (holder.listener));

        } catch (RemoteException exception) {
          // Unlike the rewarded branch, this one rethrows without logging.
          throw new AdLoadException(exception);
        }
        return;
      default:

        try {
            ((MediationAdapter)(holder.adapter)).prepareLoad((config.setupData));
          // Only format value 3 keeps isRewardedVideo true. For example, format 3 calls
          // loadRtbRewardedVariant, and any other value calls loadRtbRewardedAd.
          if (((RequestParams) request.target.params).format.value != 3) {
            isRewardedVideo = false;
          }


          Context context = (this.context);

          if (isRewardedVideo) {
            label = ((config.adLabel));
            String format = (config.adParams.toString());
            RequestData provider = ((RequestParams) request.target.params).requestData;

            ((MediationAdapter)(holder.adapter)).loadRtbRewardedVariant(label, format, provider, new wrapping.ValueWrapper<>(context), new RewardedLoadCallback(holder), (MediationEventSink) (holder.listener));
          } else {
            label = ((config.adLabel));
            String adKey = (config.adParams.toString());
            RequestData provider = ((RequestParams) request.target.params).requestData;

            ((MediationAdapter)(holder.adapter)).loadRtbRewardedAd(label, adKey, provider, new wrapping.ValueWrapper<>(context), new RewardedLoadCallback(holder), (MediationEventSink) (holder.listener));
          }

        } catch (RemoteException exception) {
            // In this mode the failure is logged and rethrown as AdLoadException.
            logging.AdLog.reportException("Remote exception loading a rewarded RTB ad", exception);
            throw new AdLoadException(exception);
        }
    }
  }

}
