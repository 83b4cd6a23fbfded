/*
 * Loads all built-in components, then checks the counts the loaders hold. It also checks that
 * shapes and modules are made by name, that an unknown class name gives null, and that the Create
 * Module menu lists thirteen enabled entries.
 */
package norbeTra.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.GridModule;
import norbeTra.GUI.structureWindow.menu.structure.CreateModuleMenuFactory;

class StartTest {

	@Test
	void startLoadsBuiltInComponentsAndCreatesModulesByClassName() {
		ComponentLibrary.loadAllComponents();

		// The built-in set must yield 13 modules and 3 warps.
		assertEquals(13, ComponentLibrary.getModuleLoader().getComponents().size());
		assertEquals(3, ComponentLibrary.getWarpLoader().getComponents().size());
		assertNotNull(ComponentLibrary.getShapeFactory().createComponentInstance("star.svg_1"));
		assertTrue(ComponentLibrary.getModuleFactory().createComponentInstance("GridModule") instanceof GridModule);
		assertNull(ComponentLibrary.getModuleFactory().createComponentInstance("NoSuchModule"));

		// The Create Module menu offers every module named in ModuleNames.txt, each enabled.
		int entries = 0;
		// The menu factory is built with a null argument. Only JMenuItem entries are counted, so
		// other menu components are skipped.
		for (Component item : new CreateModuleMenuFactory(null).getMenu().getMenuComponents()) {
			if (item instanceof JMenuItem) {
				// The item's text is the failure message, so a failure names the disabled entry.
				assertTrue(item.isEnabled(), ((JMenuItem) item).getText());
				entries++;
			}
		}
		assertEquals(13, entries);
	}
}
