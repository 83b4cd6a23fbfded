/*
 * Loads a compiled class file as a Script when constructed and runs it on launch, after loading
 * all components. The constructor sets the class name and directory URL before calling loadScript,
 * which reads both.
 */
package norbeTra.API.scripts;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import norbeTra.API.ComponentLibrary;
import norbeTra.util.Util;

public class CompiledScript extends ScriptType 
{
	private Script script;
	
	private String scriptClassName;
	private File scriptFile;
	private URL scriptPackageURL;
	
	public CompiledScript(File compiledScript) 
	{
		scriptFile = compiledScript;
		scriptClassName = getScriptClassName();
		scriptPackageURL = getScriptPackageURL(); 
		script = loadScript();
	}
	
	private String getScriptClassName() 
	{
		return Util.removeFileTypeExtension(scriptFile.getName());
	}
	
	private URL getScriptPackageURL()
	{
		return Util.fileToURL(scriptFile.getParentFile());
	}

	@Override
	public void launch() 
	{
		if(script != null)
		{
			ComponentLibrary.loadAllComponents();
			System.out.println("Launching " + script.getClass().getSimpleName());
			script.run();
		}
	}
	
	private Script loadScript()
	{
		URL [] urls = { scriptPackageURL };
		
		try
		{
			ClassLoader classLoader = new URLClassLoader(urls);
			Class<?> scriptClass = classLoader.loadClass(scriptClassName);
			
			Class<?>[] scriptInterfaces = scriptClass.getInterfaces();
			if(scriptInterfaces.length > 0)
			{
				for(int i = 0; i < scriptInterfaces.length; ++i)
				{
					// Only the interfaces the class declares directly are checked, by name, and
					// the instance is made through its no-argument constructor.
					if(scriptInterfaces[i].getName().compareTo(Script.class.getName()) == 0)
					{
						return (Script)scriptClass.newInstance();
					}	
				}
			}
			
			throw new Exception("Script does not implement the Script interface!");
		}
		catch(Exception e)
		{
			// Any failure, including a missing Script interface, is printed and yields null, so
			// launch then does nothing.
			e.printStackTrace();
		}
		
		return null;
	}
	
}
