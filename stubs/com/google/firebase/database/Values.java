/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): converts app
   values to the stored tree and back. A stored node is a String, Long, Double, Boolean or a
   non-empty map of child key -> node sorted in database key order; null means "no data".
   Objects are written as a map of their public fields and getters, and read back through their
   no-argument constructor and setters or fields, with numbers converted to the target type. */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes go through toNode, which turns ints, shorts and bytes into Long and floats into Double,
 * stores enums by name, resolves ServerValue placeholders against the node already stored at the
 * same path, and turns other objects into maps through beanToMap before recursing. Reads go
 * through convert, which chooses a branch by the raw class of the target type, recurses into map
 * values and list items with the generic type arguments, and falls back to toBean for other
 * classes. Both directions share KEY_ORDER and asIndex, so keys "0", "1", "2" sort numerically,
 * and the same keys decide whether isArrayLike reads a map back as a list.
 */
final class Values {
    /** Keys that are 32-bit integers come first in numeric order, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    static Integer asIndex(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static TreeMap<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    static void checkKey(String key) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 32 || c == 127) {
                throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
        }
        if (key.isEmpty()) throw new DatabaseException("Invalid key: empty key");
    }

    /** Splits "a/b/c" into its keys; empty segments (leading, trailing or double slashes) are skipped. */
    static List<String> parsePath(String path) {
        if (path == null) throw new NullPointerException("Can't pass null for argument 'pathString'");
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            checkKey(key);
            keys.add(key);
        }
        return keys;
    }

    static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    // ---- writing ----

    /** Converts a value to a stored node; server values are resolved against current and now. */
    static Object toNode(Object value, Object current, long now) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.containsKey(ServerValue.MARKER)) return serverValue(map.get(ServerValue.MARKER), current, now);
            TreeMap<String, Object> node = newMap();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                checkKey(key);
                Object child = toNode(e.getValue(), childOf(current, key), now);
                if (child != null) node.put(key, child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> node = newMap();
            int i = 0;
            for (Object item : (Collection<?>) value) {
                String key = String.valueOf(i++);
                Object child = toNode(item, childOf(current, key), now);
                if (child != null) node.put(key, child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray() || value instanceof Character || value instanceof Number) {
            throw new DatabaseException("Serializing " + value.getClass().getName() + " is not supported");
        }
        return toNode(beanToMap(value), current, now);
    }

    private static Object serverValue(Object kind, Object current, long now) {
        if ("timestamp".equals(kind)) return now;
        Object delta = kind instanceof Map ? ((Map<?, ?>) kind).get("increment") : null;
        if (!(delta instanceof Number)) throw new DatabaseException("Invalid server value: " + kind);
        Number d = (Number) delta;
        boolean whole = d instanceof Long || d instanceof Integer;
        if (current instanceof Long && whole) {
            try {
                return Math.addExact((Long) current, d.longValue());
            } catch (ArithmeticException overflow) {
                return ((Long) current).doubleValue() + d.doubleValue();
            }
        }
        if (current instanceof Number) return ((Number) current).doubleValue() + d.doubleValue();
        return whole ? (Object) d.longValue() : (Object) d.doubleValue();
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> type = bean.getClass();
        try {
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                f.setAccessible(true);
                out.put(f.getName(), f.get(bean));
            }
            for (Method m : type.getMethods()) {
                String name = getterProperty(m);
                if (name == null) continue;
                m.setAccessible(true);
                out.put(name, m.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + type.getName(), e);
        }
        if (out.isEmpty()) throw new DatabaseException("No properties to serialize found on class " + type.getName());
        return out;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.isSynthetic() || m.isBridge()) return null;
        if (m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) return null;
        String name = m.getName();
        Class<?> ret = m.getReturnType();
        if (ret == void.class) return null;
        if (name.startsWith("get") && name.length() > 3) return propertyName(name.substring(3));
        if (name.startsWith("is") && name.length() > 2 && (ret == boolean.class || ret == Boolean.class)) {
            return propertyName(name.substring(2));
        }
        return null;
    }

    /** "User_id" -> "user_id", "URL" -> "url": the leading capitals are lowered. */
    private static String propertyName(String rest) {
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- reading ----

    /** Node as plain Java: HashMap, ArrayList (for keys 0..n), String, Long, Double or Boolean. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        if (isArrayLike(map)) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                int index = asIndex((String) e.getKey());
                while (list.size() < index) list.add(null);
                list.add(toPlain(e.getValue()));
            }
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toPlain(e.getValue()));
        return out;
    }

    private static boolean isArrayLike(Map<?, ?> map) {
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = asIndex((String) key);
            if (index == null || index < 0) return false;
            max = Math.max(max, index);
        }
        return max < 2 * map.size();
    }

    /** Node converted to the given (possibly generic) type. */
    static Object convert(Object node, Type type) {
        if (node == null) return null;
        Class<?> raw = rawClass(type);
        if (raw == Object.class) return toPlain(node);
        if (raw == String.class) {
            if (node instanceof String) return node;
            throw cannotConvert(node, raw);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (node instanceof Boolean) return node;
            throw cannotConvert(node, raw);
        }
        if (raw == Long.class || raw == long.class) {
            Number n = number(node, raw);
            if (n instanceof Double && (n.doubleValue() < Long.MIN_VALUE || n.doubleValue() > Long.MAX_VALUE)) {
                throw new DatabaseException("Numeric value out of 64-bit long range: " + n);
            }
            return n.longValue();
        }
        if (raw == Integer.class || raw == int.class) {
            Number n = number(node, raw);
            if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + n);
            }
            return n.intValue();
        }
        if (raw == Double.class || raw == double.class) return number(node, raw).doubleValue();
        if (raw == Float.class || raw == float.class) return number(node, raw).floatValue();
        if (raw == Number.class) return number(node, raw);
        if (raw.isEnum()) {
            if (!(node instanceof String)) throw cannotConvert(node, raw);
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(node)) return constant;
            }
            throw new DatabaseException("Could not find enum value of " + raw.getName() + " for value \"" + node + "\"");
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(node instanceof Map) || !raw.isAssignableFrom(HashMap.class)) throw cannotConvert(node, raw);
            Type valueType = typeArgument(type, 1);
            HashMap<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                out.put((String) e.getKey(), convert(e.getValue(), valueType));
            }
            return out;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(node instanceof Map) || !isArrayLike((Map<?, ?>) node) || !raw.isAssignableFrom(ArrayList.class)) {
                throw cannotConvert(node, raw);
            }
            Type itemType = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                int index = asIndex((String) e.getKey());
                while (list.size() < index) list.add(null);
                list.add(convert(e.getValue(), itemType));
            }
            return list;
        }
        if (raw.isArray() || raw.isPrimitive() || raw.isInterface()) {
            throw new DatabaseException("Deserializing to " + raw.getName() + " is not supported");
        }
        return toBean(node, raw);
    }

    private static Number number(Object node, Class<?> raw) {
        if (node instanceof Number) return (Number) node;
        throw cannotConvert(node, raw);
    }

    private static DatabaseException cannotConvert(Object node, Class<?> raw) {
        return new DatabaseException("Failed to convert value of type " + toPlain(node).getClass().getName()
                + " to " + raw.getName());
    }

    private static Object toBean(Object node, Class<?> type) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + node.getClass().getName() + " to type " + type.getName());
        }
        Object bean;
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create an instance of " + type.getName(), e);
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            setProperty(bean, type, (String) e.getKey(), e.getValue());
        }
        return bean;
    }

    /** Sets one property by setter, else by field; keys the class does not have are ignored. */
    private static void setProperty(Object bean, Class<?> type, String key, Object node) {
        try {
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (m.getParameterCount() != 1 || Modifier.isStatic(m.getModifiers()) || m.isBridge()) continue;
                if (!name.startsWith("set") || name.length() <= 3 || !propertyName(name.substring(3)).equals(key)) continue;
                m.setAccessible(true);
                m.invoke(bean, convert(node, m.getGenericParameterTypes()[0]));
                return;
            }
            Field f = findField(type, key);
            if (f != null) {
                f.setAccessible(true);
                f.set(bean, convert(node, f.getGenericType()));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not set property " + key + " on " + type.getName(), e);
        }
    }

    /** A public field, or any field of that name when the class has a public getter for it. */
    private static Field findField(Class<?> type, String key) {
        try {
            Field f = type.getField(key);
            if (!Modifier.isStatic(f.getModifiers())) return f;
        } catch (NoSuchFieldException ignored) {
            // fall through to getter-backed fields
        }
        boolean hasGetter = false;
        for (Method m : type.getMethods()) {
            if (key.equals(getterProperty(m))) hasGetter = true;
        }
        if (!hasGetter) return null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                if (!Modifier.isStatic(f.getModifiers())) return f;
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) return args[index];
        }
        return Object.class;
    }
}
