/*
 * Holds one JSON scalar, a Boolean, a Number or a String, as a Gson JsonElement. Every constructor
 * passes through assignValue, which turns a Character into a one-character String and rejects
 * other types with IllegalArgumentException. The getAs* accessors convert between these forms on
 * demand. equals and hashCode treat numbers by value rather than by their boxed class.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class ScalarNode extends JsonElement {
   /**
    * isSupportedType accepts a value when one of these classes is assignable from its runtime
    * class.
    */
   private static final Class<?>[] WRAPPABLE_TYPES = new Class[]{
      Integer.TYPE,
      Long.TYPE,
      Short.TYPE,
      Float.TYPE,
      Double.TYPE,
      Byte.TYPE,
      Boolean.TYPE,
      Character.TYPE,
      Integer.class,
      Long.class,
      Short.class,
      Float.class,
      Double.class,
      Byte.class,
      Boolean.class,
      Character.class
   };
   /**
    * Public and mutable, and deepCopy shares the instance, so a write shows through every
    * reference.
    */
   public Object value;

   public ScalarNode(Boolean bool) {
      this.assignValue(bool);
   }

   public ScalarNode(Number number) {
      this.assignValue(number);
   }

   public ScalarNode(String string) {
      this.assignValue(string);
   }

   ScalarNode(Object primitive) {
      this.assignValue(primitive);
   }

   private void assignValue(Object object) {
      // Stored as a String, so getAsString returns it and equals compares it with String values.
      if (object instanceof Character) {
         char c = (Character)object;
         this.value = String.valueOf(c);
      } else {
         // Any Number passes here, BigDecimal and LazilyParsedNumber included.
         boolean valid = object instanceof Number || isSupportedType(object);
         if (!valid) {
            throw new IllegalArgumentException();
         } else {
            this.value = object;
         }
      }
   }

   @Override
   public final ScalarNode deepCopy() {
      return this;
   }

   @Override
   public final boolean getAsBoolean() {
      // Other values go through Boolean.parseBoolean, which is true only for "true" in any case;
      // the number 1 gives "1" and so false.
      return this.value instanceof Boolean ? (Boolean)this.value : Boolean.parseBoolean(this.getAsString());
   }

   @Override
   public final Number getAsNumber() {
      // A Boolean value fails the cast to Number with ClassCastException.
      String string = this.value instanceof String ? (String)this.value : null;
      // A String value is returned as a LazilyParsedNumber over the text rather than being parsed here.
      return (Number)(string != null ? new LazilyParsedNumber(string) : (Number)this.value);
   }

   @Override
   public final String getAsString() {
      if (this.value instanceof Number) {
         return getAsNumber().toString();
      } else {
         return this.value instanceof Boolean ? ((Boolean)this.value).toString() : (String)this.value;
      }
   }

   @Override
   public final long getAsLong() {
      // Numbers are narrowed, so 2.9 gives 2; strings are parsed strictly, so "2.9" throws
      // NumberFormatException. getAsInt below works the same way.
      return this.value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
   }

   @Override
   public final int getAsInt() {
      return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
   }

   private static boolean isSupportedType(Object object) {
      if (object instanceof String) {
         return true;
      } else {
         Class<?> classType = object.getClass();
         for(Class<?> primitiveType : WRAPPABLE_TYPES) {
            if (primitiveType.isAssignableFrom(classType)) {
               return true;
            }
         }
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long value;
      if (this.value == null) {
         return 31;
      } else if (isIntegralNumber(this)) {
         value = getAsNumber().longValue();
      } else {
         if (!(this.value instanceof Number)) {
            return this.value.hashCode();
         }

         value = Double.doubleToLongBits(getAsNumber().doubleValue());
      }

      return (int)(value >>> 32 ^ value);
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && this.getClass() == obj.getClass()) {
         ScalarNode that = (ScalarNode)obj;
         if (this.value == null) {
            return that.value == null;
         } else if (isIntegralNumber(this) && isIntegralNumber(that)) {
            return this.getAsNumber().longValue() == that.getAsNumber().longValue();
         } else if (this.value instanceof Number && that.value instanceof Number) {
            double a = this.getAsNumber().doubleValue();
            double b = ((Number)that.getAsNumber()).doubleValue();
            return a == b || Double.isNaN(a) && Double.isNaN(b);
         } else {
            // Non-numeric values use the stored object's equals, so the String "1" does not equal
            // the number 1.
            return this.value.equals(that.value);
         }
      } else {
         return false;
      }
   }

   /**
    * BigInteger counts as integral along with Long, Integer, Short and Byte; Float, Double and
    * BigDecimal do not.
    */
   private static boolean isIntegralNumber(ScalarNode node) {
      if (node.value instanceof Number) {
         Object number = node.value;
         return number instanceof BigInteger
            || number instanceof Long
            || number instanceof Integer
            || number instanceof Short
            || number instanceof Byte;
      } else {
         return false;
      }
   }
}
