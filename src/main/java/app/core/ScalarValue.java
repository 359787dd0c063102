/*
 * Wraps one Boolean, Number or String as a Gson JsonElement, storing a Character as a
 * one-character String and rejecting other types at construction. The getters convert between
 * forms on demand, reading strings as numbers through LazilyParsedNumber and numbers or booleans
 * as text. equals and hashCode compare numbers by value: integral types by their long value and
 * other numbers by their double value.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class ScalarValue extends JsonElement
{

    /**
     * Boolean values pass setValue only through the Boolean.class entry here, because they are
     * neither String nor Number.
     */
    private static final Class PRIMITIVE_TYPES[] = {
        Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, 
        Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class
    };
    public Object value;

    public ScalarValue(Boolean b)
    {
        setValue(b);
    }

    public ScalarValue(Number number)
    {
        setValue(number);
    }

    public ScalarValue(String s)
    {
        setValue(s);
    }

    /**
     * Any type outside String, Number and the listed classes throws IllegalArgumentException; null
     * fails with NullPointerException at the getClass call in isPrimitiveOrString.
     */
    public ScalarValue(Object obj)
    {
        setValue(obj);
    }

    /**
     * A value held as a string is never integral here, even a numeric one; BigDecimal, Float,
     * Double and other Number types are not integral either.
     */
    private static boolean isIntegral(ScalarValue scalarvalue)
    {
        Object obj = scalarvalue.value;
        if(obj instanceof Number)
        {
            obj = (Number)obj;
            if((obj instanceof BigInteger) || (obj instanceof Long) || (obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte))
                return true;
        }
        return false;
    }

    private static boolean isPrimitiveOrString(Object obj)
    {
        if(obj instanceof String)
        {
            return true;
        } else
        {
            Class class1 = obj.getClass();
            Class aclass[] = PRIMITIVE_TYPES;
            int j = aclass.length;
            for(int i = 0; i < j; i++)
                if(aclass[i].isAssignableFrom(class1))
                    return true;

            return false;
        }
    }

    private void setValue(Object obj)
    {
        // characters are stored as one-character strings
        if(obj instanceof Character)
        {
            value = String.valueOf(((Character)obj).charValue());
            return;
        }
        boolean flag;
        if((obj instanceof Number) || isPrimitiveOrString(obj))
            flag = true;
        else
            flag = false;
        if(!flag)
        {
            throw new IllegalArgumentException();
        } else
        {
            value = obj;
            return;
        }
    }

    @Override
    public final ScalarValue deepCopy()
    {
        return this;
    }

    /**
     * Any non-Boolean value is read through its text, so "TRUE" gives true, while the number 1
     * becomes "1" and gives false.
     */
    @Override
    public final boolean getAsBoolean()
    {
        Object obj = value;
        if(obj instanceof Boolean)
            return ((Boolean)obj).booleanValue();
        else
            return Boolean.parseBoolean(getAsString());
    }

    /**
     * Numbers are truncated by intValue, so 3.9 gives 3, while the string "3.9" makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public final int getAsInt()
    {
        Object obj = value;
        if(obj instanceof Number)
            return getAsNumber().intValue();
        else
            return Integer.parseInt(getAsString());
    }

    /**
     * A Boolean value fails the cast with ClassCastException.
     */
    @Override
    public final Number getAsNumber()
    {
        Object obj = value;
        if(obj instanceof String)
            return new LazilyParsedNumber((String)obj);
        else
            return (Number)obj;
    }

    @Override
    public final String getAsString()
    {
        Object obj = value;
        if(obj instanceof Number)
            return getAsNumber().toString();
        if(obj instanceof Boolean)
            return ((Boolean)obj).toString();
        else
            return (String)obj;
    }

    /**
     * Integer 5 and Long 5 are equal through their long values, and Integer 5 and Double 5.0 reach
     * the double branch and are equal too. NaN equals NaN. The string "5" and the number 5 differ,
     * because String.equals rejects a non-String.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            obj = (ScalarValue)obj;
            if(value == null)
                return ((ScalarValue) (obj)).value == null;
            if(isIntegral(this) && isIntegral(((ScalarValue) (obj))))
                return getAsNumber().longValue() == ((ScalarValue) (obj)).getAsNumber().longValue();
            if((value instanceof Number) && (((ScalarValue) (obj)).value instanceof Number))
            {
                double d = getAsNumber().doubleValue();
                double d1 = ((ScalarValue) (obj)).getAsNumber().doubleValue();
                return d == d1 || Double.isNaN(d) && Double.isNaN(d1);
            } else
            {
                return value.equals(((ScalarValue) (obj)).value);
            }
        }
    }

    /**
     * A null value hashes to 31; any other number becomes a long l that folds to (int)(l ^ l >>>
     * 32), so Long 5 gives 5.
     */
    @Override
    public final int hashCode()
    {
        if(value == null)
            return 31;
        long l;
        if(isIntegral(this))
        {
            l = getAsNumber().longValue();
        } else
        {
            if(!(value instanceof Number))
                return value.hashCode();
            l = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int)(l ^ l >>> 32);
    }
}
