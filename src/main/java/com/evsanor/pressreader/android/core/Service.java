/*
 * Holds one account's identity, server addresses, activation data and flags, and moves between
 * components as a Parcelable. Equality uses the id and name only, so copies that differ in user
 * data or flags still compare equal. isRadioSupported reads app mode, settings and reachability
 * through ServiceLocator, while the other methods read only this object's fields.
 */
package com.evsanor.pressreader.android.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.network.request.DqActivation;
import com.evsanor.pressreader.android.view.model.UserInfo;

/**
 * One account on one server: the row of the services table (ServiceDbAdapter) plus the state kept for
 * it while the app runs (server url and flags from the "services" preferences, subscription status,
 * trial eligibility, reachability).
 */
public class Service implements Parcelable {

    /**
     * Parcels store this enum by ordinal, so reordering or inserting constants changes how parcels
     * written earlier read back.
     */
    public enum ActivationTypes {
        RegisteredUser,
        DeviceAccount
    }

    /**
     * mId together with mName is all that equals and hashCode compare.
     */
    private long mId;
    private String mName;
    private String mDisplayName;
    private String mClientName;
    private String mUrl;
    private String mApplicationUrl;
    /**
     * Null or empty means the service has no server of its own; see isPressDisplay.
     */
    private String mServerUrl;
    private String mOnlineViewUrl;
    private String mUserName;
    private String mLogonName;
    private String mUserFullName;
    private String mProfilePhotoUrl;
    private String mActivationNumber;
    private String mActivationId;
    /**
     * A new Service is a device account until set otherwise, so isAnonymous is true by default.
     */
    private ActivationTypes mActivationType = ActivationTypes.DeviceAccount;
    /**
     * getUserId returns this same value.
     */
    private long mAccountNumber;
    private UserInfo mUserInfo;
    private boolean mOptOut;
    private boolean mOffline;
    private boolean mPrimary;
    /**
     * A new service counts as valid until set false. The flag is parcelled and passed into
     * DqActivation.
     */
    private boolean mValid = true;
    /**
     * This field and mTrialEligibility are absent from writeToParcel, so a Service rebuilt from a
     * Parcel has null in both until they are set again.
     */
    private UserSubscriptionStatus mSubscriptionStatus;
    private TrialEligibilityResponse mTrialEligibility;
    private String mInternalRefNumber;
    private String mUserProfileId;
    private boolean mShowPrintSubscriberPhone;
    private String mPrintSubscriberPhoneName;
    /**
     * Wall-clock milliseconds from updateReachableTime, and 0 until that first runs.
     */
    private long mReachableTime;

    public Service() {
    }

    /**
     * Read in the order writeToParcel writes. The subscription status and the trial eligibility
     * are the running app's state and do not travel; the user info travels as its JSON.
     */
    protected Service(Parcel in) {
        // Each read must match the type of the write at the same position. One mismatch shifts
        // every later field.
        mId = in.readLong();
        mName = in.readString();
        mDisplayName = in.readString();
        mClientName = in.readString();
        mUrl = in.readString();
        mApplicationUrl = in.readString();
        mServerUrl = in.readString();
        mOnlineViewUrl = in.readString();
        mUserName = in.readString();
        mLogonName = in.readString();
        mUserFullName = in.readString();
        mProfilePhotoUrl = in.readString();
        mActivationNumber = in.readString();
        mActivationId = in.readString();
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
        mActivationType = ActivationTypes.values()[in.readInt()];
        mAccountNumber = in.readLong();
        String userInfo = in.readString();
        // A null string means no user info, matching the null that writeToParcel writes for it.
        mUserInfo = userInfo != null ? new UserInfo(userInfo) : null;
        // Booleans travel as single bytes written as 1 or 0. Any nonzero byte reads back as true.
        mOptOut = in.readByte() != 0;
        mOffline = in.readByte() != 0;
        mPrimary = in.readByte() != 0;
        mValid = in.readByte() != 0;
        mInternalRefNumber = in.readString();
        mUserProfileId = in.readString();
        mShowPrintSubscriberPhone = in.readByte() != 0;
        mPrintSubscriberPhoneName = in.readString();
        mReachableTime = in.readLong();
    }

