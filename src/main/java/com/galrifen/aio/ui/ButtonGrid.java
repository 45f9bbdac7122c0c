/*
 * Builds a Table of buttons by asking a factory callback for each one by index and ending a row
 * after every columnCount buttons. The factory and counts must be set before buildGrid reads them.
 */
package com.galrifen.aio.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.galrifen.aio.util.CallBack;

public class ButtonGrid {
    private int buttonCount = 12;
    private int columnCount = 4;
    private CallBack<Integer, Button> buttonFactory;

    public void setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
    }

    public void setButtonFactory(CallBack<Integer, Button> buttonFactory) {
        this.buttonFactory = buttonFactory;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public CallBack<Integer, Button> getButtonFactory() {
        return buttonFactory;
    }

    public ButtonGrid() {
    }

    public ButtonGrid(final CallBack<Integer, Button> buttonFactory, final int columnCount) {
        this.buttonFactory = buttonFactory;
        this.columnCount = columnCount;
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Table buildGrid() {
        final Table ret = new Table();

        // The factory sees indices 0 to buttonCount-1 in order, and the no-argument constructor
        // leaves it null.
        for (int i = 0; i < buttonCount; i++) {
            final Button button = buttonFactory.call(i);
            ret.add(button);

            // start a new row after the last column
            if (i % columnCount == columnCount - 1) {
                // With the default 12 buttons in 4 columns, rows end after indices 3, 7 and 11;
                // columnCount must be at least 1.
                ret.row();
            }
        }
        return ret;
    }
}
