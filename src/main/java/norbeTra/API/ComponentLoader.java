package norbeTra.API;

import java.util.Dictionary;

/**
 * This is the general interface for a class or object loader class (subclasses should define a
 * specialized interface, where ever possible, wherein this interface is a generic). Custom
 * components can be created/loaded by defining an implementation of this interface. Loaders provide
 * access to data for creating instances of their constituent component class(es) through
 * {@link #getComponents()}, and should offer a no-parameter method for obtaining a
 * {@link ComponentFactory} for their component(s) via {@link #getFactory()}.</p>
 * **NOTE: It must be assured that there is only ever one <code>ComponenntFactory</code> (at a
 * time), so as to ensure that there is never more than one instance of any single class (this is
 * also the responsibility of each class' implementation.
 */
public interface ComponentLoader<T>
{
	// Load all pre-defined components
	public Dictionary<String, T> getComponents();

	// return a factory object which will create this component
	public ComponentFactory getFactory();
}