    /**
     * Parcel and Bundle use this to rebuild Service objects; newArray serves typed array reads.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mDisplayName);
        dest.writeString(mClientName);
        dest.writeString(mUrl);
        dest.writeString(mApplicationUrl);
        dest.writeString(mServerUrl);
        dest.writeString(mOnlineViewUrl);
        dest.writeString(mUserName);
        dest.writeString(mLogonName);
        dest.writeString(mUserFullName);
        dest.writeString(mProfilePhotoUrl);
        dest.writeString(mActivationNumber);
        dest.writeString(mActivationId);
        // mActivationType must be non-null here, or ordinal() throws.
        dest.writeInt(mActivationType.ordinal());
        dest.writeLong(mAccountNumber);
        // The JSON text must be accepted by the UserInfo(String) constructor, since the reader
        // rebuilds the user info from it.
        dest.writeString(mUserInfo != null ? mUserInfo.toJson().toString() : null);
        dest.writeByte((byte) (mOptOut ? 1 : 0));
        dest.writeByte((byte) (mOffline ? 1 : 0));
        dest.writeByte((byte) (mPrimary ? 1 : 0));
        dest.writeByte((byte) (mValid ? 1 : 0));
        dest.writeString(mInternalRefNumber);
        dest.writeString(mUserProfileId);
        dest.writeByte((byte) (mShowPrintSubscriberPhone ? 1 : 0));
        dest.writeString(mPrintSubscriberPhoneName);
        dest.writeLong(mReachableTime);
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getClientName() {
        return mClientName;
    }

    public void setClientName(String clientName) {
        mClientName = clientName;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getApplicationUrl() {
        return mApplicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        mApplicationUrl = applicationUrl;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public String getOnlineViewUrl() {
        return mOnlineViewUrl;
    }

    public void setOnlineViewUrl(String onlineViewUrl) {
        mOnlineViewUrl = onlineViewUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getLogonName() {
        return mLogonName;
    }

    public void setLogonName(String logonName) {
        mLogonName = logonName;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String userFullName) {
        mUserFullName = userFullName;
    }

    public String getProfilePhotoUrl() {
        return mProfilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        mProfilePhotoUrl = profilePhotoUrl;
    }

    public String getActivationNumber() {
        return mActivationNumber;
    }

    public void setActivationNumber(String activationNumber) {
        mActivationNumber = activationNumber;
    }

    public String getActivationId() {
        return mActivationId;
    }

    public void setActivationId(String activationId) {
        mActivationId = activationId;
    }

    public ActivationTypes getActivationType() {
        return mActivationType;
    }

    public void setActivationType(ActivationTypes activationType) {
        mActivationType = activationType;
    }

    public long getAccountNumber() {
        return mAccountNumber;
    }

    public void setAccountNumber(long accountNumber) {
        mAccountNumber = accountNumber;
    }

    /** The account's id on its server, as web pages take it. */
    public long getUserId() {
        // Same value as getAccountNumber.
        return mAccountNumber;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public boolean isOptOut() {
        return mOptOut;
    }

    public void setOptOut(boolean optOut) {
        mOptOut = optOut;
    }

    public boolean isOffline() {
        return mOffline;
    }

    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    public boolean isPrimary() {
        return mPrimary;
    }

    public void setPrimary(boolean primary) {
        mPrimary = primary;
    }

    public boolean isValid() {
        return mValid;
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }

    public UserSubscriptionStatus getSubscriptionStatus() {
        return mSubscriptionStatus;
    }

    public void setSubscriptionStatus(UserSubscriptionStatus subscriptionStatus) {
        mSubscriptionStatus = subscriptionStatus;
    }

    public UserSubscriptionStatus getUserSubscriptionStatus() {
        // Same field as getSubscriptionStatus, under a second name.
        return mSubscriptionStatus;
    }

    public TrialEligibilityResponse getTrialEligibility() {
        return mTrialEligibility;
    }

    public void setTrialEligibility(TrialEligibilityResponse trialEligibility) {
        mTrialEligibility = trialEligibility;
    }

    public String getInternalRefNumber() {
        return mInternalRefNumber;
    }

    public void setInternalRefNumber(String internalRefNumber) {
        mInternalRefNumber = internalRefNumber;
    }

    public String getUserProfileId() {
        return mUserProfileId;
    }

    public void setUserProfileId(String userProfileId) {
        mUserProfileId = userProfileId;
    }

    public boolean getShowPrintSubscriberPhone() {
        return mShowPrintSubscriberPhone;
    }

    public void setShowPrintSubscriberPhone(boolean showPrintSubscriberPhone) {
        mShowPrintSubscriberPhone = showPrintSubscriberPhone;
    }

    public String getPrintSubscriberPhoneName() {
        return mPrintSubscriberPhoneName;
    }

    public void setPrintSubscriberPhoneName(String printSubscriberPhoneName) {
        mPrintSubscriberPhoneName = printSubscriberPhoneName;
    }

    public boolean isRegisteredUser() {
        return mActivationType == ActivationTypes.RegisteredUser;
    }

    public boolean isDeviceAccount() {
        return mActivationType == ActivationTypes.DeviceAccount;
    }

    public boolean isAnonymous() {
        // This is the negation of isRegisteredUser, so with a null activation type isAnonymous is
        // true while isDeviceAccount is false.
        return !isRegisteredUser();
    }

    /** A service without a server of its own is served by the platform's resolved host (DqRequestHelper). */
    public boolean isPressDisplay() {
        // TextUtils.isEmpty treats null and an empty string alike.
        return TextUtils.isEmpty(mServerUrl);
    }

    /** Listening needs online mode, the radio setting and either the local TTS engine or this service online. */
    public boolean isRadioSupported() {
        // Offline app mode or radio support switched off always gives false. Otherwise the local
        // TTS engine is enough, even for an unreachable or offline service. Reachability is only
        // checked when that engine is off, because of the short-circuit ||.
        ServiceLocator locator = ServiceLocator.getInstance();
        AppConfiguration configuration = locator.getAppConfiguration();
        return !configuration.getAppMode().isOfflineMode() && configuration.getSettingsOptions().isRadioSupport()
                && (locator.getUserSettings().isLocalTTsEngine()
                || (locator.getServiceReachability().isReachable(this) && !isOffline()));
    }

    /** The name shown for the signed-in user: full name, else the profile's display name, else logon or user name. */
    public String getDisplayUserName() {
        // For example, with no full name, a user info whose display name is empty, an empty logon
        // name and user name "reader1", the result is "reader1". It can be null when every source
        // is empty.
        if (!TextUtils.isEmpty(mUserFullName)) {
            return mUserFullName;
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getNotEmptyDisplayName())) {
            return mUserInfo.getNotEmptyDisplayName();
        }
        return !TextUtils.isEmpty(mLogonName) ? mLogonName : mUserName;
    }

