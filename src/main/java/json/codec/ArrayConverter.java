package json.codec;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayConverter implements ValueConverter, ValueSerializer {
  @Override
  public final Object serialize(Object value) {
    // Any array, primitive ones included, is read through Array; each element is converted
    // recursively.
    List out = new ArrayList();
    for (int i = 0; i < Array.getLength(value); i++) {
      out.add(JsonEncoder.toPlainValue(Array.get(value, i)));
    }
    return out;
  }

  @Override
  public final Object deserialize(Object value, Type type) {
    // Returning null lets JsonDecoder fall through to later converters.
    if (!value.getClass().equals(org.json.JSONArray.class)) {
      return null;
    }
    org.json.JSONArray json = (org.json.JSONArray)value;
    // Only a Class has a component type to allocate, so generic arrays such as T[] are rejected.
    if (type instanceof GenericArrayType) {
      throw new IllegalArgumentException("Does not support generic array!");
    }
    Class itemType = ((Class)type).getComponentType();
    int length = json.length();
    // Allocated at the exact length with the runtime component type, so a String[] target comes
    // back as a String[].
    Object out = Array.newInstance(itemType, length);

    for (int i = 0; i < length; i++) {
      Object item = json.opt(i);
      Object outItem = JsonDecoder.deserializeValue(item, itemType);
      Array.set(out, i, outItem);
    }
    return out;
  }

  @Override
  public final boolean supports(Class clazz) {
    return clazz.isArray();
  }
}
