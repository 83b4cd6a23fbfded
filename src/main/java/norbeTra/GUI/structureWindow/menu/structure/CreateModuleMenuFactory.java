package norbeTra.GUI.structureWindow.menu.structure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;

import javax.swing.JMenuItem;

import norbeTra.API.ClassComponentLoader;
import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.Module;
import norbeTra.GUI.MenuFactory;
import norbeTra.GUI.structureWindow.StructureWindowFrame;
import norbeTra.GUI.structureWindow.popups.CreateModuleAction;
import norbeTra.GUI.structureWindow.popups.CreateModuleMenu;
import norbeTra.util.Util;

/**
 * Responsible for assembling the create module menu
 */
public class CreateModuleMenuFactory implements MenuFactory {
    
    /** The menu we are creating */
    CreateModuleMenu menu;
    
    /** A dictionary of module classes indexed by class name */
    private Dictionary<String, Class<? extends Module>> modules;
    
    /** The StructureWindowFrame to which this menu belongs*/
    private StructureWindowFrame frame;
    
    /**
     * The menu is built once, here, so later changes to the module list need a new factory.
     */
    public CreateModuleMenuFactory(StructureWindowFrame frame) {
        this.frame = frame;
        createMenu();
    }
    
    /**
     * Creates the menu, attempting to load module names from ModuleNames.txt resource file
     * and producing menu items for each
     */
    private void createMenu() {
        // instantiate menu
        menu = new CreateModuleMenu();
        
        // Load module classes
        ClassComponentLoader<Module> loader = ComponentLibrary.getModuleLoader();
        // The returned dictionary maps class names to loaded module classes and is kept for the
        // enabled check in buildAction.
        modules = loader.getComponents();
        if (modules == null) {
            System.err.println("Could not load module information!");
            menu.add(new JMenuItem("Error building menu."));
            return;
        }
        
        // convert module package name to path
        String packagePath = Util.packageToPath(Module.class.getPackage().getName());
        
        // Load the module names and their corresponding class names
        InputStream stream = ClassLoader.getSystemResourceAsStream(packagePath + "ModuleNames.txt");
        
        if (stream == null) {
            System.err.println("Could not load module names from file!");
            return;
        }
        
        // The reader uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            try {
                String buff;
                while ((buff=reader.readLine()) != null) {
                    // Explicitly ignore blank lines
                    if (buff.length() > 0) {
                        processLine(buff);
                    }
                }
            }
            catch (IOException e) {
                System.err.println("IO Error while loading module names from file!");
            }
            finally {
                // Closing the reader also closes the underlying stream; close errors are ignored.
                try {
                    reader.close();
                } catch (Exception e) {}
            }
    }
    
    /**
     * Parses a line from ModuleNames.txt and creates/adds a menu item
     * 
     * @param line
     */
    private void processLine(String line) {
        // Comment line ?
        if (line.charAt(0) == '#') {
            return;
        } else
        // Separator ?
        if (line.charAt(0) == '-') {
            menu.addSeparator();
        }
        // Entry? parse line
        else {
            // A line with more than one colon, or with none, splits into a count other than two
            // and is rejected.
            String[] s = line.split(":");
            // Check syntax
            if (s == null || s.length != 2) {
                System.err.println("Bad module name line format - " + line);
                return;
            }
            
            CreateModuleAction action;

            // buildAction never returns null, so every well-formed entry is added, possibly
            // disabled.
            if ( (action = buildAction(s[0], s[1])) != null) {
                menu.add(action);
            }
        }
    }
    
    /**
     * Builds the action for the given module
     * 
     * @param moduleClassName
     * @param moduleName
     * @return the built action, disabled if the module class was not loaded
     */
    private CreateModuleAction buildAction(String moduleClassName, String moduleName) {
        // The action is created even for unknown classes so the entry still appears, greyed out.
        CreateModuleAction action = new CreateModuleAction(menu, frame, moduleClassName, moduleName);
        
        // Disable if module is not among the loaded component classes
        if (modules.get(moduleClassName) == null) {
            System.err.println("Could not build a create module action for "+moduleName);
            action.setEnabled(false);
        }
        
        return action;
    }
    
    public CreateModuleMenu getMenu() {
        return menu;
    }
}
