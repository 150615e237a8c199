package json.codec;

import java.lang.reflect.Type;

/**
 * Turns a value parsed from JSON into a value of a Java type.
 */
public interface ValueConverter {
  /**
   * Returns the value as the given type, or null to leave it to the next converter.
   */
  Object deserialize(Object value, Type type);

  boolean supports(Class clazz);
}
