/*
 * Sets a view's transition visibility, taking the superclass path on API 28 and calling the View
 * method directly on other levels.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class TransitionVisibilityCompat extends ViewCompatImpl {
   // Cleared once the platform method turns out to be missing
   private static boolean transitionVisibilityAvailable = true;

   @Override
   @SuppressLint("NewApi")
   public void setTransitionVisibility(View view, int visibility) {
      if (Build.VERSION.SDK_INT == 28) {
         super.setTransitionVisibility(view, visibility);
      } else if (transitionVisibilityAvailable) {
         try {
            view.setTransitionVisibility(visibility);
         } catch (NoSuchMethodError e) {
            // The flag is static, so one missing-method failure turns the call off for every
            // instance in the process.
            transitionVisibilityAvailable = false;
         }
      }
   }
}
