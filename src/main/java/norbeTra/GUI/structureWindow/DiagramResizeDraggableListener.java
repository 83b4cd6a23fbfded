package norbeTra.GUI.structureWindow;

import java.awt.event.MouseEvent;

import net.java.swingfx.jdraggable.DraggableListener;
import net.java.swingfx.jdraggable.DraggableManager;

/**
 * Moves a module panel with the mouse and, when it is dragged past the diagram's right or bottom
 * edge, grows the diagram to hold it so the scroll pane around it follows.
 */
public class DiagramResizeDraggableListener extends DraggableListener {
	private StructureDiagram diagram;

	public DiagramResizeDraggableListener(DraggableManager manager, StructureDiagram diagram) {
		super(manager);
		this.diagram = diagram;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The panel is moved first, so growToHold sees its new bounds; the repaint then redraws
		// the diagram around the moved panel.
		super.mouseDragged(e);
		diagram.growToHold(e.getComponent());
		diagram.repaint();
	}
}
