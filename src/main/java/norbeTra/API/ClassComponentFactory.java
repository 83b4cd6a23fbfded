package norbeTra.API;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This generic factory implementation is used to create instances of a particular component type
 * from classes obtained from a {@link ClassComponentLoader}. This implementation allows
 * subclassing by overriding the {@link #createComponentInstance(String)} method, but that method
 * should generally be called directly rather than overridden (overriding can be used to
 * "pre-process" a String value before being passed to
 * <code>createComponentInstance(Sting)</code>.</p>
 */
public class ClassComponentFactory<T> implements ComponentFactory<T>
{
	// fields
	private Dictionary<String, Class<? extends T>> componentClasses;

	// constructor
	public ClassComponentFactory(ComponentLoader<Class<? extends T>> loader)
	{
		// The component map is shared with the loader, not copied, so later loader changes are
		// visible here.
		this.componentClasses = loader.getComponents();
	}

	// Methods
	/*
	 * Non-overridden methods
	 */
	// Creates an instance from the name of its class (String)
	public T createComponentInstance(String name)
	{
		Class<? extends T> componentClass;
		// Unknown names give null instead of an exception, so callers must check the result.
		if ((componentClass = componentClasses.get(name)) == null)
		{
			System.err.println("Could not create component - " + name + " does not exist!");
			return null;
		}

		// Otherwise the component exists, so instantiate
		T component = null;
		try
		{
			// Requires an accessible no-argument constructor; on failure the error is logged and
			// null is returned.
			component = componentClass.newInstance();
		}
		catch (Exception e)
		{
			System.err.println("Could not instantiate " + name);
			e.printStackTrace();
		}
		// return component
		return component;
	}

	// Create instances of all classes, accessible by their names (String)
	public Dictionary<String, T> createComponentInstances()
	{
		Dictionary<String, T> components = new Hashtable<String, T>();

		for (Enumeration<String> e = componentClasses.keys(); e.hasMoreElements();)
		{
			String name = e.nextElement();
			// A class that fails to instantiate yields null and is left out, since Hashtable.put
			// rejects null.
			T component = createComponentInstance(name);
			if (component != null)
				components.put(name, component);
		}
		return components;
	}
}
