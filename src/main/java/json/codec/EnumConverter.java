package json.codec;

import java.lang.reflect.Type;

public final class EnumConverter implements ValueConverter, ValueSerializer {

  @Override
  public final Object serialize(Object value) {
    Enum enmu = (Enum)value;
    return enmu.name();
  }
  @Override
  public final Object deserialize(Object value, Type type) {
    Class clazz = (Class)type;
    // Matches by name(). An unknown name throws IllegalArgumentException, and type must be a
    // Class.
    return Enum.valueOf(clazz, value.toString());
  }

  @Override
  public final boolean supports(Class clazz) {
    return Enum.class.isAssignableFrom(clazz);
  }
}
