/*
 * Base for Jackson serializers that store the raw class they handle and report it through
 * handledType. Its static helpers serve subclasses during serialization. Two of them turn a
 * failure either into a rethrow or into a JsonMappingException that records the bean and a field
 * name or index. A third wraps a serializer in a StdDelegatingSerializer when the property has a
 * serialization converter, and a fourth resolves a property filter by id. Checked exceptions leave
 * the wrapping and filter helpers through sneakyThrow, so those helpers declare none.
 */
package app.core;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.PropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.std.StdDelegatingSerializer;
import com.fasterxml.jackson.databind.util.Converter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

public abstract class ClassTypedSerializer<T> extends JsonSerializer<T> implements Serializable {
   // Attribute key that guards against recursive converter lookup
   private static final Object MARKER = new Object();
   /**
    * Raw class this serializer handles; every constructor sets it once.
    */
   public final Class<T> type;

   public ClassTypedSerializer(Class<T> t) {
      this.type = t;
   }

   /**
    * Only the raw class of the JavaType is kept, so generic parameters are dropped: List<String>
    * becomes List.
    */
   public ClassTypedSerializer(JavaType property) {
      this.type = (Class<T>)property.getRawClass();
   }

   /**
    * The dummy argument is ignored; it only keeps this unchecked-cast constructor apart from the
    * Class<T> one.
    */
   public ClassTypedSerializer(Class<?> t, byte dummy) {
      this.type = (Class<T>)t;
   }

   protected ClassTypedSerializer(ClassTypedSerializer<?> base) {
      this.type = (Class<T>)base.type;
   }

   @Override
   public final Class<T> handledType() {
      return this.type;
   }

   /**
    * Never returns normally. Layers of InvocationTargetException are peeled off first, and Errors
    * pass through unchanged. Wrapping is on when there is no provider or WRAP_EXCEPTIONS is
    * enabled. An IOException is rethrown as is, unless wrapping is on and it is already a
    * JsonMappingException. A RuntimeException passes through only when wrapping is off. Everything
    * else, checked or not, becomes a JsonMappingException that references bean and fieldName.
    */
   public static void wrapAndThrow(SerializerProvider provider, Throwable t, Object bean, String fieldName) {
      try {
         while(t instanceof InvocationTargetException && t.getCause() != null) {
            t = t.getCause();
         }

         if (t instanceof Error) {
            throw (Error)t;
         } else {
            boolean wrap = provider == null
               || provider.isEnabled(SerializationFeature.WRAP_EXCEPTIONS);
            if (t instanceof IOException) {
               if (!wrap || !(t instanceof JsonMappingException)) {
                  throw (IOException)t;
               }
            } else if (!wrap && t instanceof RuntimeException) {
               throw (RuntimeException)t;
            }

            throw JsonMappingException.wrapWithPath(t, new JsonMappingException.Reference(bean, fieldName));
         }
      } catch (Throwable thrown) {
         // Catches the throw from the block above and rethrows it unchanged, so checked exceptions
         // escape without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same steps as wrapAndThrow, but the path reference records an element index, such as 2 for
    * the third item of a list.
    */
   public static void wrapAndThrowIndexed(SerializerProvider provider, Throwable t, Object bean, int index) {
      try {
         while(t instanceof InvocationTargetException && t.getCause() != null) {
            t = t.getCause();
         }

         if (t instanceof Error) {
            throw (Error)t;
         } else {
            boolean wrap = provider == null
               || provider.isEnabled(SerializationFeature.WRAP_EXCEPTIONS);
            if (t instanceof IOException) {
               if (!wrap || !(t instanceof JsonMappingException)) {
                  throw (IOException)t;
               }
            } else if (!wrap && t instanceof RuntimeException) {
               throw (RuntimeException)t;
            }

            throw JsonMappingException.wrapWithPath(t, new JsonMappingException.Reference(bean, index));
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   protected static JsonSerializer<?> findContextualConvertingSerializer(
      SerializerProvider provider, BeanProperty property, JsonSerializer<?> ser
   ) throws JsonMappingException {
      // The marker is set while a converter lookup is running; a nested call during that lookup
      // returns ser unchanged instead of looking it up again.
      if (provider.getAttribute(MARKER) != null) {
         return ser;
      } else {
         AnnotationIntrospector intr = provider.getAnnotationIntrospector();
         if (intr != null && property != null) {
            com.fasterxml.jackson.databind.introspect.AnnotatedMember m = property.getMember();
            if (m != null) {
               provider.setAttribute(MARKER, Boolean.TRUE);

               Object convDef;
               try {
                  convDef = intr.findSerializationConverter(m);
               } finally {
                  // Cleared in finally, so a failed lookup does not leave later calls skipping
                  // conversion.
                  provider.setAttribute(MARKER, null);
               }

               if (convDef != null) {
                  Converter<Object, Object> conv = provider.converterInstance(property.getMember(), convDef);
                  JavaType delegateType = conv.getInputType(provider.getTypeFactory());
                  // When no serializer was passed, one is looked up for the converter's input
                  // type, except when that type is Object, where ser stays null.
                  if (ser == null && delegateType.getRawClass() != Object.class) {
                     ser = provider.findValueSerializer(delegateType);
                  }

                  // The delegating serializer converts each value first, then writes the converted
                  // value with ser.
                  return new StdDelegatingSerializer(conv, delegateType, ser);
               } else {
                  return ser;
               }
            } else {
               return ser;
            }
         } else {
            return ser;
         }
      }
   }

   /**
    * Throws JsonMappingException when no FilterProvider is configured, returns null when the id is
    * unknown, and otherwise adapts the BeanPropertyFilter to a PropertyFilter.
    */
   protected static PropertyFilter findPropertyFilter(SerializerProvider provider, Object filterId) {
      try {
         FilterProvider prov = provider.getFilterProvider();
         if (prov == null) {
            throw new JsonMappingException(
               null,
               new StringBuilder("Can not resolve PropertyFilter with id '")
                  .append(filterId)
                  .append("'; no FilterProvider configured")
                  .toString()
            );
         } else {
            BeanPropertyFilter filter = prov.findFilter(filterId);
            return filter == null ? null : SimpleBeanPropertyFilter.from(filter);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      // The cast to E is unchecked and erased, so nothing is converted; the RuntimeException
      // return type lets callers write throw sneakyThrow(t) to end a path.
      throw (E)thrown;
   }
}
