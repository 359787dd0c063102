/*
 * Retrofit callback for the service types request. It stores the result in
 * CoveredPersonsPresenter's static list and reports to the owner's view. A non-2xx status or a
 * transport failure calls updateViews(true, false). A null body or a null list is stored as an
 * empty list. A non-empty list calls onDataReady and then updateViews(false, false), while an
 * empty one calls updateViews(true, true). The view is read when each callback runs.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teldelor.mobile.gb.services.model.BaseServiceTypesResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ServiceTypesCallback implements Callback<BaseServiceTypesResponse> {

    private CoveredPersonsPresenter owner;

    public ServiceTypesCallback(CoveredPersonsPresenter coveredPersonsPresenter) {
        this.owner = coveredPersonsPresenter;
    }

    @Override
    public final void onResponse(Call<BaseServiceTypesResponse> apiCall, Response<BaseServiceTypesResponse> apiResponse2) {
        Response<BaseServiceTypesResponse> apiResponse22 = apiResponse2;
        if (apiResponse22.raw().code() < 200 || apiResponse22.raw().code() >= 300) {
            CoveredPersonsPresenter.CoveredPersonsView view = this.owner.view;
            if (view != null) {
                view.updateViews(true, false);
                return;
            }
            return;
        }
        BaseServiceTypesResponse baseServiceTypesResponse = apiResponse22.body();
        List<String> serviceTypes;
        List list;
        // toList makes a separate copy, so later changes to the response list do not reach the
        // stored one.
        if (baseServiceTypesResponse == null || (serviceTypes = baseServiceTypesResponse.getServiceTypes()) == null
                || (list = CollectionsKt.toList((Iterable) serviceTypes)) == null) {
            list = new ArrayList();
        }
        // The list is stored before it is checked, so an empty result replaces any earlier list.
        CoveredPersonsPresenter.setServiceTypes(list);
        CoveredPersonsPresenter.Marker marker = CoveredPersonsPresenter.DEFAULT;
        if (!((Collection) CoveredPersonsPresenter.getServiceTypes()).isEmpty()) {
            CoveredPersonsPresenter.CoveredPersonsView view2 = this.owner.view;
            if (view2 != null) {
                view2.onDataReady();
                view2.updateViews(false, false);
                return;
            }
            return;
        }
        CoveredPersonsPresenter.CoveredPersonsView view3 = this.owner.view;
        if (view3 != null) {
            view3.updateViews(true, true);
        }
    }

    @Override
    public final void onFailure(Call<BaseServiceTypesResponse> apiCall, Throwable th) {
        th.getMessage();
        CoveredPersonsPresenter.CoveredPersonsView view = this.owner.view;
        if (view != null) {
            view.updateViews(true, false);
        }
    }
}
