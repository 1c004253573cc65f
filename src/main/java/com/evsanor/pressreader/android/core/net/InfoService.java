/*
 * Fetches a service's name and whether it requires authorization through a "get-service-info"
 * request. Text listeners are registered on the response elements before sending, and they fill a
 * ServiceInfoResponse as the reply is parsed. The blocking call is wrapped in a Single that runs
 * on the io scheduler.
 */
package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

public class InfoService {

    public static Single<ServiceInfoResponse> getServiceInfo(Service service, String publisher) {
        return Single
                .fromCallable(() -> getServiceInfoImpl(service, publisher))
                .subscribeOn(Schedulers.io());
    }

    private static ServiceInfoResponse getServiceInfoImpl(Service service, String publisher) throws Exception {

        ServiceInfoResponse response = new ServiceInfoResponse();

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper("get-service-info");
        httpRequestHelper
                .getResponseElement()
                .getChild("servicename")
                .setEndTextElementListener(s -> response.serviceName = s);
        httpRequestHelper
                .getResponseElement()
                .getChild("authorizedRequire")
                .setEndTextElementListener(s -> response.authorization = "1".equals(s));

        // Blocks until the reply is parsed; if an element is absent, its field keeps the default,
        // false or null.
        httpRequestHelper.sendRequest(service, publisher);

        return response;
    }

    public static class ServiceInfoResponse {
        public boolean authorization;
        public String serviceName;
    }
}
