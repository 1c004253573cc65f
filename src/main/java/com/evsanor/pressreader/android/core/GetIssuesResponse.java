package com.evsanor.pressreader.android.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.core.purchase.BundleProduct;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.android.billingclient.api.ProductDetails;
import com.evsanor.pressreader.android.iap.IapProduct;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The answer of a DQ "get-issues" request for one issue: the issue element's attributes
 * (responseInfo: result, cid, issue-date, issue-title, price, ...), the in-app products and bundles
 * that sell it, and how the order goes on (supplements, download, open when ready). Travels between
 * screens as a Parcelable; the service goes by name.
 */
public class GetIssuesResponse implements Parcelable {

    private HashMap<String, String> mResponseInfo;
    private List<IapProduct> mIapProducts;
    private List<String> mIapProductSkus;
    private List<BundleProduct> mBundleProducts;
    private Map<String, ?> mIapData;
    private Service mService;
    private boolean mIncludeSupplements;
    private boolean mSkipDownload;
    private boolean mOpenOnReady;
    private String mSubscriptionPlanId;

    public GetIssuesResponse() {
        this(new HashMap<>(), null, null, null, false, false);
    }

    public GetIssuesResponse(HashMap<String, String> responseInfo, List<IapProduct> iapProducts,
                             List<BundleProduct> bundleProducts, Service service, boolean includeSupplements,
                             boolean skipDownload) {
        mResponseInfo = responseInfo != null ? responseInfo : new HashMap<>();
        setIapProducts(iapProducts);
        mBundleProducts = bundleProducts != null ? bundleProducts : new ArrayList<>();
        mService = service;
        mIncludeSupplements = includeSupplements;
        mSkipDownload = skipDownload;
    }

    public HashMap<String, String> getResponseInfo() {
        return mResponseInfo;
    }

    /** Takes the attributes of a newer answer over the ones held. */
    public void updateResponseInfo(Map<String, String> responseInfo) {
        if (responseInfo != null) {
            mResponseInfo.putAll(responseInfo);
        }
    }

    public String getIssueCid() {
        return mResponseInfo.get("cid");
    }

    public String getIssueTitle() {
        return mResponseInfo.get("issue-title");
    }

    /** The issue-date attribute (yyyy-MM-dd), null when missing or unreadable. */
    public Date getIssueDate() {
        String date = mResponseInfo.get("issue-date");
        if (date == null) {
            return null;
        }
        try {
            return IssueService.getDateFormat().parse(date);
        } catch (ParseException e) {
            Timber.e(e);
            return null;
        }
    }

    public List<IapProduct> getIapProducts() {
        return mIapProducts;
    }

    /** Also resets the skus to those of the products. */
    public void setIapProducts(List<IapProduct> iapProducts) {
        mIapProducts = iapProducts != null ? new ArrayList<>(iapProducts) : new ArrayList<>();
        mIapProductSkus = new ArrayList<>();
        for (IapProduct product : mIapProducts) {
            mIapProductSkus.add(product.getSku());
        }
    }

    public List<String> getIapProductSkus() {
        return mIapProductSkus;
    }

    public List<BundleProduct> getBundleProducts() {
        return mBundleProducts;
    }

    public void setBundleProducts(List<BundleProduct> bundleProducts) {
        mBundleProducts = bundleProducts != null ? bundleProducts : new ArrayList<>();
    }

    /** The store's details of the products, by sku. */
    public Map<String, ?> getIapData() {
        return mIapData;
    }

    public void setIapData(Map<String, ?> iapData) {
        mIapData = iapData;
        if (iapData != null) {
            for (IapProduct product : mIapProducts) {
                product.setSkuDetails((ProductDetails) iapData.get(product.getSku()));
            }
        }
    }

    public Service getService() {
        return mService;
    }

    public void updateService(Service service) {
        mService = service;
    }

    public boolean isIncludeSupplements() {
        return mIncludeSupplements;
    }

    public boolean isSkipDownload() {
        return mSkipDownload;
    }

    public boolean isOpenOnReady() {
        return mOpenOnReady;
    }

    public void setOpenOnReady(boolean openOnReady) {
        mOpenOnReady = openOnReady;
    }

    /**
     * The issue's price as a number: the amount of the answer's "price" entry (e.g. 4.99 for
     * "4.99 USD"), 0 when there is none.
     */
    public double getPriceRaw() {
        String price = mResponseInfo != null ? mResponseInfo.get("price") : null;
        if (price == null) {
            return 0;
        }
        String amount = price.replaceAll("[^\\d.]+", "");
        try {
            return amount.isEmpty() ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The currency of the issue's price: the answer's "currency" entry, else the letters of its
     * "price" entry (e.g. USD for "4.99 USD"); null when neither names one.
     */
    public String getPriceCurrency() {
        if (mResponseInfo == null) {
            return null;
        }
        String currency = mResponseInfo.get("currency");
        if (currency != null && !currency.isEmpty()) {
            return currency;
        }
        String price = mResponseInfo.get("price");
        String letters = price != null ? price.replaceAll("[^A-Za-z]+", "") : "";
        return letters.isEmpty() ? null : letters;
    }

    /** The plan of the user's subscription when the order went to the payment flow. */
    public String getSubscriptionPlanId() {
        return mSubscriptionPlanId;
    }

    public void setSubscriptionPlanId(String subscriptionPlanId) {
        mSubscriptionPlanId = subscriptionPlanId;
    }

    protected GetIssuesResponse(Parcel in) {
        mResponseInfo = new HashMap<>();
        in.readMap(mResponseInfo, String.class.getClassLoader());
        List<IapProduct> products = new ArrayList<>();
        in.readList(products, IapProduct.class.getClassLoader());
        setIapProducts(products);
        mBundleProducts = in.createTypedArrayList(BundleProduct.CREATOR);
        String serviceName = in.readString();
        mService = serviceName != null ? ServiceLocator.getInstance().getServiceManager().getByName(serviceName) : null;
        mIncludeSupplements = in.readByte() != 0;
        mSkipDownload = in.readByte() != 0;
        mOpenOnReady = in.readByte() != 0;
        mSubscriptionPlanId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mResponseInfo);
        dest.writeList(mIapProducts);
        dest.writeTypedList(mBundleProducts);
        dest.writeString(mService != null ? mService.getName() : null);
        dest.writeByte((byte) (mIncludeSupplements ? 1 : 0));
        dest.writeByte((byte) (mSkipDownload ? 1 : 0));
        dest.writeByte((byte) (mOpenOnReady ? 1 : 0));
        dest.writeString(mSubscriptionPlanId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetIssuesResponse> CREATOR = new Creator<GetIssuesResponse>() {
        @Override
        public GetIssuesResponse createFromParcel(Parcel in) {
            return new GetIssuesResponse(in);
        }

        @Override
        public GetIssuesResponse[] newArray(int size) {
            return new GetIssuesResponse[size];
        }
    };
}
