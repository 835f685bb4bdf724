package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for WiEngine's selector (the engine is not rebuilt): names a public method of the
 * target, as "name(Type, ...)", and calls it by reflection with the given arguments.
 */
public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] args;

	public TargetSelector(Object target, String method, Object[] args) {
		this.target = target;
		this.name = method.substring(0, method.indexOf('('));
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				try {
					m.invoke(target, args);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
		throw new IllegalStateException("no method " + name + " on " + target.getClass().getName());
	}
}
