/*
 * Reads and writes group benefits models with a default Gson. A server key that differs from the
 * field name must reach the field and must be written back under that key. A role read from JSON
 * must equal the app's constant with the same id.
 */
package com.teldelor.mobile.gb.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.teldelor.mobile.gb.models.RecentClaims.OcsSummary;

import org.junit.Test;

/** Group benefits models go through Gson: the server's key names must reach the fields and come back. */
public class GbModelJsonTest {

    @Test
    public void serverKeysThatDifferFromFieldNamesAreHonoured() {
        Gson gson = new Gson();
        SignoutToken token = gson.fromJson("{\"access_token\":\"t-1\"}", SignoutToken.class);
        assertEquals("t-1", token.getAccessToken());
        // Default Gson omits null fields, so the output equals the input exactly only if
        // access_token is the one field set.
        assertEquals("{\"access_token\":\"t-1\"}", gson.toJson(token));

        OcsSummary summary = gson.fromJson("{\"ocsSummary\":\"Paid in full\"}", OcsSummary.class);
        assertTrue(gson.toJson(summary).contains("\"ocsSummary\":\"Paid in full\""));
    }

    @Test
    public void roleIsReadByItsIdAndEqualsTheAppConstant() {
        MemberRole role = new Gson().fromJson(
                "{\"roleID\":\"ROLE_GB_RECENT_CLAIMS\",\"roleName\":\"x\",\"roleDescription\":\"y\"}", MemberRole.class);
        // The JSON's name and description are x and y, yet the role equals MY_RECENT_CLAIMS, which
        // it matches by roleID.
        assertEquals(MemberRole.MY_RECENT_CLAIMS, role);
    }
}
