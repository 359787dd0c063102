/*
 * Tests build an AppNotifications from a JSON array decoded by Jackson into Notification objects,
 * then check its public list, scope flags and query methods. The first test shows which inputs are
 * dropped and how the rest are ordered. The second shows blocking items kept apart from the banner
 * items, and a scope query asked for "ALL".
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldelor.mobile.grs.domain.Notification;

import java.util.List;

import ca.teldelor.MobileGBRS.R;

import org.junit.Test;

/**
 * The notifications answer as the app reads it: which items it keeps, in which order, and which
 * scope lists and flags the launch screen, the drawer and the banners read.
 */
public class AppNotificationsTest {

    /**
     * Decodes the JSON as the app's answer would be read and hands the whole list to the
     * constructor, which does the filtering and sorting the tests check.
     */
    private static AppNotifications read(String json) throws Exception {
        List<Notification> list = new ObjectMapper().readValue(json, new TypeReference<List<Notification>>() { });
        return new AppNotifications(list);
    }

    @Test
    public void keepsItemsWithTypeScopeAndMessageInPriorityOrder() throws Exception {
        AppNotifications notifications = read("["
                + "{\"scope\":\"GB\",\"type\":\"warning\",\"message\":\"second\",\"priority\":5,\"id\":1},"
                + "{\"scope\":\"GB\",\"type\":\"informative\",\"message\":\" \",\"id\":2},"
                + "{\"scope\":\"MM\",\"type\":\"outage\",\"message\":\"first\",\"priority\":1,\"id\":3},"
                + "{\"type\":\"warning\",\"message\":\"no scope\",\"id\":4}]");

        // Only ids 3 and 1 are kept: id 2 has a blank message and id 4 has no scope. They come out
        // by priority, lowest first, so priority 1 ("first") comes before priority 5 ("second").
        assertEquals(2, notifications.notificationList.size());
        assertEquals("first", notifications.notificationList.get(0).message);
        assertEquals("second", notifications.notificationList.get(1).message);
        // The outage type chooses the outage drawable as the kept item's icon.
        assertEquals(Integer.valueOf(R.drawable.notif_icon_outage), notifications.notificationList.get(0).icon);
    }

    @Test
    public void blockingItemsAreListedApartFromTheBannerItems() throws Exception {
        AppNotifications notifications = read("["
                + "{\"scope\":\"GB\",\"type\":\"technicalDifficultyBlocking\",\"message\":\"down\",\"id\":1},"
                + "{\"scope\":\"GB\",\"type\":\"informative\",\"message\":\"news\",\"id\":2},"
                + "{\"scope\":\"GB\",\"type\":\"promotion\",\"message\":\"promo\",\"id\":3},"
                + "{\"scope\":\"GR\",\"type\":\"warning\",\"message\":\"careful\",\"id\":4}]");

        assertTrue(notifications.hasGb);
        assertFalse(notifications.hasGr);
        assertEquals(1, notifications.getGbNotifications(true).size());
        assertEquals("down", notifications.getGbNotifications(true).get(0).message);
        List<NotificationItem> banner = notifications.getGbNotifications(false);
        assertEquals(1, banner.size());
        assertEquals("news", banner.get(0).message);
        assertEquals(1, notifications.getNotificationsByScopeAndType("ALL", "promotion").size());
    }
}
