/*
 * Builds the structure window's menu bar from four menus, File, View, Structure and Help, filled
 * mostly with Swing Action objects that supply their own labels and behaviour. The frame passed in
 * reaches the file actions and the module-creation factory. The bar itself handles only the Exit
 * item, by listening to it and ending the JVM. Every menu gets a mnemonic key, and several items
 * get Ctrl accelerators.
 */
package norbeTra.GUI.structureWindow.menu;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import norbeTra.GUI.MenuFactory;
import norbeTra.GUI.structureWindow.StructureWindowFrame;
import norbeTra.GUI.structureWindow.menu.file.ExportToFileAction;
import norbeTra.GUI.structureWindow.menu.file.NewStructureDiagramAction;
import norbeTra.GUI.structureWindow.menu.file.OpenStructureDiagramAction;
import norbeTra.GUI.structureWindow.menu.file.SaveAsStructureDiagramAction;
import norbeTra.GUI.structureWindow.menu.file.SaveStructureDiagramAction;
import norbeTra.GUI.structureWindow.menu.help.OpenAboutAction;
import norbeTra.GUI.structureWindow.menu.help.ViewHelpAction;
import norbeTra.GUI.structureWindow.menu.structure.CreateModuleMenuFactory;
import norbeTra.GUI.structureWindow.menu.view.HideCanvasWindowsAction;
import norbeTra.GUI.structureWindow.menu.view.ShowCanvasWindowsAction;
import norbeTra.GUI.structureWindow.menu.view.StartAnimationAction;
import norbeTra.GUI.structureWindow.menu.view.StopAnimationAction;

/**
 * This class is responsible for building up the menubar in the
 * StructureWindowFrame.
 *
 * @see StructureWindowFrame
 */
public class StructureWindowMenuBar extends JMenuBar implements ActionListener {

    private static final long serialVersionUID = -7446815685797826976L;

    /**
     * The builders read this field, so it must be set before initComponents runs; a null frame
     * would be handed unchecked to the file actions and the factory.
     */
    private StructureWindowFrame frame;

    public StructureWindowMenuBar(StructureWindowFrame frame) {

        this.frame = frame;

        initComponents();
    }

    private void initComponents() {

        this.setOpaque(true);
        // Sets a preferred height of 20 pixels; the width is only a hint that the enclosing layout
        // may override.
        this.setPreferredSize(new Dimension(200, 20));

        // Menus appear left to right in the order they are added here.
        this.add(buildFileMenu());

        this.add(buildViewMenu());

        this.add(buildStructureMenu());

        this.add(buildHelpMenu());

    }

    /**
     * File
     * -> New 		: new structure diagram
     * -> Open		: open a structure diagram
     * -> Save		: save the current structure diagram
     * -> Save As	: save the current structure diagram to a new file
     * 
     * -> Export	: export to a file
     * 
     * -> Exit		: close the application
     */
    private JMenu buildFileMenu() {

        JMenu menu = new JMenu("File");
        menu.setMnemonic(KeyEvent.VK_F);

        // The action is wrapped in a JMenuItem so an accelerator can be set. Save As and Export
        // are added directly as actions and get no shortcut.
        JMenuItem menuItem = new JMenuItem(new NewStructureDiagramAction(frame));
        // ActionEvent.CTRL_MASK has the same value as InputEvent.CTRL_MASK, so this binds Ctrl+N.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        menu.add(menuItem);

        menuItem = new JMenuItem(new OpenStructureDiagramAction(frame));
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        menu.add(menuItem);

        menuItem = new JMenuItem(new SaveStructureDiagramAction(frame));
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        menu.add(menuItem);

        menu.add(new SaveAsStructureDiagramAction(frame));

        menu.addSeparator();

        menu.add(new ExportToFileAction(frame));

        menu.addSeparator();

        // This plain item has no explicit action command, so its command defaults to its text
        // "Exit", which actionPerformed compares against.
        menuItem = new JMenuItem("Exit", KeyEvent.VK_X);
        menuItem.addActionListener(this);
        menu.add(menuItem);
        return menu;
    }

    /**
     * View
     * -> Start Animation	: starts the animation
     * -> Stop Animation	: stops the animation
     * 
     * -> Show Canvas Windows	: show the canvas windows
     * -> Hide Canvas Windows	: hide the canvas windows
     */
    private JMenu buildViewMenu() {

        JMenu menu = new JMenu("View");
        menu.setMnemonic(KeyEvent.VK_V);

        StartAnimationAction start = new StartAnimationAction();
        StopAnimationAction stop = new StopAnimationAction();

        // The two animation actions are linked both ways before being added, so each holds a
        // reference to the other.
        start.setStopAction(stop);
        stop.setStartAction(start);

        menu.add(start);
        menu.add(stop);

        menu.addSeparator();

        JMenuItem menuItem = new JMenuItem(new ShowCanvasWindowsAction());
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        menu.add(menuItem);

        menuItem = new JMenuItem(new HideCanvasWindowsAction());
        // Ctrl+H is an accelerator, while H for the Help menu is a mnemonic key, so the two
        // bindings use different modifiers.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
        menu.add(menuItem);

        return menu;
    }

    /**
     * Structure
     * -> the module creation menu built by {@link CreateModuleMenuFactory}
     */
    private JMenu buildStructureMenu() {

        JMenu menu = new JMenu("Structure");
        menu.setMnemonic(KeyEvent.VK_T);

        // The module-creation entries come from the factory, which is given the frame; this menu
        // adds only the factory's menu as one entry.
        MenuFactory factory = new CreateModuleMenuFactory(frame);
        menu.add(factory.getMenu());
        return menu;
    }

    /**
     * Help
     * -> Help
     * -> About
     */
    private JMenu buildHelpMenu() {

        JMenu menu = new JMenu("Help");
        menu.setMnemonic(KeyEvent.VK_H);
        menu.add(new ViewHelpAction());

        menu.addSeparator();

        menu.add(new OpenAboutAction());

        return menu;
    }

    /**
     * Only the Exit item registers this listener, and the text check still guards against other
     * sources. System.exit(0) ends the JVM directly from the event thread, and nothing here saves
     * the open diagram first.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equals("Exit")) {
            System.exit(0);
        }
    }

}
