package norbeTra.API.rendering;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import norbeTra.API.data.GridData;

/**
 * Manages the pipeline for rendering a grid of cell data contents.
 * This handles all of the drawing and positioning logic for cells.
 *
 * Cells can be generic in the type of data they contain, which means they
 * require a separate CellRenderer instance.
 *
 */
public class GridCellRenderer extends AbstractCellRenderer{

    /**
     * Each entry of its cells is positioned by its own cell location when painted.
     */
    private GridData grid;

    private ShapeRenderingOptions renderOpts = new ShapeRenderingOptions();

    /**
     * Linked list of layers. Painting, geometry setters, clone and grid-line visibility all walk
     * the whole chain, but rendering options do not.
     */
    private GridCellRenderer nextLayerRenderer = null;

    public void setGrid(GridData grid){
        this.grid = grid;

        if(grid != null){
            // Keeps the grid's absolute size equal to this renderer's cell size, which may still
            // be null.
            this.grid.setAbsoluteSize( getCellSize() );
        }
    }

    public void setCellSize(Dimension size){
        super.setCellSize(size);

        if(grid != null){
            grid.setAbsoluteSize(size);
        }

        if(nextLayerRenderer != null){
            // Every layer gets the same size, so all layers overlay the same area.
            nextLayerRenderer.setCellSize(size);
        }
    }

    public void setCellLocation(Point location){
        super.setCellLocation(location);

        if(nextLayerRenderer != null){
            nextLayerRenderer.setCellLocation(location);
        }
    }

    public void setContentsSize(DimensionDouble proportionalSize){
        super.setContentsSize(proportionalSize);

        if(nextLayerRenderer != null){
            nextLayerRenderer.setContentsSize(proportionalSize);
        }
    }

    @Override
    public void paint(Graphics g){
        if( grid != null ){
            Cell[][] data = grid.getCells();
            Graphics2D g2d = (Graphics2D) g;
            boolean drawLines = grid.getGridLinesVisible();
            Dimension gridSize = grid.getAbsoluteSize();

            for(Cell[] row : data){
                for(Cell cell : row){
                    if(cell == null){
                        continue;
                    }

                    // Saved before each cell and put back after it, so translations do not pile up
                    // across cells.
                    AffineTransform original = g2d.getTransform();
                    Point cellLocation = cell.getCellLocation();

                    // Cells with no location are skipped completely, including their outline.
                    if(cellLocation != null){
                        g2d.translate(cellLocation.x, cellLocation.y);

                        //draw a grid outline
                        if(drawLines && gridSize != null){
                            g2d.setColor(Color.BLACK);

                            //the size of one cell, normalized to the pixel size
                            Rectangle r = cell.getBounds();
                            // The graphics are already translated to the cell location, so the
                            // outline starts at the new origin.
                            r.x = 0;    //match origins for the transformed image.  (these are independent from the bounds on the actual contents)
                            r.y = 0;

                            g2d.draw(r);
                        }

                        //draw the cell's contents into the new position
                        cell.paint(g);

                        g2d.setTransform(original);
                    }
                }
            }
        }

        //render subsequent layers on top
        if(nextLayerRenderer != null){
            // Painted after all cells of this layer, so it appears on top.
            nextLayerRenderer.paint(g);
        }
    }

    public GridCellRenderer clone(){

        GridCellRenderer clone = (GridCellRenderer) GridCellRenderer.clone(this);

        if(grid != null){
            // The grid is cloned separately because the static clone does not copy it.
            clone.grid = grid.clone();
        }

        //recursively copy
        if(nextLayerRenderer != null){
            // Copies the whole chain of layers, one per recursive call.
            clone.nextLayerRenderer = nextLayerRenderer.clone();
        }

        return clone;
    }

    public void setGridLinesVisible(boolean visible){
        if(grid != null){
            grid.setGridLinesVisible(visible);
        }

        if(nextLayerRenderer != null){
            nextLayerRenderer.setGridLinesVisible(visible);
        }
    }

    public GridCellRenderer getNextLayer() {
        return nextLayerRenderer;
    }

    public void setNextLayer(GridCellRenderer renderer) {
        this.nextLayerRenderer = renderer;
    }

    public ShapeRenderingOptions getRenderingOptions(){
        // Returns the live object, not a copy.
        return renderOpts;
    }

    //propagating
    public void setRenderingOptions(ShapeRenderingOptions renderOpts){
        // Only this layer's cells get the options. Later layers keep their own.
        this.renderOpts = renderOpts;

        if(grid == null){
            return;
        }

        for(Cell[] row : grid.getCells()){
            for(Cell cell : row){
                if(cell != null){
                    cell.setRenderingOptions(renderOpts);
                }
            }
        }
    }
}
