package norbeTra.API.scripts;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import norbeTra.util.Util;
import norbeTra.util.compilation.BufferedCompilerFacade;
import norbeTra.util.compilation.CompilerFacade;
import norbeTra.util.compilation.CompilerNotFoundException;

/**
 * This class represents a collection of metadata about
 * a script or program file of a supported language. This class contains
 * a reference to a file that is assumed to contain script code or a program
 * written in a supported language. It can launch that file as a script or
 * program using the NorbeTra API.
 */
public class SourceScript extends ScriptType {
	private File scriptFile;
	
	/**
	 * This function initializes this script meta-data object with a file
	 * that contains the script/program code to be run.
	 * @param scriptFile
	 */
	public SourceScript(File scriptFile) 
	{
		this.scriptFile = scriptFile;
	}
	
	@Override
	public void launch() 
	{
		List<File> compiledFiles = null;
		
		try 
		{
			System.out.println("Compiling script...");
			
			// Compile the source script
			File [] sources = { scriptFile };
			CompilerFacade compiler = new BufferedCompilerFacade();
			// The expected class file path is built from the source name, so the source must
			// declare a top-level class of the same name in the default package.
			File outputDir = BufferedCompilerFacade.getTempOutputDir();
			compiler.setOutputDir(outputDir);
			compiledFiles = compiler.compileSources(Arrays.asList(sources));
			
			// Get the compiled class file
			String scriptName = outputDir.getPath() + File.separator;
			scriptName = scriptName + Util.removeFileTypeExtension(scriptFile.getName());
			scriptName = scriptName + ".class";
			File compiledScriptFile = new File(scriptName);
			
			// launch it
			CompiledScript script = new CompiledScript(compiledScriptFile);
			// Launching runs the script synchronously, so the class files are deleted only after
			// it returns.
			script.launch();
		} 
		catch (CompilerNotFoundException cnfe) {
			System.err.println(cnfe.getMessage());
		}
		finally 
		{
			// Null when compilation threw, so there is nothing to delete; other runtime exceptions
			// still propagate after this cleanup.
			if(compiledFiles != null)
			{
				Iterator<File> i = compiledFiles.iterator();
				while(i.hasNext()) 
				{
					File file = i.next();
					file.delete();
				}
			}
		}
	}
}
