/*
 * Shows a titled colour swatch with a Pick... button that opens a JColorChooser dialog. A
 * confirmed choice replaces the stored paint, recolours the swatch and fires a "Paint" property
 * change carrying the old and new values, so listeners can copy it. A null initial paint becomes
 * black. The swatch and button are built only when the paint is a Color; any other Paint is still
 * kept and returned by getPaint, but the panel stays empty.
 */
package norbeTra.GUI.propertiesWindow.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

public class PaintChooserPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private Paint paint;

    JPanel colorLabel;

    public PaintChooserPanel(String title, Paint initialPaint) {
	if (initialPaint == null)
	    initialPaint = Color.BLACK;

	setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));

	this.paint = initialPaint;

	if (paint instanceof Color) {
	    initColorPanel();
	}
    }

    private void initColorPanel() {
	JPanel colorPanel = new JPanel();

	// construct components
	colorLabel = new JPanel();
	colorLabel.setPreferredSize(new Dimension(100, 20));
	colorLabel.setBackground((Color) paint);
	JButton colorButton = new JButton("Pick...");
	colorButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		Color newColor = JColorChooser.showDialog(PaintChooserPanel.this, "Choose Color", (Color) paint);
		// showDialog returns null on cancel, which leaves paint unchanged and fires no event.
		if (newColor != null) {
		    Color oldColor = (Color) paint;
		    paint = newColor;
		    colorLabel.setBackground((Color) paint);
		    firePropertyChange("Paint", oldColor, paint);
		}
	    }
	});

	// add components
	colorPanel.add(colorLabel);
	colorPanel.add(Box.createHorizontalStrut(5));
	colorPanel.add(colorButton);

	// add color panel
	add(colorPanel);
    }

    public Paint getPaint() {
	return paint;
    }

}
