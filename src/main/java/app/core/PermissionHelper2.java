package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime-permission check used before dialling: true only when every permission asked for is granted.
 */
public final class PermissionHelper2 {
   public static final Checker instance = new Checker();

   public static final class Checker {
      public static boolean hasPermissions(Context context, String[] permissions) {
         for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
               return false;
            }
         }
         return true;
      }
   }
}
