package norbeTra.API.shapes;

import java.awt.Shape;
import java.io.File;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import norbeTra.API.ComponentFactory;
import norbeTra.API.ComponentLoader;
import norbeTra.util.Util;

/**
 * This class is responsible for loading and managing internal API shape data.
 */
public class ShapeLoader implements ComponentLoader<Shape>
{
	private String shapesPackageName = "norbeTra.API.external.shapes";
	private Dictionary<String, Shape> shapes;	
	private boolean listenerFinishedFlag;
	
	/*
	 * (non-Javadoc)
	 * @see norbeTra.API.ComponentLoader#getComponents()
	 */
	public Dictionary<String, Shape> getComponents() 
    {
    	if(shapes == null) loadShapes();
    	return shapes;
    }
	
	protected String getComponentTypeName(int multiplicity) 
	{
		// Zero counts as plural, so a count of 0 prints "0 Shapes".
		return (multiplicity > 1 || multiplicity == 0)? "Shapes" : "Shape";			
	} 
	
	private String getShapeFileName(int multiplicity) 
	{
		return (multiplicity > 1 || multiplicity == 0)? "Shape files" : "Shape file";			
	}
	
	private synchronized void loadNext()
	{
		// Set inside the monitor so the waiting loop in loadShapes sees the change when it wakes.
		listenerFinishedFlag = true;
		notifyAll();
	}
	 
	/*
	 * Transcodes each SVG file one at a time, using
	 * the SVGToShapeListener to receive a callback
	 * with the resulting table of shapes before moving on.
	 */
	private synchronized void loadShapes()
	{		
		// The table is assigned before loading, so a failed or empty search still leaves an empty,
		// non-null table and later calls do not retry.
		shapes = new Hashtable<String, Shape>();
		
		// Print what it's doing out to the console
		System.out.println("Loading " + getComponentTypeName(2) + ":");
		
		// Look for external Shape files
		System.out.println("  Searching for external " + getComponentTypeName(2));
		
		String packagePath = Util.packageToPath(shapesPackageName);
		URL packageURL = Util.getPackageURL(packagePath);
		
		if(packageURL == null) 
		{
			System.err.println("Could not load external " + getComponentTypeName(2) + " package!");
			return;
		}
		
		File packageFile = null;
		
		try 
		{
			packageFile = new File(packageURL.toURI());
		}
		catch(Exception e)
		{
			// A package that cannot be turned into a file path, for example inside a jar, leaves
			// no shapes loaded.
			return;
		}
		
		File [] sourceFiles = Util.getFilesInDirectory(packageFile, ".svg$"); // Retrieve only SVG files;
		
		if(sourceFiles != null)
		{
			if(sourceFiles.length > 0)
			{
				System.out.println("  Found " + Integer.toString(sourceFiles.length) + " " + getShapeFileName(sourceFiles.length));
				
				SVGToShapeTranscoder transcoder = new SVGToShapeTranscoder();
				
				SVGToShapeListener listener = new SVGToShapeListener()
				{
					public void finished(Dictionary<String, Shape> shapes) 
					{
						Enumeration<String> keys = shapes.keys();
						while(keys.hasMoreElements()) 
						{
							String name = keys.nextElement(); 
							// Names from different files differ by their file-name prefix, so one
							// file never overwrites another's entries.
							ShapeLoader.this.shapes.put(name, shapes.get(name));
						}
						
						System.out.println(Integer.toString(shapes.size()) + " " + getComponentTypeName(shapes.size()) + " loaded");
						
						loadNext();
					}	
				};
						
				transcoder.setListener(listener);
				
				for(File file : sourceFiles) 
				{
					System.out.print("    -> " + file.getName() + ": ");
					// Reset before each transcode so the wait below blocks until this file's
					// callback arrives.
					listenerFinishedFlag = false;
					transcoder.setURI(file.toURI());
					transcoder.transcode();
					// Looping on the flag handles spurious wakeups; wait releases the monitor,
					// which lets the callback thread enter loadNext.
					while(!listenerFinishedFlag)
					{
						try {
							// Interrupts are swallowed and waiting resumes until the file's
							// callback arrives, which it does on success and failure alike.
							wait();
						} catch (InterruptedException e) { }
					}
				}
			}
			else System.out.println("   - none found.");
		} 
		else System.out.println("   - none found.");		
	}

	/*
	 * (non-Javadoc)
	 * @see norbeTra.API.ComponentLoader#getFactory()
	 */
	public ComponentFactory<Shape> getFactory() 
	{
		return new ShapeFactory(this);
	}
}
