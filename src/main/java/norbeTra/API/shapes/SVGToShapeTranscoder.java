/*
 * Extracts the outline Shapes from one SVG file by letting a Batik canvas load the file and build
 * its graphics tree, then walking that tree. transcode resets the shared table and counter,
 * registers loader and builder callbacks and starts loading. The build callback fills the table
 * through processGraphicsNode and hands the result to the listener. A listener and a URI must both
 * be set first, or transcode returns without ever calling back.
 */
package norbeTra.API.shapes;

import java.awt.Shape;
import java.io.File;
import java.net.URI;
import java.util.Hashtable;

import org.apache.batik.gvt.CompositeGraphicsNode;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.gvt.ShapeNode;
import org.apache.batik.gvt.ShapePainter;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;

public class SVGToShapeTranscoder
{
	private URI uri;
	private Hashtable<String, Shape> shapes;
	private String name;
	private int count;
	
	SVGToShapeListener listener;
	
	public void setListener(SVGToShapeListener listener) 
	{
		this.listener = listener;
	}
	
	public void setURI(URI uri) 
	{
		this.uri = uri;
	}
	
	public void transcode()
	{		
		shapes = new Hashtable<String, Shape>();
		if(listener == null || uri == null) return;
		JSVGCanvas canvas = new JSVGCanvas();
		name = new File(uri.getPath()).getName();
		count = 1;
		// Building happens asynchronously after setURI, so the caller learns the result only
		// through the listener; a file that fails to load or build gives it an empty table.
		canvas.addSVGDocumentLoaderListener(new SVGDocumentLoaderAdapter()
		{
			public void documentLoadingFailed(SVGDocumentLoaderEvent e)
			{
				listener.finished(new Hashtable<String, Shape>());
			}
		});
		canvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() 
		{
			public void gvtBuildStarted(GVTTreeBuilderEvent e) 
			{	
			}
			
			public void gvtBuildCompleted(GVTTreeBuilderEvent e) 
			{
				try 
				{
					processGraphicsNode(e.getGVTRoot());
				}
				catch(Exception ex) 
				{
					ex.printStackTrace();
				}
				finally 
				{
					// The listener gets its own copy of the table, and is called even when walking
					// the tree throws, with whatever was collected up to that point.
					listener.finished((Hashtable<String,Shape>) shapes.clone());				
				}
			}
			
			public void gvtBuildFailed(GVTTreeBuilderEvent e)
			{
				listener.finished(new Hashtable<String, Shape>());
			}
		});
		
		canvas.setURI(uri.toString());
	}
	
	/**
	 * Depth-first walk in which each shape node is keyed by the file name plus a running number:
	 * for example, star.svg gives star.svg_1, then star.svg_2. Leaf nodes that are not shapes are
	 * skipped.
	 */
	private void processGraphicsNode(GraphicsNode node)
	{
		if(node instanceof ShapeNode) 
		{
			ShapeNode shapeNode = (ShapeNode) node;
			ShapePainter painter = shapeNode.getShapePainter();
			Shape shape = painter.getShape();
			shapes.put(name + "_" + Integer.toString(count), shape);
			count++;			
		}
		else if(node instanceof CompositeGraphicsNode)
		{
			CompositeGraphicsNode compNode = (CompositeGraphicsNode) node;
			for(Object obj : compNode.getChildren()) {
				processGraphicsNode((GraphicsNode) obj);
			}
		}
	}
}
