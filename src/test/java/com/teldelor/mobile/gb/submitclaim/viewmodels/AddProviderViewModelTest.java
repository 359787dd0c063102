package com.teldelor.mobile.gb.submitclaim.viewmodels;

import static org.junit.Assert.assertEquals;

import app.core.ClaimSession;
import com.teldelor.mobile.gb.models.submitclaim.Provider;
import kotlin.Pair;
import org.junit.Test;

public class AddProviderViewModelTest {

    // J8: a provider the member adds by hand reaches the claim session whole: the phone split
    // into its three parts, the province code in provider and address, the business name filed
    // by provider type (type 2: practice name, type 1: company name).
    @Test
    public void savedProviderReachesClaimSession() {
        AddProviderViewModel model = new AddProviderViewModel();
        model.saveProvider(2, "Ann", "Lee", "Bay Clinic", "Toronto", "1 Main St",
                new Pair<>("Ontario", "ON"), "M5V2T6", "(416) 555-1234");
        Provider saved = ClaimSession.getProvider();
        assertEquals("Bay Clinic", saved.getSupplierName());
        assertEquals("", saved.getCompanyName());
        assertEquals("416", saved.getPhoneNumberArea());
        assertEquals("555", saved.getPhoneNumberPrefix());
        assertEquals("1234", saved.getPhoneNumberSuffix());
        assertEquals("ON", saved.getProvince());
        assertEquals("ON", saved.getAddressDetail().getProvince());
        assertEquals("M5V 2T6", saved.getPostalCode());

        model.saveProvider(1, "", "", "Bay Clinic", "Toronto", "1 Main St",
                new Pair<>("Ontario", "ON"), "M5V2T6", "4165551234");
        assertEquals("", ClaimSession.getProvider().getSupplierName());
        assertEquals("Bay Clinic", ClaimSession.getProvider().getCompanyName());
    }
}
