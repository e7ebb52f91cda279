/*
 * Wraps a single delegate object and implements several callback interfaces over it. Only
 * onResponse and invoke branch on kind. Every other method casts delegate to the type it needs, so
 * calling a method on an instance built around another delegate type throws ClassCastException.
 * Constructors fix kind and the starting delegate. register and onResponse with kind 4 replace
 * delegate later. Uses include: a context source, token exchange callbacks, auth request dispatch,
 * asset-pack pruning, file collection, breadcrumb forwarding, settings parsing, record saving,
 * bitmap transcoding and trim-path application.
 */
package app.update;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.u_2;

import com.google.android.gms.common.api.Status;

import clock.Clock;

import java.io.File;
import java.lang.reflect.Field;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AnalyticsEventReceiver;

import animation.FloatAnimation;

import app.component.DataComponentImpl;
import app.core.RecordStore;
import app.core.ResultKt;

import oblanex.AssetPackStorage;

import authapi.AccountTask;
import authapi.AuthClient;
import authservice.GlideRequests;
import authapi.RecordTarget;
import authapi.RequestTask;
import authservice.ResponseListener;
import authapi.StoredRecord;
import authapi.TaskCompletionCallback;
import authapi.TokenCredential;
import authapi.TokenExchange;
import authapi.TokenResponse;
import authservice.UpdatePasswordRequest;
import authapi.UpdatePasswordTask;
import authapi.UpdateTask;

import authuser.AuthUser;
import authuser.ProfileChange;

import bitmap.LazyDrawableResource;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;

import filevisit.FileVisitor;
import filevisit.FileWalker;

import options.LoadOptions;

import org.json.JSONException;
import org.json.JSONObject;

import pathutil.PathTrimmer;

import remote.ClientCall;

import repository.ActionRepository;

import resource.ResourceHandle;

import service.ServiceHolder;

import settings.SettingsV3Transform;

import shapes.TrimPath;

import tasks.SuccessListener;

import transcode.Transcoder;

import transform.DefaultSettingsTransform;

public class DelegateHolder implements Transcoder, ResponseListener, ClientCall, SuccessListener, FileVisitor, AnalyticsEventReceiver, BreadcrumbSource{

	public Object delegate;
	// selects which delegate type this instance wraps and how it behaves
	public final int kind;

	/**
	 * Kind 0. The context is what ContextProvider reads back from delegate.
	 */
	public DelegateHolder(Context context){
		this.kind = 0;
		this.delegate = context;
	}

	public DelegateHolder(ECPrivateKey privateKey){
		this.kind = 6;
		this.delegate = privateKey;
	}

	/**
	 * Example: name "purchase" with extras holding value 5 gives
	 * {"name":"purchase","parameters":{"value":5}}. Each extra is copied by key, and null extras
	 * throws NullPointerException.
	 */
	public static String bundleToJson(String s, Bundle extras)
	throws JSONException{
		JSONObject json = new JSONObject();
		JSONObject parameters = new JSONObject();
		for (String key : extras.keySet()) {
			parameters.put(key, extras.get(key));
		}
		json.put("name", s);
		json.put("parameters", parameters);
		return json.toString();
	}

	@Override
	public void onSuccess(Object o){
		AssetPackStorage storage = (AssetPackStorage) this.delegate;
		List packNames = (List) o;
		int versionCode = storage.versionInfo.versionCode();
		for (File file : (ArrayList<File>) (ArrayList) storage.listPackDirs()) {
			if (!packNames.contains(file.getName()) && AssetPackStorage.packVersion(file, true) != versionCode) {
				AssetPackStorage.delete(file);
			}
		}
	}

