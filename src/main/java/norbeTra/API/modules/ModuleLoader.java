/*
 * Loads Module classes: built-in ones come from the Config list, keyed by simple class name, and
 * external ones are looked up in a named package using file-name patterns. getFactory wraps this
 * loader in a ClassComponentFactory.
 */
package norbeTra.API.modules;

import norbeTra.API.AbstractClassComponentLoader;
import norbeTra.API.ClassComponentFactory;
import norbeTra.API.ComponentFactory;
import norbeTra.Config;

public class ModuleLoader extends AbstractClassComponentLoader<Module>{

    @Override
    protected String getComponentTypeName(int multiplicity) {
        // Singular only for 1 or a negative count; 0 and counts above 1 give Modules.
        return  multiplicity <= 1 && multiplicity != 0 ? "Module" : "Modules";
    }

    @Override
    protected String getComponentSourceFileMask() {
        return "Module.java$";
    }

    @Override
    protected String getComponentClassFileMask() {
        return "Module.class$";
    }

    @Override
    protected String getExternalComponentsPackageName() {
        return "norbeTra.API.external.modules";
    }

    @Override
    protected void loadBuiltInComponents() {
        for(Class<? extends Module> module : Config.MODULE_BUILTIN_LIST){
            components.put(module.getSimpleName(), module);
        }
    }

    @Override
    public ComponentFactory<Module> getFactory() {
        return new ClassComponentFactory<Module>(this);
    }

}
