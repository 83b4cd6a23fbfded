/*
 * Builds a grid, a shape repeater and a canvas a thousand times and joins their ports right after
 * each canvas is made. Any deadlock between the graph walks behind the joins shows up as the
 * sixty-second timeout failing the test.
 */
package norbeTra.API.ports;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.GridModule;
import norbeTra.API.modules.ShapeRepeaterModule;

/**
 * Joining ports while a new canvas refreshes in the background: the walks over the module graph
 * must not deadlock.
 */
class GraphLockTest {

	/**
	 * SEPARATE_THREAD runs the body on a thread of its own, so a body stuck in a deadlock still
	 * lets the timeout end the test.
	 */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void connectingRightAfterANewCanvasDoesNotDeadlock() {
		for (int i = 0; i < 1000; i++) {
			GridModule grid = new GridModule(4, 4);
			ShapeRepeaterModule shapes = new ShapeRepeaterModule(
					ComponentLibrary.getShapeFactory().createComponentInstance("star.svg_1"));
			CanvasModule canvas = new CanvasModule();
			assertTrue(shapes.getOutputPort(0).connect(canvas.getInputPort(0)));
			assertTrue(grid.getOutputPort(0).connect(shapes.getInputPort(0)));
		}
	}
}
