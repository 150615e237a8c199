package json.codec;

import java.lang.reflect.Type;

/**
 * Java's primitive types and Character, which JSON holds as numbers, booleans and strings. A number
 * is read as the declared type, so a JSON 0.5 fills a float and a 3 fills a long.
 */
public final class PrimitiveConverter implements ValueConverter, ValueSerializer {
  @Override
  public final Object serialize(Object value) {
    // Only a Character gets here: JSON has no char, so it goes as a one-character string.
    return value.toString();
  }

  @Override
  public final Object deserialize(Object value, Type type) {
    if (value instanceof Boolean) {
      return value;
    }
    // A string, such as a char's, is left to StringConverter.
    if (!(value instanceof Number)) {
      return null;
    }
    Number number = (Number) value;
    if (type == int.class) {
      return number.intValue();
    } else if (type == long.class) {
      return number.longValue();
    } else if (type == double.class) {
      return number.doubleValue();
    } else if (type == float.class) {
      return number.floatValue();
    } else if (type == short.class) {
      return number.shortValue();
    } else if (type == byte.class) {
      return number.byteValue();
    }
    return null;
  }

  @Override
  public final boolean supports(Class clazz) {
    return clazz.isPrimitive() || clazz == Character.class;
  }
}
