package norbeTra.GUI.structureWindow;

import java.awt.Container;

import net.java.swingfx.jdraggable.DefaultDraggableManager;

/**
 * In order that the user can drag and drop the newly added module correctly, we must
 * manually resize the structure diagram accordingly to fit the new dimension. 
 */
public class DiagramResizeDraggableManager extends DefaultDraggableManager {
	protected StructureDiagram diagram;
	
	/**
	 * Creates a DiagramResizeDraggableManager attached to the specified StructureDiagram to
	 * perform resizing the diagram when user drag the module on it
	 * 
	 * @param diagram
	 */
	public DiagramResizeDraggableManager(StructureDiagram diagram) {
		super();
		// Checked before registration, because the listener created in registerDraggableContainer
		// needs the diagram.
		if(diagram == null) {
			throw new IllegalArgumentException( "diagram may not be null" );
		}
		this.diagram = diagram;
		registerDraggableContainer(diagram);
	}
	
	/**
	 * Registers a Container as the draggable container and installs a drag
	 * listener that resizes the diagram.
	 * @param draggableContainer the container that this DraggableManager should
	 *        manage.
	 * @throws IllegalArgumentException	if there is a draggable container that
	 *         has already been registered to this manager.
	 */
	@Override
	public void registerDraggableContainer(Container draggableContainer) {
		// The library throws if a container is already registered; it is rethrown with a clearer
		// message.
		try {
			super.registerDraggableContainer(draggableContainer);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("A Draggable Container has already been registered");
		}
		// Replaces the library's drag listener with one that also resizes the diagram; this relies
		// on the inherited dragListener field.
		dragListener = new DiagramResizeDraggableListener(this, diagram);
	}
}
