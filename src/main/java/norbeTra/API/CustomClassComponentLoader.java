package norbeTra.API;

import norbeTra.Config;

/**
 * This <code>AbstractClassComponentLoader</code> subclass serves as both a loader <em>and</em> as an
 * example or template for a subclass implementation. It loads <code>ComponentLoader</code> classes,
 * such as a <code>ModuleLoader</code> or <code>SurfaceWarpLoader</code>. The factory obtained from
 * {@link #getFactory()} can be used to instantiate any of the loaded
 * <code>ComponentLoader<T></code> types. Built-in loaders are taken from
 * {@link Config#LOADERS_BUILTIN_LIST the built-in component loaders list}; further loaders are
 * compiled and loaded from the external loaders package.</p>
 */
public class CustomClassComponentLoader extends AbstractClassComponentLoader<ComponentLoader>
{
	/**** methods ****/
	// Getter method
	// - note that this can be placed in the abstract superclass
	// in order to create this "automatically" for any intance of
	// the constructing class, but it is remains here for clarity
	// and example
	public ComponentFactory<ComponentLoader> getFactory()
	{
		// Each call builds a new factory, though all share this loader's component map.
		return new ClassComponentFactory<ComponentLoader>(this);
	}

	// Methods to override (implementation of abstract methods)
	protected String getComponentClassFileMask()
	{
		// These masks are passed to Util.getFilesInDirectory and end with "$", apparently regular
		// expressions matching files ending in Loader.class.
		return "Loader.class$";
	}

	protected String getComponentSourceFileMask()
	{
		return "Loader.java$";
	}

	protected String getComponentTypeName(int i)
	{
		// Used for log text: 0 and counts above 1 give the plural.
		return (i > 1 || i == 0) ? "Loaders" : "Loader";
	}

	protected String getExternalComponentsPackageName()
	{
		return "norbeTra.API.external.loaders";
	}

	protected void loadBuiltInComponents()
	{
		// Add loaders listed in
		// Config.LOADERS_BUILTIN_LIST,
		// keyed by their simple class names
		for (Class<? extends ComponentLoader> loader : Config.LOADERS_BUILTIN_LIST)
			components.put(loader.getSimpleName(), loader);
	}
}
