package norbeTra.GUI.structureWindow;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import norbeTra.API.rendering.RenderingManager;
import norbeTra.Config;
import norbeTra.GUI.StatusBar;
import norbeTra.GUI.structureWindow.connections.ConnectionManager;
import norbeTra.GUI.structureWindow.menu.StructureWindowMenuBar;
import norbeTra.util.Util;

public class StructureWindowFrame extends JFrame {
	private static final long serialVersionUID = 1994697846939189873L;
	
	private JScrollPane diagramPanel;
	private StructureDiagram diagram;
	private StatusBar status;
	/** The file the diagram was last opened from or saved to, null for a new diagram */
	private File currentFile;
	
	/** Constructs a StructureWindowFrame */
	public StructureWindowFrame() {
		super("Op Art Generator - Structure Diagram");
		initComponents();
	}
	
	private void initComponents() {
		setLayout(new BorderLayout());
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setSize(Config.STRUCTURE_WINDOW_DEFAULT_SIZE);
		Util.centreFrame(this);
		
		JMenuBar menuBar = new StructureWindowMenuBar(this);
		setJMenuBar(menuBar);
		
		diagramPanel = new JScrollPane();
		status = new StatusBar();
		Container contentPane = getContentPane();  
		contentPane.add(diagramPanel, BorderLayout.CENTER);  
		contentPane.add(status, BorderLayout.SOUTH);
		
		setStructureDiagram(new StructureDiagram(this));
		
		contentPane.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				fillViewport();
			}
		});
		
		pack();
	}
	
	/** Grows the diagram to fill the viewport; it is never shrunk here. */
	private void fillViewport() {
		Dimension frameSize = diagramPanel.getViewport().getSize();
		Dimension diagramSize = diagram.getPreferredSize();
		if (frameSize.width > diagramSize.width || frameSize.height > diagramSize.height) {
			int newWidth = frameSize.width > diagramSize.width ? frameSize.width : diagramSize.width;
			int newHeight = frameSize.height > diagramSize.height ? frameSize.height : diagramSize.height;
			diagram.setPreferredSize(new Dimension(newWidth, newHeight));
			diagram.revalidate();
		}
	}
	
	/**
	 * Insert the StructureDiagram into the main window
	 * 
	 * @param structureDiagram 
	 * 			structureDiagram to be inserted
	 */
	public void setStructureDiagram(StructureDiagram structureDiagram) {
		// The singletons are reset only when a diagram is replaced, not on the first call from
		// initComponents.
		if (diagram != null) { // Diagram already hold
			// Must reset all singleton instances
			ConnectionManager.resetInstance();
			// The new StructureDiagram has already been constructed and has created its own
			// ConnectionManager before this reset happens.
			RenderingManager.resetInstance();
		}
		diagram = structureDiagram;
		diagramPanel.setViewportView(diagram);
		diagramPanel.validate();
		fillViewport();
	}
	
	/** Returns the StructureDiagram admitted by this frame */
	public StructureDiagram getStructureDiagram() {
		return diagram;
	}
	
	public File getCurrentFile() {
		return currentFile;
	}
	
	public void setCurrentFile(File file) {
		this.currentFile = file;
	}
	
	public void setStatus(String status) {
		this.status.setText(status);
	}
}
