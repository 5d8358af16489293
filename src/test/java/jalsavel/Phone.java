/*
 * Runs the game in a headless MicroEmulator with a 128 by 128 device, and stands in for the
 * player's hands and eyes. boot starts the emulator on its own thread and polls MIDletBridge until
 * a new Main has its splash on screen; start then skips the splash. press, repeat and command feed
 * input through DisplayAccess, and settle waits on the MIDlet's Display event queue so each check
 * sees the handled result. shown paints the current canvas into a Drawn, which keeps only texts,
 * image positions and a fill count.
 */
package jalsavel;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs jalsavel.Main in MicroEmulator without a display, as the phone would, and hands it keys
 * and commands through the emulator.
 */
class Phone
{
    final Main main;
    /** The thread on which the emulator runs Main.startApp, splash included. */
    final Thread starter;

    private Phone( Main main, Thread starter)
    {
        this.main = main;
        this.starter = starter;
    }

    /** Starts a new Main and returns once its splash is shown and waiting. */
    static Phone boot() throws Exception
    {
        // An earlier test may leave its Main as the bridge's current MIDlet, so only a different
        // one is taken.
        final Object before = MIDletBridge.getCurrentMIDlet();
        // startApp runs on this thread, so it stays alive while the splash waits.
        Thread starter = new Thread( () -> Headless.main( new String[] {
            "--appclassloader", "system", "--resizableDevice", "128", "128", "jalsavel.Main"}));
        starter.start();
        long end = System.currentTimeMillis() + 10000;
        while( System.currentTimeMillis() < end)
        {
            Object m = MIDletBridge.getCurrentMIDlet();
            if( m instanceof Main && m != before)
            {
                Phone p = new Phone( (Main) m, starter);
                // Display.getDisplay would make a second Display if asked before Main's own call.
                if( p.access() != null && p.screen() instanceof SplashCanvas
                        && starter.getState() == Thread.State.TIMED_WAITING)
                    return p;
            }
            Thread.sleep( 5);
        }
        throw new AssertionError( "the splash was not shown");
    }

    /** Starts a new Main and skips its splash with a key, as a player may. */
    static Phone start() throws Exception
    {
        Phone p = boot();
        p.press( KeyCodes.KEY_5);
        // Waits up to 5 s for startApp to return after the skipping key.
        p.starter.join( 5000);
        assertTrue( p.screen() instanceof SplashCanvas);
        return p;
    }

    DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess( main).getDisplayAccess();
    }

    Displayable screen()
    {
        return access().getCurrent();
    }

    /** The emulator's key path, then a wait until the key and any screen change are handled. */
    void press( int... keyCodes) throws InterruptedException
    {
        for( int code : keyCodes)
        {
            access().keyPressed( code);
            settle();
        }
    }

    void repeat( int keyCode, int times) throws InterruptedException
    {
        // Sends all the repeats first, then settles once, so the keys queue up before any check.
        for( int i = 0; i < times; i++)
        {
            access().keyRepeated( keyCode);
        }
        settle();
    }

    /** The one command of the form on screen (返回), as its soft key gives it. */
    void command() throws InterruptedException
    {
        // Takes the first command of the current screen's UI, and fails unless its label is 返回.
        CommandUI ui = (CommandUI) access().getCurrentUI().getCommandsUI().elementAt( 0);
        Command c = ui.getCommand();
        assertTrue( "返回".equals( c.getLabel()));
        access().commandAction( c, screen());
        settle();
    }

    /** Twice, since a handled event may queue a screen change behind the first wait. */
    void settle() throws InterruptedException
    {
        for( int i = 0; i < 2; i++)
        {
            CountDownLatch done = new CountDownLatch( 1);
            // callSerially runs after the events already queued, so the count drops only once
            // those are handled. A wait longer than 5 s fails the test.
            Display.getDisplay( main).callSerially( done::countDown);
            assertTrue( done.await( 5, TimeUnit.SECONDS));
        }
    }

    /** What the canvas on screen paints. */
    Drawn shown()
    {
        Drawn g = new Drawn();
        Displayable d = screen();
        // Any screen that is not the splash is cast to QuestionListCanvas, which also paints the
        // question page, so a Form on screen throws ClassCastException.
        if( d instanceof SplashCanvas)
            ((SplashCanvas) d).paint( g);
        else
            ((QuestionListCanvas) d).paint( g);
        return g;
    }

    /** Records the strings drawn, where images are drawn, and how many fills. */
    static class Drawn extends Graphics
    {
        final List<String> texts = new ArrayList<String>();
        final List<String> images = new ArrayList<String>();
        /**
         * Counts calls to fillRect. Colours, rectangles and fonts are ignored.
         */
        int fills;

        public void drawString( String s, int x, int y, int anchor)
        {
            texts.add( s);
        }

        public void drawImage( Image img, int x, int y, int anchor)
        {
            images.add( x + "," + y);
        }

        public void fillRect( int x, int y, int width, int height)
        {
            fills++;
        }

        public void drawRect( int x, int y, int width, int height)
        {
        }

        public void setColor( int rgb)
        {
        }

        public void setFont( Font font)
        {
        }
    }
}
