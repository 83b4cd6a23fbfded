package norbeTra.GUI.structureWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import norbeTra.API.modules.Module;
import norbeTra.API.ports.Port;

/**
 * This class provides default implementation for ModulePanel. It lays out
 * the input ports and the output ports each in a single column.
 */
public class DefaultModulePanel extends AbstractModulePanel {
	private static final long serialVersionUID = 2090570127655585247L;
	
	/** All input receivePorts, in equivalent to receivePorts of the Module class */
	protected List<AbstractPortPanel> inputPortPanels;
	
	/** All output outputPorts, in equivalent to outputPorts of the Module class */
	protected List<AbstractPortPanel> outputPortPanels;
	
	private TitledBorder border;

	public DefaultModulePanel(StructureDiagram diagram, Module module) {
		super(diagram, module);
		// Runs after the superclass constructor, which also calls its own private initComponents;
		// this version builds the border and the port columns.
		initComponents();
	}
	
	protected void initComponents() {
		setBackground(Color.WHITE);
		
		border = new TitledBorder(new LineBorder(Color.BLACK));
		setBorder(border);
		
		Module module = getModuleInstance();
				
		// First, create receive panel as specified
		List<Port> inputPorts = module.getInputPorts();
		PortPanelListContainer panelsContainer = new PortPanelListContainer();
		JPanel inputPortsPanel = buildPortsPanel(inputPorts, panelsContainer);

		// Stays null when the module returns null for its input ports, so callers of getInputPorts
		// must handle null.
		inputPortPanels = panelsContainer.panels;
		if (inputPortsPanel != null)
			add(inputPortsPanel);
		
		// Next, craft the send port if needed
		List<Port> outputPorts = module.getOutputPorts();
		panelsContainer = new PortPanelListContainer();
		JPanel outputPortsPanel = buildPortsPanel(outputPorts, panelsContainer);

		outputPortPanels = panelsContainer.panels;
		if (outputPortsPanel != null)
			add(outputPortsPanel);
		
		// Called last so the border title and the size computation see both port columns already
		// added.
		setName(moduleName);
		validate();
	}

	/**
	 * This class holds a reference to a list of porte panels. This is used as a
	 * return value by BuildPortsPanel method.
	 * 
	 */
	protected class PortPanelListContainer
	{
		/** Return list of porte panels */
		public List<AbstractPortPanel> panels;
	}

	/**
	 * Build individual port list panels
	 * 
	 * @param ports
	 * @param panelsContainer
	 * @return
	 */
	protected JPanel buildPortsPanel(List<Port> ports, PortPanelListContainer panelsContainer)
	{
		JPanel portsPanel = null;
		// Create panel only if there are ports to show
		if (ports != null)
		{
			Iterator<Port> portIterator = ports.iterator();
			panelsContainer.panels = new LinkedList<AbstractPortPanel>();

			// Create ports panel
			portsPanel = new JPanel();
			portsPanel.setBackground(Color.WHITE);
			portsPanel.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			// Layout: Use PAGE_AXIS to put ports on top of each other
			BoxLayout layout = new BoxLayout(portsPanel, BoxLayout.PAGE_AXIS);
			portsPanel.setLayout(layout);

			// Create rigid area to fo L&F pretty
			portsPanel.add(Box.createRigidArea(new Dimension(0, 7)));
			// Create panels
			while (portIterator.hasNext())
			{
				// Create
				Port port = portIterator.next();
				// The port panel is reused from the port, not newly created, so it is the same
				// component each time getPanel is called.
				AbstractPortPanel portPanel = port.getPanel();
				portPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
				panelsContainer.panels.add(portPanel);

				// Add
				portsPanel.add(portPanel);

				// Create fake boxes - as long as not end of all ports
				if (portIterator.hasNext())
				{
					portsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
				}
			}
			portsPanel.add(Box.createRigidArea(new Dimension(0, 7)));
			portsPanel.validate();
		}
		return portsPanel;
	}
	
	public List<AbstractPortPanel> getInputPorts() {
		return inputPortPanels;
	}
	
	public List<AbstractPortPanel> getOutputPorts() {
		return outputPortPanels;
	}
	
	@Override
	public void setName(String name) {
		super.setName(name);
		border.setTitle(name);
		Dimension borderMinSize = border.getMinimumSize(this);
		// Adds 10 px so the title is not flush against the border; for example, a 60 px title
		// minimum against an 80 px preferred width keeps 80.
		borderMinSize.width += 10;
		Dimension moduleSize = this.getPreferredSize();
		int width = borderMinSize.width > moduleSize.width ? borderMinSize.width : moduleSize.width;
		int height = borderMinSize.height > moduleSize.height ? borderMinSize.height : moduleSize.height;
		Dimension newSize = new Dimension(width, height);
		this.setMinimumSize(newSize);
		this.setPreferredSize(newSize);
		// The size is set explicitly because the diagram uses a null layout and never resizes its
		// children.
		this.setSize(newSize);
		validate();
		repaint();
		// After resizing, it is possible that this component lie out of the diagram,
		// so we must trigger it
		Container c = SwingUtilities.getAncestorOfClass(StructureDiagram.class, this);
		if (c != null) {
			c.repaint();
		}
	}
}
