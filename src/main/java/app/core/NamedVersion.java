/*
 * Carries a name and version and delivers them to a listener, choosing the listener kind by type.
 * Zero means a VersionRecorder that receives record, and any other value means a VersionListener
 * that receives onVersion.
 */
package app.core;

import android.text.TextUtils;

public final class NamedVersion implements VersionInfo, ListenerAction {

    public final int type;
    public final String name;
    public final String version;

    public NamedVersion(String name, String version,int type) {
        this.type = type;
        this.name = name;
        this.version = version;
    }

    /**
     * Rejects a null or empty name or version. It always uses type 2, so its results are delivered
     * through onVersion.
     */
    public static NamedVersion create(final String name, final String version) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new NamedVersion(name, version,2);
    }

    @Override
    public void notifyListener(Object listener) {
        if(type!=0) {
            final String name = this.name;
            final String version = this.version;
            ((VersionListener) listener).onVersion(name, version);
        }else{
            final String name = this.name;
            final String version = this.version;
            ((VersionRecorder) listener).record(name, version);
        }
    }

}