    /** What accessibility services read for the account: its user's name and the account's name. */
    public String getContentDescription() {
        String user = getDisplayUserName();
        // The display name is preferred, with the internal name used when it is empty.
        String account = !TextUtils.isEmpty(mDisplayName) ? mDisplayName : mName;
        if (TextUtils.isEmpty(user)) {
            return account;
        }
        // For example, user "reader1" and account "Library" give "reader1, Library". An empty user
        // gives the account alone, which may itself be null or empty.
        return TextUtils.isEmpty(account) ? user : user + ", " + account;
    }

    public DqActivation getDqActivationInfo() {
        // A new DqActivation is built on each call from the current field values.
        return new DqActivation(mName, mUserName, mActivationNumber, mServerUrl, mValid);
    }

    /** Time of the last successful request to this service's server. */
    public long getReachableTime() {
        return mReachableTime;
    }

    public void updateReachableTime() {
        // Stores wall-clock time rather than elapsed time, so it compares only with other
        // System.currentTimeMillis values.
        mReachableTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Service)) return false;
        Service other = (Service) o;
        // Two Service objects for the same id and name are equal even when user data or flags
        // differ, so a set keeps one of them. TextUtils.equals lets both names be null.
        return mId == other.mId && TextUtils.equals(mName, other.mName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal services hash alike. A null name adds 0.
        return 31 * Long.hashCode(mId) + (mName != null ? mName.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Only the id, name, activation type and offline flag appear; user names, urls and
        // activation data are left out.
        return "Service{id=" + mId + ", name=" + mName + ", type=" + mActivationType + ", offline=" + mOffline + "}";
    }
}
