// Stand-in for the maker's framework class com.ai.abc.util.ModelMemberUtil, which is not to be
// fetched: only what this module calls.
package com.ai.abc.util;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Iterator;

public class ModelMemberUtil {

	/**
	 * Removes, from each collection field of main that holds members of the named class, the member
	 * whose id field equals id, and returns main.
	 */
	public static Object deleteMember(Object main, String memberClassName, String idFieldName, Long id) throws Exception {
		Class<?> memberClass = Class.forName(memberClassName);
		Field idField = memberClass.getDeclaredField(idFieldName);
		idField.setAccessible(true);
		for (Field field : main.getClass().getDeclaredFields()) {
			if (Collection.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType
					&& ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == memberClass) {
				field.setAccessible(true);
				Iterator<?> members = ((Collection<?>) field.get(main)).iterator();
				while (members.hasNext()) {
					if (id.equals(idField.get(members.next()))) {
						members.remove();
					}
				}
			}
		}
		return main;
	}
}
