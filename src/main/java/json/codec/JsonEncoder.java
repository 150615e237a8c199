package json.codec;

import json.util.TypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class JsonEncoder {
  /**
   * Tried in order. BeanConverter accepts any class, so it must stay last.
   */
  private static List serializers = new ArrayList();

  static {
    serializers.add(new PassThroughConverter());
    serializers.add(new EnumConverter());
    serializers.add(new DateConverter());
    serializers.add(new PrimitiveConverter());
    serializers.add(new CollectionConverter());
    serializers.add(new ArrayConverter());
    serializers.add(new BeanConverter());//最终通过反射调用
  }

  public static String toJson(Object value) {
    if (value == null) {
      return null;
    }
    Object plain = toPlainValue(value);
    // Scalar results are quoted as JSON strings; lists and maps become JSONArray and JSONObject.
    if (TypeUtil.isPrimitive(plain.getClass())) {

      return org.json.JSONObject.quote(plain.toString());

    } else if (Collection.class.isAssignableFrom(plain.getClass())) {
      return new org.json.JSONArray((List)plain).toString();

    } else if (Map.class.isAssignableFrom(plain.getClass())) {
      return new org.json.JSONObject((Map)plain).toString();
    }
    throw new IllegalArgumentException(
        "Unsupported Class : " + plain.getClass());
  }

  /**
   * Recursive, because converters call back here for elements and fields. A null input returns
   * null.
   */
  public static Object toPlainValue(Object input) {
    if (input == null) {
      return null;
    }
    for(int i=0; i< serializers.size(); i++) {
      ValueSerializer converter = (ValueSerializer) serializers.get(i);

      if (converter.supports(input.getClass())) {
        Object result = converter.serialize(input);
        if (result!=null) {
          return result;
        }
      }
    }
    throw new IllegalArgumentException(
        "Unsupported Class : " + input.getClass());
  }
}
