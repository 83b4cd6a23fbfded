/*
 * Starts the graphical tool by loading the component library on the calling thread. Then, on the
 * Swing event thread, it applies the system look and feel and shows a StructureWindowFrame.
 */
package norbeTra.start;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import norbeTra.API.ComponentLibrary;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

public class RunGUI {
	public static void main(String[] args) {
		// This runs before the event-thread task is queued, so loading has finished before the
		// frame is created.
		ComponentLibrary.loadAllComponents();

		System.out.println("Opening GUI...");

		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				// The look and feel is set before the frame is built so that its components use
				// it; if this fails, the error is only printed and the default look stays.
				setNativeLookAndFeel();
				createAndShowGUI();
			}
		});
	}

	private static void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.out.println("Error setting native LAF: " + e);
		}
	}

	private static void createAndShowGUI() {
		StructureWindowFrame frame = new StructureWindowFrame();
		frame.setVisible(true);
	}
}