	@Override
	public void register(BreadcrumbHandler handler){
		// Replaces the delegate with the handler, so later onEvent calls forward to it. Level 3 is
		// Log.DEBUG.
		this.delegate = handler;
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
		}
	}

	@Override
	public void visit(FileWalker listener, File f, boolean opposite){
		((Set)((ActionRepository)delegate).collected).add(f);
		if(opposite == false){
			((AtomicBoolean)((ActionRepository)delegate).allValid).set(false);
		}
	}

	@Override
	public void onEvent(String s, Bundle extras){
		// With no handler registered, events are dropped. A serialization failure logs a warning
		// and drops the event too. Example output: "$A$:" followed by the bundleToJson string.
		BreadcrumbHandler handler = (BreadcrumbHandler) this.delegate;
		if (handler != null) {
			try
			{
				handler.handle("$A$:" + bundleToJson(s, extras));
				return;
			}
			catch (JSONException e1)
			{
				Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
			}
		}
	}

	@Override
	public void onResponse(Object object){
		// Kind 4 just stores the response as the new delegate.
		switch (kind) {
			case 4:
				delegate = object;
				return;
			default:
				TokenResponse idToken = (TokenResponse) object;
				// Both tokens must be non-empty. The credential takes the refresh token, the
				// access token, the expiry derived from the access token and the type "Bearer",
				// and is passed on with this holder as listener. Otherwise the exchange's callback
				// fails with the status for "INTERNAL_SUCCESS_SIGN_OUT".
				if ((!TextUtils.isEmpty(idToken.accessToken)) && (!TextUtils.isEmpty(idToken.refreshToken))) {
					long expiresIn = ResultKt.expirationOf(idToken.accessToken);
					TokenCredential cred = new TokenCredential(idToken.refreshToken, idToken.accessToken, Long.valueOf(expiresIn), "Bearer");
					u_2.I(((TokenExchange)this.delegate).apiSource, cred, null, Boolean.FALSE, ((TokenExchange)this.delegate).callback, this);
					return;
				}
				((TokenExchange)this.delegate).callback.onFailure(GlideRequests.toStatus("INTERNAL_SUCCESS_SIGN_OUT"));
				return;
		}
	}

	public DataComponentImpl parseSettings(JSONObject settingsJson)
	throws JSONException{
		// getInt throws JSONException if settings_version is missing. Version 3 selects
		// SettingsV3Transform, and any other value selects DefaultSettingsTransform. The delegate
		// must be a Clock, as set by kind 16.
		int settingsVersion = settingsJson.getInt("settings_version");
		return (settingsVersion != 3 ? new DefaultSettingsTransform(16) : new SettingsV3Transform(5)).parse((Clock)delegate, settingsJson);
	}

	public StoredRecord createAndSaveRecord(RecordTarget targetElement){
		// Creates, saves, then reloads, so the caller gets the record as the store holds it rather
		// than the temporary one.
		StoredRecord tempRecord = ((RecordStore) delegate).create(targetElement);
		((RecordStore)delegate).save(tempRecord);
		StoredRecord persistedRecord = (StoredRecord) ((RecordStore)delegate).reload(tempRecord);
		return persistedRecord;
	}

	@Override
	public void invoke(Object o1, Object o2){
		// Each case installs resultCallback on the task before sending the request. Kinds 8, 9 and
		// 10 have their own cases. Any other kind, including 11, treats delegate as an UpdateTask.
		switch (kind) {
			case 8: {
				RequestTask requestTask = (RequestTask) delegate;
				AuthClient client = (AuthClient) o1;
				ServiceHolder holder = (ServiceHolder) o2;
				requestTask.resultCallback = new TaskCompletionCallback<>(requestTask, holder);
				client.getService().sendRequest(requestTask.request, requestTask.callback);
				return;
			}
			case 9: {
				UpdatePasswordTask passwordTask = (UpdatePasswordTask) delegate;
				AuthClient client = (AuthClient) o1;
				ServiceHolder holder = (ServiceHolder) o2;
				passwordTask.resultCallback = new TaskCompletionCallback<>(passwordTask, holder);
				ProfileChange change = passwordTask.request;
				AuthUser user = passwordTask.user;

				// A null change throws NullPointerException. The user's token is copied in and
				// tokenSet flagged before the request is built.
				Objects.requireNonNull(change);
				change.token = user.getToken();
				change.tokenSet = true;
				UpdatePasswordRequest request = new UpdatePasswordRequest(change);

				client.getService().sendUpdate(request, passwordTask.callback);
				return;
			}
			case 10: {
				AccountTask accountTask = (AccountTask) delegate;
				AuthClient client = (AuthClient) o1;
				ServiceHolder holder = (ServiceHolder) o2;
				accountTask.resultCallback = new TaskCompletionCallback<>(accountTask, holder);
				client.getService().sendAccountRequest(accountTask.request, accountTask.callback);
				return;
			}
			default: {
				UpdateTask updateTask = (UpdateTask) delegate;
				AuthClient client = (AuthClient) o1;
				ServiceHolder holder = (ServiceHolder) o2;
				updateTask.resultCallback = new TaskCompletionCallback<>(updateTask, holder);
				client.getService().sendUpdate(updateTask.request, updateTask.callback);
				break;
			}
		}
	}

	@Override
	public ResourceHandle<BitmapDrawable> transcode(ResourceHandle<Bitmap> resource, LoadOptions options){
		// The delegate must be Resources, as set by kind 3.
		return LazyDrawableResource.wrap((Resources) delegate, resource);
	}

	public DelegateHolder(AssetPackStorage storage){
		this.kind = 13;
		this.delegate = storage;
	}

	@Override
	public void onError(String s){
		// Maps the error string to a Status and fails the token exchange callback with it.
		Status status = GlideRequests.toStatus(s);
		((TokenExchange) this.delegate).callback.onFailure(status);
	}

	public DelegateHolder(TokenExchange exchange)
	{
		this.kind = 7;
		this.delegate = exchange;
	}

	public DelegateHolder(RecordStore target)
	{
		this.kind = 5;
		this.delegate = target;
	}

	public DelegateHolder(Clock clock)
	{
		this.kind = 16;

		this.delegate = clock;
	}

	public DelegateHolder(RequestTask task)
	{
		this.kind = 8;
		this.delegate = task;
	}

	public DelegateHolder(UpdatePasswordTask task)
	{
		this.kind = 9;
		this.delegate = task;
	}

	public DelegateHolder(AccountTask task)
	{
		this.kind = 10;
		this.delegate = task;
	}

	public DelegateHolder(UpdateTask task)
	{
		this.kind = 11;
		this.delegate = task;
	}

	public DelegateHolder(int kind){
		// Kinds 4 and 15 leave delegate null, with kind 4 filled in later by onResponse. Kind 12
		// starts with a HashMap, and every other kind starts with an ArrayList.
		this.kind = kind;
		if (kind != 4) {
			if (kind != 12) {
				if (kind != 15) {
					delegate = new ArrayList();
				}
				return;
			}
			delegate = new HashMap();
			return;
		}
	}

	public DelegateHolder(Field field)
	{
		this.kind = 17;
		this.delegate = field;
	}

	public DelegateHolder(Resources resources)
	{
		this.kind = 3;
		this.delegate = resources;
	}

	public void applyTrimPathsToPath(Path path) {
		// The delegate must be a List of TrimPath. The list is walked from last to first, skipping
		// null or hidden entries. Start and end are divided by 100 and offset by 360. Example: 25,
		// 75 and 90 become 0.25, 0.75 and 0.25.
		for (int i = ((List) delegate).size() - 1; i >= 0; i--) {
			TrimPath trimPath = (TrimPath) ((List) delegate).get(i);
			if ((trimPath != null) && (!trimPath.hidden)) {
				float start = ((FloatAnimation) trimPath.startAnimation).floatValue() / 100.0F;
				float end = ((FloatAnimation) trimPath.endAnimation).floatValue() / 100.0F;
				float offset = ((FloatAnimation) trimPath.offsetAnimation).floatValue() / 360.0F;
				PathTrimmer.apply(path, start, end, offset);
			}
		}
	}
}
