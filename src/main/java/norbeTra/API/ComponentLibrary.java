/*
 * Keeps one shared set of component loaders and their factories in static fields, loaded lazily.
 * loadAllComponents first builds the loader of loader classes, then instantiates every loader
 * class it found and keeps the module, renderer, warp and shape loaders together with a factory
 * from each. Each getter calls checkLoaded first, so the first access triggers a full load and
 * later accesses return the stored objects until loadAllComponents is called again.
 */
package norbeTra.API;

import java.awt.Shape;
import java.util.Dictionary;

import norbeTra.API.modules.Module;
import norbeTra.API.modules.ModuleLoader;
import norbeTra.API.rendering.CellRenderer;
import norbeTra.API.rendering.CellRendererLoader;
import norbeTra.API.shapes.ShapeLoader;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.API.warps.SurfaceWarpLoader;

public class ComponentLibrary
{
	// static flag marking whether the components have been loaded
	private static boolean loaded = false;

	// static fields, intentionally nulled until
	// loadAllComponents() is called
	private static ModuleLoader moduleLoader = null;
	private static ComponentFactory<Module> moduleFactory = null;

	private static CellRendererLoader rendererLoader = null;
	private static ComponentFactory<CellRenderer> rendererFactory = null;

	private static SurfaceWarpLoader warpLoader = null;
	private static ComponentFactory<SurfaceWarp> warpFactory = null;

	private static ShapeLoader shapeLoader = null;
	private static ComponentFactory<Shape> shapeFactory = null;

	private static CustomClassComponentLoader loader = null;
	private static ComponentFactory<ComponentLoader> loaderFactory = null;

	// Static method to load (or re-load) all resources
	// The getter methods call this automatically if nothing has been loaded yet
	public static void loadAllComponents()
	{
		// reload component loaders themselves
		loader = new CustomClassComponentLoader();
		loaderFactory = loader.getFactory();
		// A fresh CustomClassComponentLoader loads its built-in and external loader classes the
		// first time its factory reads getComponents; the instances come back keyed by simple
		// class name, which is why the lookups below use those names.
		Dictionary<String, ComponentLoader> loaders = loaderFactory.createComponentInstances();

		// re-verify source files and refresh all other loaders
		moduleLoader = (ModuleLoader) loaders.get("ModuleLoader");
		moduleFactory = moduleLoader.getFactory();

		rendererLoader = (CellRendererLoader) loaders.get("CellRendererLoader");
		rendererFactory = rendererLoader.getFactory();

		warpLoader = (SurfaceWarpLoader) loaders.get("SurfaceWarpLoader");
		warpFactory = warpLoader.getFactory();

		shapeLoader = (ShapeLoader) loaders.get("ShapeLoader");
		shapeFactory = shapeLoader.getFactory();

		// Set only after every field is assigned, so an exception above leaves it false and the
		// next getter call retries the whole load.
		loaded = true;
	}

	private static void checkLoaded()
	{
		// Lazy guard: the load runs once here, and a reload after that happens only through a
		// direct call to loadAllComponents.
		if (!loaded)
			loadAllComponents();
	}

	// Getter methods
	public static CustomClassComponentLoader getLoader()
	{
		checkLoaded();
		return loader;
	}

	public static ComponentFactory<ComponentLoader> getLoaderFactory()
	{
		checkLoaded();
		return loaderFactory;
	}

	public static ModuleLoader getModuleLoader()
	{
		checkLoaded();
		return moduleLoader;
	}

	public static ComponentFactory<Module> getModuleFactory()
	{
		checkLoaded();
		return moduleFactory;
	}

	public static CellRendererLoader getRendererLoader()
	{
		checkLoaded();
		return rendererLoader;
	}

	public static ComponentFactory<CellRenderer> getRendererFactory()
	{
		checkLoaded();
		return rendererFactory;
	}

	public static SurfaceWarpLoader getWarpLoader()
	{
		checkLoaded();
		return warpLoader;
	}

	public static ComponentFactory<SurfaceWarp> getWarpFactory()
	{
		checkLoaded();
		return warpFactory;
	}

	public static ShapeLoader getShapeLoader()
	{
		checkLoaded();
		return shapeLoader;
	}

	public static ComponentFactory<Shape> getShapeFactory()
	{
		checkLoaded();
		return shapeFactory;
	}

}
