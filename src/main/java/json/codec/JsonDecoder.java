package json.codec;

import json.util.TypeUtil;

import org.json.JSONException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class JsonDecoder {
  /**
   * Order matters: the first converter that supports the type and returns non-null wins.
   * BeanConverter supports everything, so it must stay last.
   */
  static List converters = new ArrayList();

  static {
    converters.add(new PassThroughConverter());
    converters.add(new EnumConverter());
    converters.add(new DateConverter());
    converters.add(new PrimitiveConverter());
    converters.add(new StringConverter());
    converters.add(new CollectionConverter());
    converters.add(new ArrayConverter());
    converters.add(new BeanConverter());
  }

  /**
   * 返回deserialized的对象
   * 方法是递归的
   */
  public final static Object deserializeValue(Object value, Type type) {
    for (int i=0; i<converters.size(); i++) {
      ValueConverter converter = (ValueConverter)converters.get(i);
      Class clazz = TypeUtil.getRawType(type);

      if (converter.supports(clazz)) {
        Object result = converter.deserialize(value, type);
        if (result != null) {
          return result;
        }
      }
    }
    // Returns null when every converter declines.
    return null;
  }

  public final static Object parseJson(String json, Type clazz) throws JSONException {
    if (json == null || json.length() == 0) {
      return null;
    }
    json = json.trim();

    Object plain;
    // Only the outer characters are checked, after trimming. Any other text, such as a bare
    // number, goes to the converters as a String.
    if (json.startsWith("[") && json.endsWith("]")) {
      plain = new org.json.JSONArray(json);

    } else if (json.startsWith("{") && json.endsWith("}")) {
      plain = new org.json.JSONObject(json);

    } else {
      return deserializeValue(json, clazz);
    }
    return deserializeValue(plain, clazz);
  }

}
