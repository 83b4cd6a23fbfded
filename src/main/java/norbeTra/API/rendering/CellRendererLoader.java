/*
 * Describes cell renderer classes to the shared component loader: their file masks, the package
 * searched for external ones, the built-in list, and a factory that creates instances of the
 * loaded classes.
 */
package norbeTra.API.rendering;

import norbeTra.API.AbstractClassComponentLoader;
import norbeTra.API.ClassComponentFactory;
import norbeTra.API.ComponentFactory;
import norbeTra.Config;

/**
 * Loader for CellRenderer implementations.
 */
public class CellRendererLoader extends AbstractClassComponentLoader<CellRenderer>{

    @Override
    protected String getComponentTypeName(int multiplicity){
        // A count of 1 or any negative count reads as singular; 0 and 2 or more read as plural.
        return (multiplicity <= 1 && multiplicity != 0) ? "Renderer" : "Renderers";
    }

    @Override
    protected String getComponentSourceFileMask(){
        return "Renderer.java$";
    }

    @Override
    protected String getComponentClassFileMask(){
        return "Renderer.class$";
    }

    @Override
    protected String getExternalComponentsPackageName(){
        return "norbeTra.API.external.renderers";
    }

    @Override
    protected void loadBuiltInComponents(){
        Class[] builtIns = Config.RENDERER_BUILTIN_LIST;

        for(Class renderer : builtIns){
            // Each built-in is registered under its simple class name.
            components.put(renderer.getSimpleName(), renderer);
        }
    }

    @Override
    public ComponentFactory<CellRenderer> getFactory(){
        return new ClassComponentFactory<>(this);
    }
}
