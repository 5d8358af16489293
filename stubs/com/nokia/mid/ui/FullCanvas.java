/*
 * Stand-in for the phone's Nokia UI API class, which no registry serves. It is only what the game
 * relies on: an abstract Canvas that shows itself in full-screen mode.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Commands can be added here, unlike Nokia's FullCanvas, whose addCommand throws
 * IllegalStateException.
 */
public abstract class FullCanvas extends Canvas
{
    protected FullCanvas()
    {
        setFullScreenMode( true);
    }
}
