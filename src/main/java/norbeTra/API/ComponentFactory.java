package norbeTra.API;

import java.util.Dictionary;

/**
 * The component factory interface defines a class that creates instances of a particular component
 * type.</p>
 */
public interface ComponentFactory<T>
{
	// Get an instance by component class name
	T createComponentInstance(String name);

	// Get all loaded components
	Dictionary<String, T> createComponentInstances();
}
