package json.codec;

import json.util.TypeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionConverter implements ValueConverter, ValueSerializer {
  @Override
  public final Object serialize(Object value) {
    // Accepts any Iterable. The output is always an ArrayList of plain values.
    Iterable coll = (Iterable)value;
    List out = new ArrayList();

    for (Object obj : coll) {
      out.add(JsonEncoder.toPlainValue(obj));
    }
    return out;
  }

  @Override
  public final Object deserialize(Object value, Type type) {
    // Returning null means not handled, so the next converter is tried.
    if (!value.getClass().equals(org.json.JSONArray.class)) {
      return null;
    }
    Class clazz = TypeUtil.getRawType(type);
    org.json.JSONArray json = (org.json.JSONArray)value;
    Collection out = createCollection(clazz, type);

    // Only a parameterized type supplies an item type. A raw List throws after the collection is
    // created.
    if (type instanceof ParameterizedType) {
      ParameterizedType pType = (ParameterizedType)type;
      Type itemType = pType.getActualTypeArguments()[0];
      for (int i = 0; i < json.length(); i++) {
        Object item = json.opt(i);
        out.add(JsonDecoder.deserializeValue(item, itemType));
      }
      return out;
    }
    throw new IllegalArgumentException("Does not support the implement for generics.");
  }

  @Override
  public final boolean supports(Class clazz) {
    return Collection.class.isAssignableFrom(clazz);
  }


  /**
   * The order of checks matters. Collection and AbstractCollection are tested first so they stay
   * lists. A declared Set matches HashSet first and gets a LinkedHashSet, which keeps the array's
   * order. List reaches ArrayList.
   */
  private static Collection createCollection(Class clazz, Type type) {
    Collection coll;
    if (clazz == AbstractCollection.class || clazz == Collection.class) {
      coll = new ArrayList();

    } else if (clazz.isAssignableFrom(HashSet.class)) {
      coll = new LinkedHashSet();

    } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
      coll = new LinkedHashSet();

    } else if (clazz.isAssignableFrom(TreeSet.class)) {
      coll = new TreeSet();

    } else if (clazz.isAssignableFrom(ArrayList.class)) {
      coll = new ArrayList();

    } else if (clazz.isAssignableFrom(EnumSet.class)) {
      // Only EnumSet itself reaches here, because broader types matched HashSet earlier.
      Class enumClazz;
      if (type instanceof ParameterizedType) {
        ParameterizedType pType = (ParameterizedType)type;
        enumClazz = (Class)pType.getActualTypeArguments()[0];
      } else {
        enumClazz = Object.class;
      }
      coll = EnumSet.noneOf(enumClazz);

    } else {
      try {
        // Any other type needs a no-arg constructor.
        coll = (Collection)clazz.newInstance();
      } catch (Exception e) {
        throw new IllegalArgumentException(
            "create instane error, class " + clazz.getName());
      }
    }
    return coll;
  }
}
