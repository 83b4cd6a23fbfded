package norbeTra.GUI.propertiesWindow.components;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import norbeTra.API.ComponentLibrary;
import norbeTra.Config;

/**
 * Shows a list of shape names and a filled preview of the selected shape, scaled to the canvas.
 */
public class ShapePreviewPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private Dictionary<String, Shape> shapes;
    private JList list;
    private JScrollPane listScroller;

    private Shape shape;

    private Canvas shapePreview = new Canvas() {
	private static final long serialVersionUID = 1L;

	{
	    setPreferredSize(new Dimension(50, 50));
	}

	@Override
	public void paint(Graphics g) {
	    Graphics2D g2d = (Graphics2D) g; // get 2d graphics

	    // enable default rendering hints
	    g2d.setRenderingHints(Config.DEFAULT_RENDERING_HINTS);

	    // ignore shapes that have not been set
	    if (shape != null) {
		// save default transform
		AffineTransform transform = g2d.getTransform();

		// scale shape to fill canvas panel
		Dimension canvasSize = getPreferredSize(); // canvas size
		Rectangle2D shapeSize = shape.getBounds2D(); // geometry size
		// The scale factors stretch the shape's bounds to the 50x50 canvas without keeping its
		// proportions. For example, bounds 10 wide by 25 high give sx=5 and sy=2.
		double sx = canvasSize.width / shapeSize.getWidth();
		double sy = canvasSize.height / shapeSize.getHeight();

		// apply transform
		g2d.translate(-sx * shapeSize.getX(), -sy * shapeSize.getY());
		g2d.scale(sx, sy);

		// draw geometry
		g2d.fill(shape);

		// restore default transform...just in-case
		g2d.setTransform(transform);
	    }
	}
    };

    /**
     * The names listed come from the given dictionary, while the preview and selectShape always
     * look shapes up in the library.
     */
    public ShapePreviewPanel(Dictionary<String, Shape> shapes) {
	this.shapes = shapes;
	initComponents();
    }

    public ShapePreviewPanel() {
	this.shapes = ComponentLibrary.getShapeLoader().getComponents();
	initComponents();
    }

    public void selectShape(Shape shape) {
	// get the name of the shape
	String shapeName = getNameOfShape(shape);

	// check the shape
	if (shapeName == null) {
	    // A shape that is not in the library leaves the current selection as it was.
	    return;
	}

	// search list and highlight the name of shape
	ListModel lmodel = list.getModel();
	for (int i = 0; i < lmodel.getSize(); i++) {
	    if (shapeName.compareTo((String) lmodel.getElementAt(i)) == 0) {
		list.getSelectionModel().setSelectionInterval(i, i);
	    }
	}
    }

    private void initComponents() {
	setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Shape"));

	// construct the list
	Object[] data = Collections.list(shapes.keys()).toArray();
	list = new JList(data);
	list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
	// A value of -1 lets the list wrap as many items into each row as the width allows.
	list.setVisibleRowCount(-1);

	// add event listener to the selection
	list.addListSelectionListener(new ListSelectionListener() {

	    public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
		    JList list = (JList) e.getSource();
		    if (!list.isSelectionEmpty()) {
			// get selected item
			String name = (String) ShapePreviewPanel.this.list.getSelectedValue();
			loadShapePreview(name);
		    }
		}
	    }
	});

	listScroller = new JScrollPane(list);
	listScroller.setPreferredSize(new Dimension(250, 80));

	listScroller.setAlignmentX(LEFT_ALIGNMENT);

	add(shapePreview);
	add(listScroller);

	validate();
    }

    /**
     * Loads a shape preview from a shape name.
     * 
     * @param shapeName
     *            name of shape to preview
     */
    private void loadShapePreview(String shapeName) {
	// get the shape
	shape = ComponentLibrary.getShapeFactory().createComponentInstance(shapeName);
	shapePreview.repaint();
    }

    /**
     * Returns the name of the given shape in the Library.
     * 
     * <p>
     * Avoid using this method as it has to perform a linear search of all the
     * shapes.
     * 
     * @param shape
     *            the shape to get the name of
     * @return name of shape, or null if no shape is found
     */
    private String getNameOfShape(Shape shape) {
	// no shape selected
	if (shape == null) {
	    return null;
	}

	// search the library for the reference of this shape
	Dictionary<String, Shape> shapesDict = ComponentLibrary.getShapeLoader().getComponents();
	Enumeration<String> names = shapesDict.keys();
	Enumeration<Shape> shapes = shapesDict.elements();

	// The name and value enumerations are stepped together so that each name stays paired with its
	// shape; the name is consumed in both branches.
	while (names.hasMoreElements() && shapes.hasMoreElements()) {
	    if (shape.equals(shapes.nextElement())) {
		return names.nextElement();
	    } else {
		names.nextElement();
	    }
	}

	// reference not found so return null
	return null;
    }

    public Shape getSelectedShape() {
	return shape;
    }
}
