package json.codec;

import json.util.TypeUtil;

import java.lang.reflect.Type;

/**
 * Returns values unchanged for types TypeUtil.isPrimitive accepts. It is listed first so those
 * values skip the other converters.
 */
public final class PassThroughConverter implements ValueConverter, ValueSerializer {

  @Override
  public final Object serialize(Object value) {
    return value;
  }
  @Override
  public final Object deserialize(Object value, Type type) {
    return value;
  }

  @Override
  public final boolean supports(Class clazz) {
    return TypeUtil.isPrimitive(clazz);
  }
}
