/*
 * Receives binder transactions for an authentication service, decodes each one by its numeric code
 * and turns it into a call on the concrete service. Every handled case first reads a parcelable
 * request from the incoming parcel, then an optional callback binder, and resolves that binder to
 * an AuthCallbacks either directly or through a proxy. Some cases hand off to a named method of
 * AuthServiceImpl. The rest check request fields inline, wrap the callbacks in a CallbackWrapper
 * bound to AuthServiceImpl.executor, and pass built request data with a listener to the service's
 * holder. Cases 122, 130 and 133 also consult the service's tokenStore, so a repeated request for
 * a pending key joins the one already in flight; handled codes write an empty no-exception reply
 * and return true, and unknown codes return false.
 */
package authservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import androidx.fragment.app.k0_2;
import androidx.lifecycle.u_2;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

import actions.ActionRepository;
import authmodel.ActionCodeSettings;
import authmodel.AuthCredential;
import authmodel.EmailInfo;
import authmodel.ProviderInfo;
import app.core.ThirdPartyAuthRequest;
import tokens.TokenPayload;

/**
 * Every case casts this to AuthServiceImpl to reach its methods, holder and tokenStore, so the
 * concrete subclass must be an AuthServiceImpl. Any other subclass would throw ClassCastException
 * on its first handled transaction.
 */
public abstract class FirebaseAuthServiceStub extends RemoteBinder implements FirebaseAuthService {

