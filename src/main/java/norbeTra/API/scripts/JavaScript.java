/*
 * Runs a JavaScript source file through the script engine registered as ECMAScript, loading all
 * components before evaluating it. Read and evaluation errors are printed, not thrown.
 */
package norbeTra.API.scripts;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import norbeTra.API.ComponentLibrary;

public class JavaScript extends ScriptType 
{
	private File script;
	
	public JavaScript(File script)
	{
		this.script = script;
	}
	
	@Override
	public void launch() 
	{
		if(script != null)
		{
			System.out.println("Launching JavaScript Script...");
			
			ScriptEngineManager engineMgr = new ScriptEngineManager();
	    	ScriptEngine engine = engineMgr.getEngineByName("ECMAScript"); 
			
	    	try (Reader reader = new FileReader(script))
			{
				// Components load only after the file has opened, so an unreadable file skips
				// them.
				ComponentLibrary.loadAllComponents();
				engine.eval(reader);
			} 
	    	catch (IOException e) {	
				e.printStackTrace();
			} 
	    	catch (ScriptException e) {
				e.printStackTrace();
			}
		}
	}
}
