package norbeTra.API.shapes;

import java.awt.Shape;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import norbeTra.API.ComponentFactory;
import norbeTra.API.ComponentLoader;

import org.jfree.util.ShapeUtilities;

/**
 * This class is responsible for creating and managing instances of internal API shapes.
 */
public class ShapeFactory implements ComponentFactory<Shape> 
{
	Dictionary<String, Shape> shapes;
	
	/**
	 * This constructor initializes this shape factory 
	 * with a shape loader.
	 * @param loader
	 */
	public ShapeFactory(ComponentLoader<Shape> loader) 
	{	
		// This can trigger the loader's blocking SVG load on first use.
		this.shapes = loader.getComponents();
	}
	
	public Shape createComponentInstance(String name) 
	{	
		// Each call returns a fresh copy, so callers can change it without altering the stored
		// shape.
		Shape shape = ShapeUtilities.clone(shapes.get(name));
		// An unknown name gives null and is reported only on standard error.
		if(shape == null) System.err.println("Could not find " + name);
		return shape;
	}
	
	public Dictionary<String,Shape> createComponentInstances() 
	{
		Dictionary<String, Shape> components = new Hashtable<String, Shape>();
			
		Enumeration<String> keys = shapes.keys();
		Enumeration<Shape> elements = shapes.elements();
		
		// Keys and elements of the same Hashtable are enumerated in matching order, which keeps
		// each pair together.
		while(keys.hasMoreElements() && elements.hasMoreElements()) 
		{
			components.put(keys.nextElement(), ShapeUtilities.clone(elements.nextElement()));
		}
		
		return components;
	}
}
