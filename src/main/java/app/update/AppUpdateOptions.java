package app.update;

public abstract class AppUpdateOptions{

	/**
	 * Builds options for the given update type, with asset pack deletion turned off. Both required
	 * values are assigned here, so the property checks below cannot throw.
	 */
	public static AppUpdateOptions create(int version){
		java.lang.Integer integer = version;
		Boolean allowDeletion = Boolean.FALSE;
		String s = "";
		if(integer==null){
			s += " appUpdateType";
		}
		if(allowDeletion==null){
			s = String.valueOf(s).concat(" allowAssetPackDeletion");
		}
		if(!s.isEmpty()){
			throw new IllegalStateException(s.length()!=0?"Missing required properties:".concat(s):new String("Missing required properties:"));
		}
		else {
            return new ViewInflater(integer, allowDeletion);
		}
	}

	/**
	 * Returns the update type for which to request the update.
	 */
	public abstract int getAppUpdateType();

	/**
	 * Returns whether asset pack versions from a different application version are allowed to be
	 * deleted, if any were found.
	 */
	public abstract boolean getAllowAssetPackDeletion();
}
