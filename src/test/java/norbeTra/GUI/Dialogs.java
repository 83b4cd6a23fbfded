package norbeTra.GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * Answers the modal dialogs that an action opens, as a user would, from a thread of its own.
 */
public class Dialogs {

	/** The components of a type inside a container, at any depth. */
	public static <T extends Component> List<T> all(Container container, Class<T> type) {
		// Depth first, parents before their children; the container itself is never included.
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * From now on chooses the file in each file dialog, and hands every other dialog to the
	 * answer.
	 */
	public static List<String> chooseFile(File file, Consumer<JDialog> otherwise) {
		return answer(dialog -> {
			// Only the first chooser found is used.
			List<JFileChooser> choosers = all(dialog, JFileChooser.class);
			if (choosers.isEmpty()) {
				otherwise.accept(dialog);
			} else {
				choosers.get(0).setSelectedFile(file);
				choosers.get(0).approveSelection();
			}
		});
	}

	/**
	 * Each call to answer replaces these; the one answering thread always reads the latest.
	 */
	private static volatile Consumer<JDialog> current;
	private static volatile Thread caller;
	private static final List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<String>();

	/**
	 * From now on hands each dialog that shows to the answer, which closes it; returns the titles
	 * of the dialogs answered since. A dialog is answered only once the calling thread waits in
	 * it: one hidden before its modal wait begins would leave that thread waiting for ever.
	 */
	public static synchronized List<String> answer(Consumer<JDialog> answer) {
		// The same list is returned by every call, so clearing it also empties any list handed out
		// earlier.
		shown.clear();
		boolean started = current != null;
		caller = Thread.currentThread();
		current = answer;
		// Only the first call starts the answering thread; later calls only swap the answer and
		// the caller.
		if (!started) {
			Thread answering = new Thread(() -> {
				// A window is answered at most once, even if it stays showing, because this list
				// is never cleared.
				List<Window> answered = new ArrayList<Window>();
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing() && !answered.contains(window)
								&& caller.getState() == Thread.State.WAITING) {
							answered.add(window);
							shown.add(String.valueOf(((JDialog) window).getTitle()));
							current.accept((JDialog) window);
						}
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			});
			// A daemon thread, so it never keeps the JVM alive after the tests end.
			answering.setDaemon(true);
			answering.start();
		}
		return shown;
	}
}
