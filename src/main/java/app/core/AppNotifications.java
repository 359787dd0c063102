/*
 * Turns a list of Notification responses into NotificationItems for display. Each response gets an
 * icon resource chosen by its type, and any item missing a type, scope or message is dropped. The
 * kept items are sorted by priority into notificationList, which all per-scope getters (MM, GR,
 * GB, GRSLX, GRMPS) read; each getter returns either blocking technical-difficulty items or
 * displayable ones, depending on hasErr. The has* flags are computed once at the end of
 * construction from those getters, and the client types "MPS" and "SLX" are mapped onto the scopes
 * by getLoginNotifications, expandScope and getNotificationsForScope.
 */
package app.core;

import com.teldelor.mobile.grs.domain.Notification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppNotifications {
   public static final Companion companion = new Companion((byte) 0);
   /**
    * Types returned by the scope getters when hasErr is false; promotion and callToAction are not
    * in it, so those items never come back from those getters.
    */
   public static final List<String> displayableTypes;
   private static final String TAG;
   /**
    * Input list as given; equals, hashCode and toString look only at this list.
    */
   private List<Notification> notifResponseList;
   /**
    * Kept items in priority order; filled once by the constructor and read by every getter below.
    */
   public List<NotificationItem> notificationList;
   /**
    * Each flag is true when its scope had at least one technicalDifficultyBlocking item at
    * construction time.
    */
   public boolean hasGr;
   public boolean hasMm;
   public boolean hasGb;
   public boolean hasGrslx;
   public boolean hasGrmps;

   public AppNotifications(List<Notification> notifResponseList) {
      this.notifResponseList = notifResponseList;
      this.notificationList = new ArrayList<>();

      for (Notification it : this.notifResponseList) {
         // Icon drawable for the notification type, 0 when the type is not known
         Integer resIcon = 0;
         String type = it.getType();
         if (type != null) {
            // The hashCode cases only narrow the match; the equals check inside each case confirms
            // the exact type string before an icon is set.
            switch(type.hashCode()) {
               case -1354153224:
                  if (type.equals("technicalDifficulty")) {
                     // technicalDifficulty and outage share this icon, as promotion and
                     // callToAction share theirs.
                     resIcon = 2131231103;
                  }
                  break;
               case -1005527311:
                  if (type.equals("outage")) {
                     resIcon = 2131231103;
                  }
                  break;
               case -799212381:
                  if (type.equals("promotion")) {
                     resIcon = 2131231175;
                  }
                  break;
               case 1124446108:
                  if (type.equals("warning")) {
                     resIcon = 2131231105;
                  }
                  break;
               case 1968600572:
                  if (type.equals("informative")) {
                     resIcon = 2131231101;
                  }
                  break;
               case 2037422925:
                  if (type.equals("technicalDifficultyBlocking")) {
                     resIcon = 2131231104;
                  }
                  break;
               case 2055213327:
                  if (type.equals("callToAction")) {
                     resIcon = 2131231175;
                  }
                  break;
               default:
                  break;
            }
         }

         // Every field is copied from the response unchanged; only the icon is derived, so the
         // filter below sees the raw values.
         NotificationItem item = new NotificationItem(
            it.getScope(),
            it.getType(),
            it.getFeature(),
            it.getTitle(),
            it.getMessage(),
            it.getImage(),
            it.getLink(),
            it.getContentType(),
            it.getPriority(),
            it.getId(),
            resIcon
         );

         // Only notifications with a type, a scope and a message are kept
         if (item.type != null
            && !StringsKt.isBlank(item.type)
            && item.scope != null
            && !StringsKt.isBlank(item.scope)
            && item.message != null
            && !StringsKt.isBlank(item.message)) {
            // Blank counts as missing, so an item whose message is "  " is dropped even when it
            // has a type and a scope.
            this.notificationList.add(item);
         }
      }

      // Zero or one item needs no sort; Collections.sort is stable, so items with equal priority
      // keep their input order.
      if (this.notificationList.size() > 1) {
         // With this comparator, priorities 3, null, 1 come out as null, 1, 3.
         Comparator<NotificationItem> comparator = new PriorityComparator<>();
         Collections.sort(this.notificationList, comparator);
      }

      // Each getter is called with hasErr true, so the flags report blocking items only; they are
      // not recomputed if notificationList changes later.
      this.hasMm = !this.getMmNotifications(true).isEmpty();
      this.hasGr = !this.getGrNotifications(true).isEmpty();
      this.hasGb = !this.getGbNotifications(true).isEmpty();
      this.hasGrslx = !this.getGrslxNotifications(true).isEmpty();
      this.hasGrmps = !this.getGrmpsNotifications(true).isEmpty();
   }

   /**
    * Returns the simple class name set in the static initializer.
    */
   public static final String getTag() {
      return TAG;
   }

   /**
    * A scope of "ALL" matches every scope; otherwise both scope and type must equal the arguments.
    * scope must not be null, since equals is called on it, and a null type matches nothing. The
    * result is a new list in priority order.
    */
   public final List<NotificationItem> getNotificationsByScopeAndType(String scope, String type) {
      List<NotificationItem> destination = new ArrayList<>();
      if (scope.equals("ALL")) {
         for (NotificationItem item : this.notificationList) {
            String itemType = item.type;
            if (itemType == null ? false : itemType.equals(type)) {
               destination.add(item);
            }
         }
         return destination;
      }

      for (NotificationItem item : this.notificationList) {
         String itemScope = item.scope;
         boolean matches;
         if (itemScope == null ? false : itemScope.equals(scope)) {
            String itemType = item.type;
            matches = itemType == null ? false : itemType.equals(type);
         } else {
            matches = false;
         }

         if (matches) {
            destination.add(item);
         }
      }
      return destination;
   }

   /**
    * With hasErr true this returns only MM items of type technicalDifficultyBlocking; with false
    * it returns MM items whose type is in displayableTypes. The two results never overlap, and
    * each call builds a new list in priority order.
    */
   public final List<NotificationItem> getMmNotifications(boolean hasErr) {
      List<NotificationItem> destination = new ArrayList<>();
      for (NotificationItem item : this.notificationList) {
         String scope = item.scope;
         if ((scope == null ? false : scope.equals("MM")) && (hasErr
            ? Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
            : !Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
               && CollectionsKt.contains(displayableTypes, item.type))) {
            destination.add(item);
         }
      }
      return destination;
   }

   /**
    * Same filter as getMmNotifications, for scope GR.
    */
   public final List<NotificationItem> getGrNotifications(boolean hasErr) {
      List<NotificationItem> destination = new ArrayList<>();
      for (NotificationItem item : this.notificationList) {
         String scope = item.scope;
         if ((scope == null ? false : scope.equals("GR")) && (hasErr
            ? Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
            : !Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
               && CollectionsKt.contains(displayableTypes, item.type))) {
            destination.add(item);
         }
      }
      return destination;
   }

   /**
    * Same filter as getMmNotifications, for scope GB.
    */
   public final List<NotificationItem> getGbNotifications(boolean hasErr) {
      List<NotificationItem> destination = new ArrayList<>();
      for (NotificationItem item : this.notificationList) {
         String scope = item.scope;
         if ((scope == null ? false : scope.equals("GB")) && (hasErr
            ? Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
            : !Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
               && CollectionsKt.contains(displayableTypes, item.type))) {
            destination.add(item);
         }
      }
      return destination;
   }

   /**
    * Same filter as getMmNotifications, for scope GRSLX.
    */
   public final List<NotificationItem> getGrslxNotifications(boolean hasErr) {
      List<NotificationItem> destination = new ArrayList<>();
      for (NotificationItem item : this.notificationList) {
         String scope = item.scope;
         if ((scope == null ? false : scope.equals("GRSLX")) && (hasErr
            ? Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
            : !Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
               && CollectionsKt.contains(displayableTypes, item.type))) {
            destination.add(item);
         }
      }
      return destination;
   }

   /**
    * Any clientType other than "SLX", null included, gets the GRMPS list.
    */
   public final List<NotificationItem> getLoginNotifications(boolean hasErr, String clientType) {
      return "SLX".equals(clientType) ? this.getGrslxNotifications(hasErr) : this.getGrmpsNotifications(hasErr);
   }

   /**
    * Same filter as getMmNotifications, for scope GRMPS.
    */
   public final List<NotificationItem> getGrmpsNotifications(boolean hasErr) {
      List<NotificationItem> destination = new ArrayList<>();
      for (NotificationItem item : this.notificationList) {
         String scope = item.scope;
         if ((scope == null ? false : scope.equals("GRMPS")) && (hasErr
            ? Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
            : !Intrinsics.areEqual(item.type, "technicalDifficultyBlocking")
               && CollectionsKt.contains(displayableTypes, item.type))) {
            destination.add(item);
         }
      }
      return destination;
   }

   /**
    * Maps a client type to the scopes it sees: "MPS" gives [GR, GRMPS] and "SLX" gives [GR,
    * GRSLX]; any other value or null gives an empty list. None of the returned lists can grow.
    */
   public static List<String> expandScope(String scope) {
      if (scope != null) {
         switch(scope.hashCode()) {
            case 76560:
               if (scope.equals("MPS")) {
                  String[] scopes = new String[]{"GR", "GRMPS"};
                  return Arrays.asList(scopes);
               }
               break;
            case 82207:
               if (scope.equals("SLX")) {
                  String[] scopes = new String[]{"GR", "GRSLX"};
                  return Arrays.asList(scopes);
               }
               break;
            default:
               break;
         }
      }

      return (List<String>) EmptyList.INSTANCE;
   }

   /**
    * Returns only the client-specific scope (GRMPS or GRSLX), without the GR items that
    * expandScope also lists; any other scope yields a new empty mutable list.
    */
   public final List<NotificationItem> getNotificationsForScope(boolean hasErr, String scope) {
      if (scope != null) {
         switch(scope.hashCode()) {
            case 76560:
               if (scope.equals("MPS")) {
                  return this.getGrmpsNotifications(hasErr);
               }
               break;
            case 82207:
               if (scope.equals("SLX")) {
                  return this.getGrslxNotifications(hasErr);
               }
               break;
            default:
               break;
         }
      }

      return new ArrayList<>();
   }

   @Override
   public final boolean equals(Object other) {
      // Only the input lists are compared, so two instances built from equal lists are equal
      // whatever their derived lists or flags hold.
      if (this != other) {
         if (other instanceof AppNotifications) {
            AppNotifications that = (AppNotifications)other;
            if (Intrinsics.areEqual(this.notifResponseList, that.notifResponseList)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      List<Notification> list = this.notifResponseList;
      // Hashes the same input list that equals compares, and gives 0 when it is null.
      return list != null ? list.hashCode() : 0;
   }

   @Override
   public final String toString() {
      return new StringBuilder("AppNotifications(notifResponseList=").append(this.notifResponseList).append(")").toString();
   }

   static {
      String[] types = new String[]{"informative", "warning", "outage", "technicalDifficulty"};
      // Fixed-size list: contains works, but add throws.
      displayableTypes = Arrays.asList(types);
      TAG = AppNotifications.class.getSimpleName();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The byte argument is ignored; it only gives outside code a way to reach the private
       * constructor.
       */
      public Companion(byte marker) {
         this();
      }
   }
}
