/*
 * Supplies warp-specific settings to the generic component loader: display names, file-name masks,
 * a package for external warps, and the built-in warp classes from Config, keyed by simple class
 * name.
 */
package norbeTra.API.warps;

import norbeTra.API.AbstractClassComponentLoader;
import norbeTra.API.ClassComponentFactory;
import norbeTra.API.ComponentFactory;
import norbeTra.Config;

public class SurfaceWarpLoader extends AbstractClassComponentLoader<SurfaceWarp>
{
	public SurfaceWarpLoader()
	{
		super();
	}
	
	@Override
	protected String getComponentTypeName(int multiplicity) 
	{
		// Plural for 0 and for more than 1; negative counts get the singular.
		return (multiplicity > 1 || multiplicity == 0) ? "Surface Warps" : "Surface Warp";
	}

	@Override
	protected String getComponentSourceFileMask()
	{
		return "Warp.java$";
	}

	@Override
	protected String getComponentClassFileMask() 
	{
		return "Warp.class$";
	}

	@Override
	protected String getExternalComponentsPackageName() 
	{
		return "norbeTra.API.external.warps";
	}
	
	@Override
	protected void loadBuiltInComponents()
	{
		for (Class<? extends SurfaceWarp> warp : Config.WARP_BUILTIN_LIST) {
			// Two classes sharing a simple name share one key, and the later one is kept.
			components.put(warp.getSimpleName(), warp);
		}
	}
	
	@Override
	public ComponentFactory<SurfaceWarp> getFactory() 
	{
		return new ClassComponentFactory<SurfaceWarp>(this);
	}
}
