/*
 * Describes one registration form field: its view id, its layout name, the error string shown when
 * it is empty, whether it is required, its XML name and value, the field it depends on, and
 * whether it counts as billing info. Instances are built from <item> elements of an XML config,
 * which RegistrationUtils.readConfig parses, with resource names resolved to ids through the
 * application context. getBillingFields copies the billing fields into an AccountUpdateData.
 */
package com.evsanor.pressreader.android.registration;

import android.util.SparseArray;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import org.w3c.dom.Element;

import timber.log.Timber;

public class RegistrationFieldData {
    public int mId;
    public String mLayoutIdString;
    public int mErrorCode;
    public boolean mNotEmpty;
    public boolean mIsBillingInfoField;
    public String mXmlEntryName;
    public String mXmlEntryValue;
    public int mDependsOnId;

    /**
     * Set when a default value was supplied at construction.
     */
    protected boolean mIsForceSet;

    protected RegistrationFieldData() {
    }

    /**
     * Boolean.parseBoolean yields true only for "true", ignoring case, so a missing or other
     * "optional" value makes the field required. DOM getAttribute returns a string even for absent
     * attributes, so defaultValue is non-null on this path and mIsForceSet is set.
     */
    public RegistrationFieldData(Element element) {
        String layoutId = element.getAttribute("layout_id");
        String depends = element.getAttribute("depends_on");
        boolean isOptional = Boolean.parseBoolean(element.getAttribute("optional"));
        String xmlName = element.getAttribute("xml_id");
        String errorStr = element.getAttribute("error_str");
        String defaultValue = element.getAttribute("default_value");
        boolean isBillingInfo = Boolean.parseBoolean(element.getAttribute("billing_info"));

        int layoutIdResId = Extensions.getResourceId(ServiceLocator.getInstance().getContext(), "id", layoutId);

        @IdRes int dependsResId = Extensions.getResourceId(ServiceLocator.getInstance().getContext(), "id", depends);
        @StringRes int errorResId = Extensions.getResourceId(ServiceLocator.getInstance().getContext(), "string", errorStr);

        // if optional attribute not present, then field registered as required
        construct(layoutIdResId, layoutId, errorResId, !isOptional, xmlName,
                defaultValue, dependsResId, (element.hasAttribute("billing_info") ? isBillingInfo : RegistrationUtils.isBillingInfoField(layoutIdResId)));
    }

    /**
     * Walks the SparseArray by index and adds only the fields flagged as billing info, keyed by
     * view id, with their current XML name and value.
     */
    public static void getBillingFields(SparseArray<RegistrationFieldData> fieldData, AccountUpdateData updateData) {
        for (int i = 0; i < fieldData.size(); i++) {
            RegistrationFieldData item = fieldData.valueAt(i);
            if (item.isIsBillingInfoField()) {
                updateData.add(item.getId(), item.getXmlEntryName(), item.getXmlEntryValue());
            }
        }
    }

    /**
     * A null defaultValue leaves both mXmlEntryValue and mIsForceSet untouched.
     */
    protected void construct(int id, String layoutName, @StringRes int errorCode, boolean notEmpty, String xmlName, String defaultValue,
                             @IdRes int dependsResId, boolean isBillingInfoField) {
        mId = id;
        mLayoutIdString = layoutName;
        mErrorCode = errorCode;
        mNotEmpty = notEmpty;
        mXmlEntryName = xmlName;
        if (defaultValue != null) {
            mXmlEntryValue = defaultValue;
            mIsForceSet = true;
        }
        mDependsOnId = dependsResId;
        mIsBillingInfoField = isBillingInfoField;

        // A required field with error id 0 has no error string that resolved, so this is logged
        // under the field's XML name.
        if (notEmpty && errorCode == 0) {
            Timber.tag("RegistrationFieldData").e("Unknown error code for " + xmlName);
        }
    }

    @IdRes
    public int getDependsOnId() {
        return mDependsOnId;
    }

    @StringRes
    public int getErrorCode() {
        return mErrorCode;
    }

    @IdRes
    public int getId() {
        return mId;
    }

    public String getXmlEntryName() {
        return mXmlEntryName;
    }

    public String getXmlEntryValue() {
        return mXmlEntryValue;
    }

    public boolean isForceSet() {
        return mIsForceSet;
    }

    public boolean isIsBillingInfoField() {
        return mIsBillingInfoField;
    }

    public boolean isNotEmpty() {
        return mNotEmpty;
    }

    /**
     * Matches any layout name containing "payment", for example "payment_credit_cvv".
     */
    public boolean isPaymentField() {
        return mLayoutIdString.contains("payment");
    }

    public void setXmlEntryValue(String xmlEntryValue) {
        this.mXmlEntryValue = xmlEntryValue;
    }
}
