package norbeTra.API;

/**
 * This interface is a specialized component loader for loading classes rather than instantiated
 * objects.</p>
 */
public interface ClassComponentLoader<T> extends ComponentLoader<Class<? extends T>>
{

}
