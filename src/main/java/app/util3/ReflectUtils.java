/*
 * Resolves generic type arguments to raw classes, builds objects through their first declared
 * constructor, reads fields by name up the class hierarchy, and classifies classes as collection,
 * array or simple data types. getSuperTypeArgument passes the chosen superclass argument to
 * resolveRawClass, which delegates nested parameterized, array and type-variable cases to
 * resolveTypeArgument and rawClassOf. getFieldValue finds its field through findField.
 */
package app.util3;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.Date;

public class ReflectUtils {

	/**
	 * The runtime class's generic superclass must be parameterized, or the cast throws
	 * ClassCastException. Base<List<User>> and Base<List<User>, X> both give User; Base<String>
	 * gives String.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class getSuperTypeArgument(T t) {
		Type type = t.getClass().getGenericSuperclass();
		ParameterizedType type1 = (ParameterizedType) type;
		Type[] types = type1.getActualTypeArguments();
		Type type2 = types[0];
		// With several arguments, the first must itself be parameterized, so Base<String, Integer>
		// throws IllegalStateException.
		if (types.length > 1) {
			if (type2 instanceof ParameterizedType) {
				type2 = ((ParameterizedType) type2).getActualTypeArguments()[0];
			} else {
				throw new IllegalStateException("没有填写泛型参数");
			}
		}
		return resolveRawClass(type2, 0);
	}

	/**
	 * For Map<String, Long> at index 1 this gives Long. A type variable is swapped for its first
	 * bound with the index reset to 0; any other non-Class type fails the cast.
	 */
	public static Class resolveRawClass(Type genericType, int index) {
		if (genericType instanceof ParameterizedType) {
			return resolveTypeArgument((ParameterizedType) genericType, index);
		} else if (genericType instanceof TypeVariable) {
			// T extends Number gives Number; an unbounded T gives Object.
			return resolveRawClass(((TypeVariable) genericType).getBounds()[0], 0);
		} else {
			return (Class) genericType;
		}

	}

	/**
	 * Nested parameterized arguments collapse to their raw type, so Map<String, List<Long>> at
	 * index 1 gives List, not Long.
	 */
	public static Class resolveTypeArgument(ParameterizedType type, int index) {
		Type arg = type.getActualTypeArguments()[index];
		if (arg instanceof ParameterizedType) {
			return (Class) ((ParameterizedType) arg).getRawType();
		} else if (arg instanceof GenericArrayType) {
			// An empty array of the component's raw class yields the array class, e.g. List<T[]>
			// with T extends Number gives Number[].class.
			return Array.newInstance(rawClassOf(((GenericArrayType) arg).getGenericComponentType()), 0).getClass();
		} else if (arg instanceof TypeVariable) {
			return resolveRawClass(((TypeVariable) arg).getBounds()[0], 0);
		} else {
			return (Class) arg;
		}
	}

	/**
	 * Never descends into type arguments, so List<String>[] gives List[].class.
	 */
	private static Class rawClassOf(Type type) {
		if (type instanceof ParameterizedType) {
			return (Class) ((ParameterizedType) type).getRawType();
		} else if (type instanceof GenericArrayType) {
			return Array.newInstance(rawClassOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		} else if (type instanceof TypeVariable) {
			return rawClassOf(((TypeVariable) type).getBounds()[0]);
		}
		return (Class) type;
	}

	/**
	 * 判断是否为Collection类型
	 */
	public static boolean isCollectionType(Class clazz) {
		return Collection.class.isAssignableFrom(clazz);
	}

	/**
	 * 判断是否为数组类型
	 */
	public static boolean isArrayType(Class clazz) {
		return clazz.isArray();
	}

	/**
	 * Only the first declared constructor is used, and getDeclaredConstructors returns them in no
	 * fixed order. Null is returned when none exist, as for interfaces.
	 */
	public static <T> T newInstance(Class<T> claz) throws Exception {
		Constructor<?>[] constructors = claz.getDeclaredConstructors();
		if (constructors.length > 0) {
			Constructor<?> constructor = constructors[0];
			Class<?>[] types = constructor.getParameterTypes();
			if (types.length == 0) {
				constructor.setAccessible(true);
				return (T) constructor.newInstance();
			}

			// Each parameter gets defaultValue, so reference parameters receive null.
			Object[] parameters = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				parameters[i] = defaultValue(types[i]);
			}
			constructor.setAccessible(true);
			return (T) constructor.newInstance(parameters);
		}
		return null;
	}

	/**
	 * Byte, short and char get a zero of their own type; other non-boolean primitives get an Integer 0.
	 */
	public static Object defaultValue(Class clazz) {
		// Reference types, wrapper classes included, get null.
		if (clazz.isPrimitive()) {
			if (clazz == boolean.class) {
				return false;
			} else if (clazz == byte.class) {
				return (byte) 0;
			} else if (clazz == short.class) {
				return (short) 0;
			} else if (clazz == char.class) {
				return (char) 0;
			} else {
				return 0;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns null when no class below Object declares the field. When access has to be opened,
	 * the accessible flag is set back to false after the read.
	 */
	public static Object getFieldValue(Object object, String field) throws SecurityException, NoSuchFieldException,
		IllegalArgumentException, IllegalAccessException {
		Field field1 = findField(object, field);
		if (field1 != null) {
			if (field1.isAccessible()) {
				return field1.get(object);
			}
			field1.setAccessible(true);
			Object value = field1.get(object);
			field1.setAccessible(false);
			return value;
		}
		return null;
	}

	/**
	 * 是否是用于存储数据的简单类型
	 */
	public static boolean isSimpleType(Class<?> clazz) {
		// Matches by exact class, so Date subclasses do not count, while every primitive,
		// void.class included, does.
		return clazz.isPrimitive() || clazz.equals(String.class) || clazz.equals(Boolean.class)
			|| clazz.equals(Integer.class) || clazz.equals(Long.class) || clazz.equals(Float.class)
			|| clazz.equals(Double.class) || clazz.equals(Byte.class) || clazz.equals(Character.class)
			|| clazz.equals(Short.class) || clazz.equals(Date.class)
			|| clazz.equals(byte[].class) || clazz.equals(Byte[].class);
	}


	/**
	 * The first match walking upward wins, so a subclass field hides a same-named superclass
	 * field; Object's own fields are never searched.
	 */
	public static Field findField(Object object, String name) {
		Class<?> clazz = object.getClass();
		while (clazz != Object.class) {
			try {
				return clazz.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// Each class without the field prints a stack trace before the walk moves up.
				e.printStackTrace();
				clazz = clazz.getSuperclass();
			}
		}
		return null;
	}


}
