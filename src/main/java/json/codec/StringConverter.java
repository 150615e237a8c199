package json.codec;

import java.lang.reflect.Type;

/**
 * A char or Character from the one-character string that JSON holds for it.
 */
public final class StringConverter implements ValueConverter {
  @Override
  public final Object deserialize(Object value, Type type) {
    String text = value.toString();
    return text.length() == 1 ? text.charAt(0) : null;
  }

  @Override
  public final boolean supports(Class clazz) {
    return clazz == char.class || clazz == Character.class;
  }
}
