package norbeTra.API.data;

import java.io.Serializable;

/**
 * This interface identifies a class as a kind of module data; implementations must provide a
 * public {@link #clone()} method returning a copy of the data.</p>
 * 
 */
public interface ModuleData extends Cloneable, Serializable
{
	// For safe (and per Object contract central safety) design
	// note the distinction between implements Clonable and extends Object
	// specifically, ModuleData extends Object, simply implements Clonable,
	// but Object DOES NOT NECESSARILY IMPLEMENT java.lang.Clonable!!!
	public ModuleData clone() throws CloneNotSupportedException;
}
