package json.codec;

/**
 * Turns a Java value into a plain value that JSON holds: a string, number, boolean, list or map.
 */
public interface ValueSerializer {
  Object serialize(Object value);

  boolean supports(Class clazz);
}
