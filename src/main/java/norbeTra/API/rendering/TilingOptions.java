package norbeTra.API.rendering;

import java.awt.Dimension;
import java.util.Random;

/**
 * Options to control how grid cells should be arranged relative to each other.
 *
 * CUSTOM tiling repeats a user-specified mask over the grid.
 */
public enum TilingOptions {

    COVER_ENTIRE_GRID{
        public boolean[][] getMask(Dimension gridSize){
            return expandMask(new boolean[][]{ {true} }, gridSize);
        }
    },
    ALTERNATE_CELLS_FIRST_FILLED{
        public boolean[][] getMask(Dimension gridSize){
            return expandMask(getAlternateCellsMask(true), gridSize);
        }
    },
    ALTERNATE_CELLS_FIRST_EMPTY{
        public boolean[][] getMask(Dimension gridSize){
            return expandMask(getAlternateCellsMask(false), gridSize);
        }
    },
    RANDOM{
        public boolean[][] getMask(Dimension gridSize){
            //fill a random set of binary values over the grid size range
            Random generator = new Random();
            // Rows come from height and columns from width. Each call gives a new random pattern.
            boolean[][] mask = new boolean[gridSize.height][gridSize.width];

            for(int i=0; i<gridSize.height; i++){
                for(int j=0; j<gridSize.width; j++){
                    mask[i][j] = generator.nextBoolean();
                }
            }

            return mask;
        }
    },
    CUSTOM{
        public boolean[][] getMask(Dimension gridSize){
            return expandMask(getCustomMask(), gridSize);
        }
    };

    //custom mask for the cell fill region
    protected boolean[][] mask = new boolean[][]{ {true} };

    //generates a cell mask for the tiling mode
    public abstract boolean[][] getMask(Dimension gridSize);

    public boolean[][] getCustomMask(){
        return mask;
    }

    public void setCustomMask(boolean[][] mask){
        this.mask = mask;
    }

    protected boolean[][] getAlternateCellsMask(boolean upperLeftCell){
        // Checkerboard tile that repeats every 2 cells. For example true gives the pattern TF /
        // FT.
        return new boolean[][]{ {upperLeftCell, !upperLeftCell}, {!upperLeftCell, upperLeftCell} };
    }

    //takes a mask of any size and repeats it as many times as necessary to fill the grid
    protected boolean[][] expandMask(boolean[][] mask, Dimension gridSize){
        int rows = gridSize.height;
        int cols = gridSize.width;
        boolean[][] expanded = new boolean[rows][cols];
        int maskRows = mask.length;
        // The mask must have at least one row. Its row length sets the column period for every
        // row.
        int maskCols = mask[0].length;

        for(int i=0; i<rows; i++){
            for(int j=0; j<cols; j++){
                // Wraps with modulo. For example a 2x2 mask on a 3x3 grid repeats its first row
                // and column at index 2.
                expanded[i][j] = mask[i%maskRows][j%maskCols];
            }
        }

        return expanded;
    }

    public boolean equals(TilingOptions options){
        // The custom mask belongs to the one CUSTOM constant, so an edited CUSTOM can't be told
        // from the one it replaces: CUSTOM never counts as unchanged.
        return this == options && this != CUSTOM;
    }
}