    /**
     * Passes the service interface descriptor to RemoteBinder. The callback descriptor queried in
     * each case below is a different string, and the two must not be swapped.
     */
    public FirebaseAuthServiceStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    /**
     * Decodes one transaction. In each case the parcel is consumed in a fixed order, request first
     * and callback binder second, so the sender must write them in that same order. A failed null
     * or emptiness check throws out of this method before the reply is touched, so the
     * no-exception header is written only after the chosen case finishes or breaks early.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Declared once outside the switch and left null when the sender passes a null binder. It
        // is a local and only one case runs per call, so it never carries a value from one
        // transaction to the next.
        AuthCallbacks authCallbacks = null;
        // Any code without a case goes to default, including the unused numbers 110, 118 and 125
        // inside the handled range.
        switch (code) {
            // Nothing is checked here: the request and the possibly null callbacks go straight to
            // signInWithCustomToken.
            case 101: {
                CustomTokenRequest customTokenRequest = ParcelHelper.read(parcel, CustomTokenRequest.CREATOR);
                // This must be read after the request, because the binder follows the request in
                // the parcel; reading it earlier would misparse both values.
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process and null otherwise. Because instanceof is false for null, the proxy
                    // branch covers both the remote case and any unrelated local type.
                    IInterface iInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iInterface instanceof AuthCallbacks ? (AuthCallbacks) iInterface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).signInWithCustomToken(customTokenRequest, authCallbacks);
                break;
            }
            // Sends the request's token pair on for exchange. The primary token must be non-empty,
            // while the secondary token is passed on without a check. A null callback binder is
            // rejected with NullPointerException before any work starts.
            case 102: {
                ProviderRequest providerRequest = ParcelHelper.read(parcel, ProviderRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iInterface instanceof AuthCallbacks ? (AuthCallbacks) iInterface : new AuthCallbacksProxy(binder);
                }
                // The cast gives access to the service's holder and executor; the same pattern is
                // repeated in every inline case below.
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(providerRequest, "null reference");
                // checkNotEmpty throws IllegalArgumentException for a null or empty string, so a
                // missing token stops the case here, before any listener is built.
                Preconditions.checkNotEmpty(providerRequest.token);
                Objects.requireNonNull(authCallbacks, "null reference");
                // TokenPayload takes the primary token, the secondary token and the constant 1, in
                // that order.
                TokenPayload payload = new TokenPayload(providerRequest.token, providerRequest.secondaryToken, 1);
                u_2 holder = service.holder;
                // Pairs the caller's callbacks with the shared AuthServiceImpl.executor. Each
                // inline case below builds its wrapper the same way and never hands the raw
                // callbacks to the holder.
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                // The holder is null-checked before its q field is cast to AuthApi. The reply goes
                // through CompleteListener variant 2, the same class that cases 115 and 117 use
                // with 3 and 4.
                Objects.requireNonNull(holder);
                ((AuthApi) holder.q).exchangeToken(payload, (ResponseListener) new CompleteListener(holder, completeListener, 2));
                break;
            }
            // Delegates to createUser without any local checks, passing the callbacks as resolved,
            // which may be null.
            case 103: {
                EmailRequest request = ParcelHelper.read(parcel, EmailRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).createUser(request, authCallbacks);
                break;
            }
            // Requires a non-empty idToken, non-null actionCodeSettings and a non-null callback.
            // An empty idToken throws IllegalArgumentException before the holder is read, so
            // nothing is sent on bad input.
            case 104: {
                SetProfileRequest request = ParcelHelper.read(parcel, SetProfileRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Objects.requireNonNull(request.actionCodeSettings, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                ActionCodeSettings settings = request.actionCodeSettings;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                Objects.requireNonNull(settings, "null reference");
                // The id token is the first argument to holder.E; the settings and wrapper travel
                // together inside a k0_2, the same class that case 132 uses with user info data.
                holder.E(token, new k0_2(holder, settings, completeListener));
                break;
            }
            // Both idToken and newPassword must be non-empty. The new password rides in
            // EmailListener variant 2, while the token goes to holder.E on its own.
            case 105: {
                ResetPasswordRequest request = ParcelHelper.read(parcel, ResetPasswordRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Preconditions.checkNotEmpty(request.newPassword);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                String newPassword = request.newPassword;
                // The wrapper is built only after every request check has passed, so a rejected
                // request never creates one.
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                Preconditions.checkNotEmpty(newPassword);
                holder.E(token, new EmailListener(holder, newPassword, completeListener, 2));
                break;
            }
            // Same shape as case 105, but it uses the email field and EmailListener variant 3. The
            // four EmailListener cases (105, 106, 114 and 131) differ only in the string they
            // carry and the trailing integer.
            case 106: {
                LinkEmailRequest request = ParcelHelper.read(parcel, LinkEmailRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Preconditions.checkNotEmpty(request.email);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                String email = request.email;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                Preconditions.checkNotEmpty(email);
                holder.E(token, new EmailListener(holder, email, completeListener, 3));
                break;
            }
            // idToken and email must be non-empty, while password is passed on without a check.
            // AuthRequestData is built as token, email, password and the constant 2, and the reply
            // goes through FailureListener variant 0.
            case 107: {
                ReauthRequest request = ParcelHelper.read(parcel, ReauthRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Preconditions.checkNotEmpty(request.email);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                String email = request.email;
                String password = request.password;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                Preconditions.checkNotEmpty(email);
                // The four-argument AuthRequestData form is also used by cases 119 and 121, each
                // with its own field mix and trailing 2 or 1.
                AuthRequestData requestData = new AuthRequestData(token, email, password, 2);
                ((AuthApi) holder.q).updateAccount(requestData, new FailureListener(holder, completeListener, 0));
                break;
            }
            // Delegates to deleteUser with the raw request and callbacks; any validation happens
            // inside that method.
            case 108: {
                DeleteUserRequest request = ParcelHelper.read(parcel, DeleteUserRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).deleteUser(request, authCallbacks);
                break;
            }
            // Only idToken is checked. sessionInfo goes unchanged into the two-argument
            // AuthRequestData, and the result goes through ErrorListener variant 0, the class case
            // 121 uses with variant 1.
            case 109: {
                VerifyPhoneRequest request = ParcelHelper.read(parcel, VerifyPhoneRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                u_2 holder = service.holder;
                String token = request.idToken;
                String sessionInfo = request.sessionInfo;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                AuthRequestData requestData = new AuthRequestData(token, sessionInfo);
                ((AuthApi) holder.q).fetchProviders(requestData, new ErrorListener(completeListener, 0));
                break;
            }
            // Delegates to sendVerificationCode with the request and callbacks as read.
            case 111: {
                SendVerificationRequest request = ParcelHelper.read(parcel, SendVerificationRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).sendVerificationCode(request, authCallbacks);
                break;
            }
            // Delegates to updateEmail with the request and callbacks as read.
            case 112: {
                UpdateEmailRequest request = ParcelHelper.read(parcel, UpdateEmailRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).updateEmail(request, authCallbacks);
                break;
            }
            // Only oobCode is used, and it must be non-empty. Here the code itself, not an id
            // token, is the first argument to holder.E, and the listener is FailureListener
            // variant 2.
            case 113: {
                CheckActionRequest request = ParcelHelper.read(parcel, CheckActionRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.oobCode);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String oobCode = request.oobCode;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(oobCode);
                holder.E(oobCode, (ResponseListener) new FailureListener(holder, completeListener, 2));
                break;
            }
            // oobCode and idToken must both be non-empty. The id token goes to holder.E and the
            // oobCode rides in EmailListener variant 0.
            case 114: {
                ConfirmEmailRequest request = ParcelHelper.read(parcel, ConfirmEmailRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.oobCode);
                Preconditions.checkNotEmpty(request.idToken);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String oobCode = request.oobCode;
                String idToken = request.idToken;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(oobCode);
                Preconditions.checkNotEmpty(idToken);
                holder.E(idToken, new EmailListener(holder, oobCode, completeListener, 0));
                break;
            }
            // The first argument to holder.E is sessionInfo rather than an id token, and the
            // listener is CompleteListener variant 3. An empty sessionInfo is rejected before the
            // wrapper is built.
            case 115: {
                PhoneVerifyRequest request = ParcelHelper.read(parcel, PhoneVerifyRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.sessionInfo);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.sessionInfo;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                holder.E(token, (ResponseListener) new CompleteListener(holder, completeListener, 3));
                break;
            }
            // Delegates to reloadUser with the request and callbacks as read.
            case 116: {
                ReloadRequest request = ParcelHelper.read(parcel, ReloadRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).reloadUser(request, authCallbacks);
                break;
            }
            // Only idToken is required. It is the first argument to holder.E, and the listener is
            // CompleteListener variant 4.
            case 117: {
                SignOutRequest request = ParcelHelper.read(parcel, SignOutRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                holder.E(token, (ResponseListener) new CompleteListener(holder, completeListener, 4));
                break;
            }
            // phoneNumber must be non-empty, while code is passed on without a check. The second
            // AuthRequestData slot is filled with null, and the reply goes through SignInListener
            // variant 0.
            case 119: {
                SignInWithPhoneRequest request = ParcelHelper.read(parcel, SignInWithPhoneRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.phoneNumber);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String phoneNumber = request.phoneNumber;
                String verificationCode = request.code;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(phoneNumber);
                AuthRequestData requestData = new AuthRequestData(phoneNumber, null, verificationCode, 1);
                ((AuthApi) holder.q).signInWithEmail(requestData, new SignInListener(completeListener, 0));
                break;
            }
            // Only email must be non-empty; password goes into a fresh PhoneAuthOptions without a
            // check. The reply goes through ProfileListener variant 2, the class case 130 uses
            // with variant 1.
            case 120: {
                SignInWithPasswordRequest request = ParcelHelper.read(parcel, SignInWithPasswordRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.email);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String email = request.email;
                String password = request.password;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(email);
                final PhoneAuthOptions options = new PhoneAuthOptions();
                Preconditions.checkNotEmpty(email);
                options.phoneNumber = email;
                options.sessionInfo = password;
                ((AuthApi) holder.q).verifyPhoneNumber(options, (ResponseListener) new ProfileListener(completeListener, 2));
                break;
            }
            // email and password must both be non-empty. The request's continueUrl fills the third
            // AuthRequestData slot, and its value is not checked.
            case 121: {
                SignInWithEmailRequest request = ParcelHelper.read(parcel, SignInWithEmailRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.email);
                Preconditions.checkNotEmpty(request.password);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String email = request.email;
                String password = request.password;
                String tenantId = request.continueUrl;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                AuthRequestData requestData = new AuthRequestData(email, password, tenantId, 1);
                ((AuthApi) holder.q).signInWithEmail(requestData, (ResponseListener) new ErrorListener(completeListener, 1));
                break;
            }
            // Serves token requests through tokenStore, keyed by credential.token. The callbacks,
            // the request and the credential are all null-checked before the store is consulted,
            // so a request rejected here never registers or joins anything.
            case 122: {
                TokenRequest request = ParcelHelper.read(parcel, TokenRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(authCallbacks, "null reference");
                Objects.requireNonNull(request, "null reference");
                CredentialPayload credential = request.credential;
                Objects.requireNonNull(credential, "null reference");
                // The key is read before any emptiness check on it; the non-empty check on the
                // same field comes just before the network call.
                String token = credential.token;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                // A request already in flight for this token is joined, unless a refresh is forced
                if (service.tokenStore.isPending(token)) {
                    // Example: two callers ask for key t1 in quick succession. The first finds
                    // nothing pending and registers with put. The second finds t1 pending with
                    // forceRefresh false, so it is added as a waiter and breaks out. Only one
                    // requestToken call is made for the two. With forceRefresh true, the pending
                    // entry is cleared and a new request replaces it.
                    if (!credential.forceRefresh) {
                        service.tokenStore.addWaiter(completeListener, token);
                        // This break still leads to writeNoException, so the binder call reports
                        // success even though the result is delivered later.
                        break;
                    }
                    service.tokenStore.clearPending(token);
                }
                // Takes the value from credential.expiryMillis; it is passed on unchanged to both
                // needsRefresh and put.
                long expirySeconds = credential.expiryMillis;
                boolean needsRefresh = credential.isCached;
                // When the static helper returns true for this expiry and cached flag, a
                // TokenResultHolder carrying a new store id and the constant 1 is attached to the
                // credential before it is sent.
                if (AuthServiceImpl.needsRefresh(expirySeconds, needsRefresh))
                    credential.tokenHolder = new TokenResultHolder(service.tokenStore.newId(), 1);
                // Registration happens before requestToken is called, so a duplicate arriving
                // during the call finds the key pending and joins it instead of sending another
                // request.
                service.tokenStore.put(token, completeListener, expirySeconds, needsRefresh);
                u_2 holder = service.holder;
                TokenStore tokenStore = service.tokenStore;
                // The caching callback gets the same store, wrapper and key that were just
                // registered, which ties the response to that entry. TokenListener variant 1 wraps
                // it.
                TokenCachingCallback cachingCallback = new TokenCachingCallback(tokenStore, completeListener, token);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(credential.token);
                ((AuthApi) holder.q).requestToken(credential, (ResponseListener) new TokenListener(cachingCallback, 1));
                break;
            }
            case 123: {
                GetAccountRequest request = ParcelHelper.read(parcel, GetAccountRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).getAccount(request, authCallbacks);
                break;
            }
            case 124: {
                RevokeTokenRequest request = ParcelHelper.read(parcel, RevokeTokenRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).revokeToken(request, authCallbacks);
                break;
            }
            // Needs a non-empty idToken. The credential is optional and is copied into the
            // AuthRequest only when present, otherwise the request keeps its default. The request
            // is built with the constant 4 and handed with the wrapper straight to holder.H.
            case 126: {
                SignInWithCredentialRequest request = ParcelHelper.read(parcel, SignInWithCredentialRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                AuthCredential credential = request.credential;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                AuthRequest authRequest = new AuthRequest(4);
                Preconditions.checkNotEmpty(token);
                authRequest.token = token;
                if (credential != null)
                    authRequest.credential = credential;
                holder.H(authRequest, completeListener);
                break;
            }
            // The request and callbacks are null-checked, but idToken is not checked for
            // emptiness. It goes directly to forceRefresh, whose ResultListener takes only the
            // wrapper.
            case 127: {
                ForceRefreshRequest request = ParcelHelper.read(parcel, ForceRefreshRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                ((AuthApi) holder.q).forceRefresh(token, new ResultListener(completeListener));
                break;
            }
            // The AuthRequest is built from the credential's operationType, then given idToken,
            // credential and tenantId. tenantId is passed on without a check. The reply uses
            // TokenListener variant 0 with the plain wrapper, not the caching callback used in
            // case 122.
            case 128: {
                ReauthWithProviderRequest request = ParcelHelper.read(parcel, ReauthWithProviderRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Preconditions.checkNotEmpty(request.idToken);
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                AuthCredential credential = request.credential;
                String tenantId = request.tenantId;
                CallbackWrapper wrapper = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                AuthRequest authRequest = new AuthRequest(credential.operationType);
                Preconditions.checkNotEmpty(token);
                authRequest.idToken = token;
                authRequest.credential = credential;
                authRequest.tenantId = tenantId;
                ((AuthApi) holder.q).linkCredential(authRequest, new TokenListener(wrapper, 0));
                break;
            }
            // Delegates to updatePassword with the request and callbacks as read.
            case 129: {
                UpdatePasswordRequest request = ParcelHelper.read(parcel, UpdatePasswordRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                ((AuthServiceImpl) this).updatePassword(request, authCallbacks);
                break;
            }
            // Uses the same pending-key scheme as case 122, keyed by request.requestId. The
            // non-empty check on requestId runs before put, so an empty id is never registered.
            // SignInRequestData takes providerId, requestId, accessToken, tenantId and secret, in
            // that order.
            case 130: {
                SignInWithCustomRequest request = ParcelHelper.read(parcel, SignInWithCustomRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                String token = request.requestId;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                if (service.tokenStore.isPending(token)) {
                    if (!request.forceRefresh) {
                        service.tokenStore.addWaiter(completeListener, token);
                        break;
                    }
                    service.tokenStore.clearPending(token);
                }
                // The expiry comes from request.expiryMillis and the flag from isCached, and both
                // feed needsRefresh and put just as in case 122.
                long expirySeconds = request.expiryMillis;
                boolean needsRefresh = request.isCached;
                String providerId = request.providerId;
                String token2 = request.requestId;
                String email = request.accessToken;
                String displayName = request.tenantId;
                String photoUrl = request.secret;
                Preconditions.checkNotEmpty(token2);
                SignInRequestData requestData = new SignInRequestData(providerId, token2, email, displayName, photoUrl);
                if (AuthServiceImpl.needsRefresh(expirySeconds, needsRefresh))
                    requestData.tokenHolder = new TokenResultHolder(service.tokenStore.newId(), 1);
                // put runs after any tokenHolder is attached and before signIn, the same order as
                // case 122, so a duplicate arriving during signIn joins this entry.
                service.tokenStore.put(token, completeListener, expirySeconds, needsRefresh);
                u_2 holder = service.holder;
                TokenStore tokenStore = service.tokenStore;
                TokenCachingCallback cachingCallback = new TokenCachingCallback(tokenStore, completeListener, token);
                Objects.requireNonNull(holder);
                ((AuthApi) holder.q).signIn(requestData, (ResponseListener) new ProfileListener(cachingCallback, 1));
                break;
            }
            // idToken and email must be non-empty, and both are checked after the holder is read.
            // The email travels in EmailListener variant 1 while the id token goes to holder.E.
            case 131: {
                VerifyEmailRequest request = ParcelHelper.read(parcel, VerifyEmailRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                String nonce = request.email;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                Preconditions.checkNotEmpty(token);
                Preconditions.checkNotEmpty(nonce);
                holder.E(token, new EmailListener(holder, nonce, completeListener, 1));
                break;
            }
            // providerInfo's providerId and accessToken must be non-empty. providerInfo is
            // dereferenced without a null check, so a missing one fails with NullPointerException.
            // idToken and tenantId go into UserInfoData without a check, and the same idToken is
            // the first argument to holder.E.
            case 132: {
                UserRequest request = ParcelHelper.read(parcel, UserRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String token = request.idToken;
                ProviderInfo providerInfo = request.providerInfo;
                String idToken = providerInfo.providerId;
                String accessToken = providerInfo.accessToken;
                String tenantId = request.tenantId;
                Preconditions.checkNotEmpty(accessToken);
                Preconditions.checkNotEmpty(idToken);
                UserInfoData userInfoData = new UserInfoData(token, idToken, accessToken, tenantId);
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                holder.E(token, new k0_2(holder, userInfoData, completeListener));
                break;
            }
            // Uses the same pending-key scheme as case 122, keyed by emailInfo.password. emailInfo
            // is dereferenced for the key before any other check, so a null emailInfo fails with
            // NullPointerException.
            case 133: {
                SignInRequest request = ParcelHelper.read(parcel, SignInRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                String token = request.emailInfo.password;
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                if (service.tokenStore.isPending(token)) {
                    if (!request.forceRefresh) {
                        service.tokenStore.addWaiter(completeListener, token);
                        break;
                    }
                    service.tokenStore.clearPending(token);
                }
                // The request's timeoutMillis plays the expiry role here, in place of the
                // expiryMillis field read in cases 122 and 130.
                long expirySeconds = request.timeoutMillis;
                boolean needsRefresh = request.isCached;
                String displayName = request.idToken;
                EmailInfo emailInfo = request.emailInfo;
                String photoUrl = emailInfo.email;
                String nonce = emailInfo.password;
                String phoneNumber = request.tenantId;
                String providerId = request.captcha;
                String uuid = request.extra;
                // This emptiness check on the key runs after the store lookup. It guards only the
                // registration and network call that follow, not the pending-key check above.
                Preconditions.checkNotEmpty(nonce);
                // Built from idToken, the emailInfo email and password, tenantId, captcha and
                // extra, in that order.
                ThirdPartyAuthRequest thirdPartyAuthRequest = new ThirdPartyAuthRequest(displayName, photoUrl, nonce, phoneNumber, providerId, uuid);
                if (AuthServiceImpl.needsRefresh(expirySeconds, needsRefresh))
                    thirdPartyAuthRequest.tokenHolder = new TokenResultHolder(service.tokenStore.newId(), 1);
                service.tokenStore.put(token, completeListener, expirySeconds, needsRefresh);
                u_2 holder = service.holder;
                TokenStore tokenStore = service.tokenStore;
                TokenCachingCallback cachingCallback = new TokenCachingCallback(tokenStore, completeListener, token);
                Objects.requireNonNull(holder);
                ((AuthApi) holder.q).signInThirdParty(thirdPartyAuthRequest, (ResponseListener) new TokenListener(cachingCallback, 2));
                break;
            }
            // providerInfo's providerId and accessToken must be non-empty, while request.idToken
            // is not checked. ActionRepository is built from idToken, providerId and accessToken.
            // reauthenticate receives null as its first argument and FailureListener variant 3 as
            // the listener.
            case 134: {
                ProviderReauthRequest request = ParcelHelper.read(parcel, ProviderReauthRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                Objects.requireNonNull(authCallbacks, "null reference");
                u_2 holder = service.holder;
                String idToken = request.idToken;
                ProviderInfo providerInfo = request.providerInfo;
                String idToken2 = providerInfo.providerId;
                String accessToken = providerInfo.accessToken;
                Preconditions.checkNotEmpty(accessToken);
                Preconditions.checkNotEmpty(idToken2);
                ActionRepository actionRepository = new ActionRepository(idToken, idToken2, accessToken);
                CallbackWrapper completeListener = new CallbackWrapper(authCallbacks, AuthServiceImpl.executor);
                Objects.requireNonNull(holder);
                ((AuthApi) holder.q).reauthenticate(null, actionRepository, (ResponseListener) new FailureListener(holder, completeListener, 3));
                break;
            }
            // Requires a non-empty idToken and oobCode and a non-null credential. The
            // three-argument AuthRequest takes credential, oobCode and idToken, in that order, and
            // goes straight to the service's holder.H together with a fresh wrapper.
            case 135: {
                CredentialRequest request = ParcelHelper.read(parcel, CredentialRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                    authCallbacks = iface instanceof AuthCallbacks ? (AuthCallbacks) iface : new AuthCallbacksProxy(binder);
                }
                AuthServiceImpl service = (AuthServiceImpl) this;
                Objects.requireNonNull(request, "null reference");
                AuthCredential credential = request.credential;
                String token = request.idToken;
                String actionCode = request.oobCode;
                Preconditions.checkNotEmpty(token);
                Preconditions.checkNotEmpty(actionCode);
                Objects.requireNonNull(credential, "null reference");
                AuthRequest authRequest = new AuthRequest(credential, actionCode, token);
                service.holder.H(authRequest, new CallbackWrapper(authCallbacks, AuthServiceImpl.executor));
                break;
            }
            // An unhandled code leaves both the parcel and the reply untouched. Returning false
            // tells the caller of dispatchTransaction that the code was not recognised.
            default:
                return false;
        }
        // Reached after every handled case, including the early breaks for joined token requests.
        // No result data is written here; outcomes go through the callbacks each case passed on.
        reply.writeNoException();
        return true;
    }
}
