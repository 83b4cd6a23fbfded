package norbeTra.API;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;

import norbeTra.util.Util;
import norbeTra.util.compilation.BufferedCompilerFacade;
import norbeTra.util.compilation.CompilerFacade;

/**
 * This abstract implementation of {@link ClassComponentLoader} implements most of the interface's
 * functionality. The <code>AbstractClassComponentLoader</code> logs the process of loading classes,
 * which helps in debugging, it loads built-in components through {@link #loadBuiltInComponents()}
 * and it dynamically compiles and loads external component classes at runtime. This depends on
 * there being an implementation of the {@link #getComponentTypeName(int)},
 * {@link #getComponentSourceFileMask()}, {@link #getComponentClassFileMask()},
 * {@link #getExternalComponentsPackageName()} and {@link #loadBuiltInComponents()} methods, which
 * are defined by the specific component type to be loaded; these methods are simple inspectors
 * returning primitives or class strings. It should not be necessary for subclasses to use or
 * override any other methods defined here.</p>
 */
public abstract class AbstractClassComponentLoader<T> implements ClassComponentLoader<T>
{
	// field
	protected Dictionary<String, Class<? extends T>> components;

	/******
	 * Methods
	 ******/
	/**** Public methods ****/
	// Getter method
	@Override
	public Dictionary<String, Class<? extends T>> getComponents()
	{
		// Load components if not already done so
		if (components == null)
		{
			// The map is created before loadBuiltInComponents runs because subclasses put into it
			// directly; creating it here also makes later calls return the cached map without
			// reloading.
			components = new Hashtable<String, Class<? extends T>>();

			System.out.println("Loading " + getComponentTypeName(2) + ":");

			// load all of the pre-built (hard-coded) components
			int origCount = components.size();
			this.loadBuiltInComponents();
			// Counting the difference instead of the size keeps the log right even if the map were
			// ever pre-filled.
			int newCount = components.size() - origCount;
			// log
			System.out.println("  Found " + newCount + " built-in " + getComponentTypeName(newCount));

			// atempt to load components in the external components package
			System.out.println("  Searching for external " + getComponentTypeName(2));
			// External classes share the same map, so a class with the same simple name as a
			// built-in one replaces it.
			int num = loadExternalComponents();

			if (num == 0)
			{
				System.out.println("   - none found.");
			}
			else
			{
				System.out.println("  Loaded " + num + " external " + getComponentTypeName(num));
			}
		}
		return components;
	}

	// Abstract methods
	public abstract ComponentFactory<T> getFactory();

	/****
	 * Internal methods *and* methods to be overridden (defined) by subclasses
	 ****/
	protected abstract String getComponentTypeName(int multiplicity);

	protected abstract String getComponentSourceFileMask();

	protected abstract String getComponentClassFileMask();

	protected abstract String getExternalComponentsPackageName();

	protected abstract void loadBuiltInComponents();

	/**
	 * Returns how many entries the map grew by, so replacing an existing name counts as zero.
	 */
	private int loadExternalComponents()
	{
		int origCount = components.size();
		String packageName = getExternalComponentsPackageName();
		String packagePath = Util.packageToPath(packageName);

		// Get the URL for the external components package
		URL packageURL = Util.getPackageURL(packagePath);

		// A missing external package is not fatal; only built-in components are then available.
		if (packageURL == null)
		{
			System.err.println("Could not load external " + getComponentTypeName(2) + " package!");
			return 0;
		}

		// Otherwise a package was found, so find all source and/or class files
		File packageFile = null;
		try
		{
			// Fails for URLs that are not plain files, such as entries inside a jar; such packages
			// yield no external components.
			packageFile = new File(packageURL.toURI());
		}
		catch (Exception e)
		{
			return 0;
		}

		// Compile source files
		File sourceFiles[] = Util.getFilesInDirectory(packageFile, getComponentSourceFileMask());
		if (sourceFiles != null && sourceFiles.length > 0)
		{
			// log
			System.out.println("  Compiling " + sourceFiles.length + " external " + getComponentTypeName(sourceFiles.length));

			// compile
			CompilerFacade compiler = new BufferedCompilerFacade();
			try
			{
				// Compile errors are only logged, so any class files already present are still
				// loaded below.
				compiler.compileSources(Arrays.asList(sourceFiles));
			}
			catch (Exception e)
			{
				System.err.println("Error compiling external components!");
				e.printStackTrace();
			}
		}

		// Load class files
		File classFiles[] = Util.getFilesInDirectory(packageFile, getComponentClassFileMask());
		if (classFiles != null && classFiles.length > 0)
		{
			// The loader is rooted at the package directory itself, while classes are requested by
			// fully qualified name.
			ClassLoader loader = new URLClassLoader(new URL[] { packageURL });
			if (loader == null)
			{
				System.err.println("Could not load external components ClassLoader");
				return 0;
			}

			for (File classFile : classFiles)
			{
				Class<T> componentClass = null;
				String className = Util.removeFileTypeExtension(classFile.getName());

				try
				{
					// The cast is unchecked; a class of the wrong type is only detected later when
					// it is used.
					componentClass = (Class<T>) loader.loadClass(packageName + "." + className);
					components.put(componentClass.getSimpleName(), componentClass);
					System.out.println("    -> " + componentClass.getSimpleName());
				}
				catch (ClassNotFoundException e)
				{
					// Only ClassNotFoundException is caught; linkage errors from a bad class file
					// propagate out of getComponents.
					System.out.println("    Failed loading " + className);
				}
			}
		}

		return components.size() - origCount;
	}
}
