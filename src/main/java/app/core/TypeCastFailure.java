/*
 * ClassCastException subtype that adds only the two standard constructors.
 */
package app.core;

public final class TypeCastFailure extends ClassCastException {
   public TypeCastFailure() {
   }

   public TypeCastFailure(String s) {
      super(s);
   }
}
