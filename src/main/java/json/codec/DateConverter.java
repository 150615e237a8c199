package json.codec;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateConverter implements ValueConverter, ValueSerializer {
  @Override
  public final Object serialize(Object value) {
    // Stored as epoch milliseconds. deserialize expects that value back as a Long.
    return ((Date)value).getTime();
  }

  @Override
  public final Object deserialize(Object value, Type type) {
    return new Date((long)(Long)value);
  }

  @Override
  public final boolean supports(Class clazz) {
    return Date.class.isAssignableFrom(clazz);
  }
}
