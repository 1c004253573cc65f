package com.evsanor.pressreader.android.order;

import com.evsanor.pressreader.android.core.OrderHelper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the order screen: the issue chosen (cid, date, service, supplements), the title and
 * its supplements, the issue dates known, the services it can come from and the groups of other
 * issues shown under it.
 */
public class OrderModel {

    public final OrderHelper.Result mResult = new OrderHelper.Result();
    public String title;
    public Newspaper mSelectedNewspaper;
    public Newspaper mMain;
    public List<Newspaper> mSupplements;
    public List<IssueDateInfo> mIssueDates;
    public List<Service> mServices;
    public List<Service> mAllServices;
    public Service mPreferedService;
    public List<SubItems> mSubItems;
    public NotificationTitlesItem notificationTitlesItem;
    public boolean mOrdering;
    public boolean mCanLoadDates;
    public boolean mIsFavorites;
    public boolean mForceDownload;
    public int mClickOrigin;

    /**
     * One group of issues shown under the chosen one: its supplements or its other issues.
     */
    public static class SubItems {

        public enum Type {
            SUPPLEMENTS,
            LATEST_ISSUES
        }

        public final Type type;
        public final List<Newspaper> items = new ArrayList<>();
        public int titleRes;
        public String title;

        public SubItems(Type type) {
            this.type = type;
        }
    }
}
