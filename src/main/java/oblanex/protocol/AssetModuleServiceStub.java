/*
 * Turns a raw binder into an AssetModuleService, using a local object when possible and a proxy
 * otherwise.
 */
package oblanex.protocol;

public abstract class AssetModuleServiceStub extends BinderBase implements AssetModuleService {

    public static AssetModuleService asInterface(android.os.IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A same-process implementation is returned directly, which skips parcel marshaling.
        android.os.IInterface iin = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
        if (iin instanceof AssetModuleService) {
            return (AssetModuleService)iin;
        }
        return new AssetModuleServiceProxy(binder);
    }

    protected AssetModuleServiceStub() {
        super(null);
    }
}
