// Builds Grid -> Shape Repeater -> Canvas and shows the canvas window.
var ComponentLibrary = Java.type("norbeTra.API.ComponentLibrary");
var GridModule = Java.type("norbeTra.API.modules.GridModule");
var ShapeRepeaterModule = Java.type("norbeTra.API.modules.ShapeRepeaterModule");
var CanvasModule = Java.type("norbeTra.API.modules.CanvasModule");

var grid = new GridModule(5, 5);
var shapes = new ShapeRepeaterModule(ComponentLibrary.getShapeFactory().createComponentInstance("triangle.svg_1"));
var canvas = new CanvasModule("JavaScript");

grid.getOutputPort(0).connect(shapes.getInputPort(0));
shapes.getOutputPort(0).connect(canvas.getInputPort(0));
canvas.setCanvasWindowVisible(true);
