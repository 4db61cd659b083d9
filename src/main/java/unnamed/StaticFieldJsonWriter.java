package unnamed;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StaticFieldJsonWriter {
  /**
   * Puts each public field's value under its name into jsonObject, unless the name is in
   * excludedFieldNames; null values are left out.
   */
  public static void putStaticFields(
      Class<?> clazz, JSONObject jsonObject, Collection<?> excludedFieldNames)
      throws JSONException {
    ArrayIterator fields = ArrayIterators.iterator(clazz.getFields());
    while (fields.hasNext()) {
      Field field = (Field) fields.next();
      if (!excludedFieldNames.contains(field.getName())) {
        try {
          final Object value = field.get(null);
          if (value != null) {
            // Object arrays are written as a JSONArray of their elements instead of as one value.
            if (field.getType().isArray()) {
              final Object[] objects = (Object[]) value;
              jsonObject.put(
                  field.getName(),
                  new JSONArray(ArrayConversions.toList(Arrays.copyOf(objects, objects.length))));
            } else {
              jsonObject.put(field.getName(), value);
            }
          }
        } catch (IllegalArgumentException | IllegalAccessException e) {
          // Do nothing.
        }
      }
    }
  }
}
