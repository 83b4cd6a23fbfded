/*
 * Base type for warps: holds two axis flags, both false at the start, and a map of named
 * parameters that subclasses fill in their constructors and read back through getParameter.
 */
package norbeTra.API.warps;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class SurfaceWarp implements Cloneable, Serializable
{
	protected boolean warpXAxisEnabled = false;
	protected boolean warpYAxisEnabled = false;
	protected Map<String, WarpParameter> parameters = new HashMap<String, WarpParameter>();
	
	public boolean isWarpXAxisEnabled() 
	{
		return warpXAxisEnabled;
	}
	
	public void setWarpXAxisEnabled(boolean warpXAxisEnabled) 
	{
		this.warpXAxisEnabled = warpXAxisEnabled;
	}
	
	public boolean isWarpYAxisEnabled() 
	{
		return warpYAxisEnabled;
	}
	
	public void setWarpYAxisEnabled(boolean warpYAxisEnabled) 
	{
		this.warpYAxisEnabled = warpYAxisEnabled;
	}
	
	protected void addParameter(WarpParameter parameter)
	{
		// The map is keyed by name, so a second parameter with the same name replaces the first.
		parameters.put(parameter.getName(), parameter);
	}
	
	public Set<String> getParameters()
	{
		Set<String> paramNames = parameters.keySet();
		// A read-only view of the live key set, so names added later appear in it.
		return Collections.unmodifiableSet(paramNames);
	}
	
	public WarpParameter getParameter(String name)
	{
		// Returns null for a name that was never added.
		return parameters.get(name);
	}
	
	public abstract String getWarpName();
	
	public abstract GridSpacing applyWarp(int rows, int cols);
	
	@Override
	public abstract SurfaceWarp clone();
	
	public boolean equals(SurfaceWarp warp)
	{
		// Overloads rather than overrides Object.equals, since it takes a SurfaceWarp; it compares
		// only the flags and the parameter maps, not the warp class, and warp must be non-null.
		if (warpXAxisEnabled == warp.isWarpXAxisEnabled() && 
				warpYAxisEnabled == warp.isWarpYAxisEnabled() &&
				parameters.equals(warp.parameters)) {
				return true;
		}
		else {
			return false;
		}
	}
}
