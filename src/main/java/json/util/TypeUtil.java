package json.util;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtil {
  private TypeUtil() {
  }

  /**
   * The class behind a type: List for List&lt;String&gt;, T[]'s array class for a generic array,
   * and Object for a type variable or wildcard.
   */
  public static Class getRawType(Type type) {
    if (type instanceof Class) {
      return (Class) type;
    } else if (type instanceof ParameterizedType) {
      return (Class) ((ParameterizedType) type).getRawType();
    } else if (type instanceof GenericArrayType) {
      Type component = ((GenericArrayType) type).getGenericComponentType();
      return Array.newInstance(getRawType(component), 0).getClass();
    }
    return Object.class;
  }

  /**
   * True for JSON's primitive types: strings, numbers and booleans.
   */
  public static boolean isPrimitive(Class clazz) {
    return clazz == String.class || clazz == Boolean.class || Number.class.isAssignableFrom(clazz);
  }
}
