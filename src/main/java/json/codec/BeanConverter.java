package json.codec;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class BeanConverter implements ValueConverter, ValueSerializer {
  @Override
  public final Object serialize(Object input) {
    try {
      // TreeMap keeps keys sorted by field name, so output order does not depend on declaration
      // order.
      Map out = new TreeMap();

      Class clazz = input.getClass();
      Field[] fields = null;
      // Walks from the runtime class up to Object. If a superclass declares a field with the same
      // name, its value overwrites the subclass's value in the map.
      do {
        fields = clazz.getDeclaredFields();

        if (clazz.equals(Object.class)) {
          break;
        }
        if (fields == null || fields.length <= 0) {
          clazz = clazz.getSuperclass();
          continue;
        }

        Field field;
        for (Field aField : fields) {

          field = aField;
          Object value = null;
          // this$0 is the enclosing-instance field of inner classes. Skipping it avoids
          // serializing the outer object.
          if (field != null && ! "this$0".equals(field.getName())
              && !Modifier.isStatic(field.getModifiers())) {
            boolean isCanAccess = field.isAccessible();
            field.setAccessible(true);

            Object fieldValue = field.get(input);
            if (fieldValue != null) {
              field.setAccessible(isCanAccess);
              value = JsonEncoder.toPlainValue(fieldValue);
            }
          }
          // only non-null values are stored, keyed by the field name
          if (value != null) {
            out.put(field.getName(), value);
          }
        }
        clazz = clazz.getSuperclass();
      } while (true);
      return out;
    } catch (Throwable tr) {
      throw rethrow(tr);
    }
  }

  @Override
  public final Object deserialize(Object obj, Type type) {
    Class clazz = null;

    if (!obj.getClass().equals(org.json.JSONObject.class)) {
      return null;
    }
    org.json.JSONObject json = (org.json.JSONObject)obj;
    // type must be a Class with a no-arg constructor usable by newInstance.
    clazz = (Class)type;
    Object result = null;

    try {
      result = clazz.newInstance();

      Field[] fields = null;
      do {
        fields = clazz.getDeclaredFields();
        if (clazz.equals(Object.class)) {
          break;
        }
        if (fields == null || fields.length <= 0) {
          clazz = clazz.getSuperclass();
          continue;
        }

        for (Field field : fields) {
          String name = field.getName();
          Type itemType = field.getGenericType();
          // Fields for which json.has(name) is false keep their constructor values; static
          // fields are no part of the bean.
          if (json.has(name) && !Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            Object item = json.opt(name);

            // The generic field type is passed, so the elements of a field such as List<Foo> are
            // converted too.
            Object value = JsonDecoder.deserializeValue(item, itemType);
            field.set(result, value);
          }
        }
        clazz = clazz.getSuperclass();
      } while (true);
    } catch (Throwable tr) {
      throw rethrow(tr);
    }
    return result;
  }

  @Override
  public final boolean supports(Class clazz) {
    // Accepts every class, so it must be the last entry in both converter lists.
    return true;
  }

  // rethrows the original throwable, checked or not, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
