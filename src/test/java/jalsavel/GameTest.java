/*
 * Drives the game through the running MIDlet and checks each job by what the current screen
 * paints: the splash order, the cover menu, help and about, exit, the scrolling question list with
 * its stars, a question page and the two option menus. Every test starts a fresh Phone, sends keys
 * through the emulator, and then reads Phone.shown, which records the texts drawn and the x,y
 * positions of the images drawn. The helpers turn those records into cursor rows, list tops, menu
 * items and star counts. Row positions and text come from the pixel layout of a 128 by 128 screen.
 */
package jalsavel;

import static jalsavel.KeyCodes.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The jobs of the game, each driven through the running MIDlet as the phone drives it. */
public class GameTest
{
    private static final String PRESS = "按任意键进入";

    /** 0 for logmk, 2 for logwe, 4 for the cover, as the splash paints them. */
    private static int splashState( Phone p)
    {
        Phone.Drawn d = p.shown();
        // While the prompt is up, the fill count tells the two logos apart: no fill means logmk.
        // Any screen without the prompt counts as the cover.
        if( d.texts.contains( PRESS))
            return d.fills == 0 ? 0 : 2;
        return 4;
    }

    /** The row of the cursor image drawn at x, or -1 when none is drawn. */
    private static int cursorRow( Phone p, int x, int top, int rowHeight)
    {
        // Only the first image drawn at x is used. The comma after x keeps x=11 from matching an
        // image at 110. For example, the cover cursor at "11,86" gives (86-44)/21 = 2.
        for( String at : p.shown().images)
            if( at.startsWith( x + ","))
                return (Integer.parseInt( at.substring( at.indexOf( ',') + 1)) - top) / rowHeight;
        return -1;
    }

    private static int coverRow( Phone p)
    {
        // The cover cursor is drawn at x=11, and its rows start at y=44, 21 pixels apart.
        return cursorRow( p, 11, 44, 21);
    }

    private static int listRow( Phone p)
    {
        // The list cursor is drawn at x=20, and its rows start at y=34, 15 pixels apart.
        return cursorRow( p, 20, 34, 15);
    }

    private static String listTop( Phone p)
    {
        // The first string the list paints is the title of its top row.
        return p.shown().texts.get( 0);
    }

    /** The rows of the open option menu, which alone start with a space. */
    private static List<String> menu( Phone p)
    {
        List<String> items = new ArrayList<String>();
        for( String t : p.shown().texts)
            if( t.startsWith( " "))
                items.add( t);
        return items;
    }

    private static Phone atList() throws Exception
    {
        // The cover cursor starts on row 0, so the left soft key takes the first cover item and
        // opens the list.
        Phone p = Phone.start();
        p.press( KEY_LEFT_SOFT);
        assertTrue( p.screen() instanceof QuestionListCanvas);
        return p;
    }

    @Test
    public void splashShowsBothLogosThenTheCover() throws Exception
    {
        Phone p = Phone.boot();
        StringBuilder seen = new StringBuilder();
        // Sampled until startApp has returned, and once more after.
        for( boolean alive = true; alive; Thread.sleep( 20))
        {
            alive = p.starter.isAlive();
            char state = (char) ('0' + splashState( p));
            // Only changes are appended, so a run of equal samples leaves one digit.
            if( seen.length() == 0 || seen.charAt( seen.length() - 1) != state)
                seen.append( state);
        }
        assertEquals( "024", seen.toString());
        assertEquals( 0, coverRow( p));
    }

    @Test
    public void keyDuringSplashSkipsToTheCover() throws Exception
    {
        Phone p = Phone.boot();
        p.press( KEY_8);
        p.starter.join( 1500);
        assertFalse( "the splash kept waiting", p.starter.isAlive());
        assertEquals( 4, splashState( p));
        assertEquals( "the skipping key moved the cursor", 0, coverRow( p));
    }

    @Test
    public void coverMenuWrapsAndStartsTheQuizAtTheTop() throws Exception
    {
        Phone p = Phone.start();
        // Up from row 0 wraps to row 3, so the cover has four rows. KEY_8 moves down like the down
        // arrow, and KEY_2 moves up.
        p.press( KEY_UP_ARROW);
        assertEquals( 3, coverRow( p));
        p.press( KEY_8);
        assertEquals( 0, coverRow( p));
        p.press( KEY_DOWN_ARROW);
        assertEquals( 1, coverRow( p));
        p.press( KEY_2);
        p.press( KEY_FIRE);
        assertTrue( p.screen() instanceof QuestionListCanvas);
        // Five moves take the cursor to row 5, and the sixth scrolls the top to 问题2.
        p.press( KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_DOWN_ARROW);
        assertEquals( "问题2", listTop( p));

        // Up wraps to the last item of the list menu, which returns to the cover. Opening the list
        // again must reset both its top and its cursor.
        p.press( KEY_LEFT_SOFT, KEY_UP_ARROW, KEY_LEFT_SOFT);
        assertTrue( p.screen() instanceof SplashCanvas);
        p.press( KEY_LEFT_SOFT);
        assertTrue( p.screen() instanceof QuestionListCanvas);
        assertEquals( "问题1", listTop( p));
        assertEquals( 0, listRow( p));
    }

    @Test
    public void helpReturnsToTheScreenThatOpenedIt() throws Exception
    {
        Phone p = Phone.start();
        // Cover row 1 opens help, and its back command must return to the cover.
        p.press( KEY_DOWN_ARROW, KEY_LEFT_SOFT);
        assertEquals( "帮助", ((Form) p.screen()).getTitle());
        p.command();
        assertTrue( p.screen() instanceof SplashCanvas);

        p.press( KEY_UP_ARROW, KEY_LEFT_SOFT);
        // The second item of the list menu opens help.
        p.press( KEY_LEFT_SOFT, KEY_DOWN_ARROW, KEY_LEFT_SOFT);
        assertEquals( "帮助", ((Form) p.screen()).getTitle());
        p.command();
        assertTrue( p.screen() instanceof QuestionListCanvas);
        assertEquals( "the menu stayed open", 0, menu( p).size());

        // In the question menu, help is the third item, after 继续 and 回上级菜单.
        p.press( KEY_5, KEY_LEFT_SOFT, KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_LEFT_SOFT);
        assertEquals( "帮助", ((Form) p.screen()).getTitle());
        p.command();
        assertEquals( Arrays.asList( "提问：铁放在外面会", "锈，那金子呢？"), p.shown().texts);
    }

    @Test
    public void aboutReturnsToTheCover() throws Exception
    {
        Phone p = atList();
        // 帮助 from the list first, so that 关于 must not return where 帮助 did.
        p.press( KEY_LEFT_SOFT, KEY_DOWN_ARROW, KEY_LEFT_SOFT);
        p.command();
        // Up wraps to the home item. Two downs from the kept cover row 0 reach row 2.
        p.press( KEY_LEFT_SOFT, KEY_UP_ARROW, KEY_LEFT_SOFT);
        p.press( KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_LEFT_SOFT);
        assertEquals( "关于", ((Form) p.screen()).getTitle());
        p.command();
        assertTrue( p.screen() instanceof SplashCanvas);
        assertEquals( 2, coverRow( p));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception
    {
        Phone p = Phone.start();
        // Keys go straight to the emulator, not through press, so nothing settles on this MIDlet's
        // Display. The test then polls for up to 5 s until the emulator's current MIDlet is no
        // longer this one.
        p.access().keyPressed( KEY_UP_ARROW);
        p.access().keyPressed( KEY_LEFT_SOFT);
        long end = System.currentTimeMillis() + 5000;
        while( MIDletBridge.getCurrentMIDlet() == p.main && System.currentTimeMillis() < end)
            Thread.sleep( 10);
        assertNotSame( p.main, MIDletBridge.getCurrentMIDlet());
    }

    /** How many stars each of the six rows shows. */
    private static String stars( Phone p)
    {
        StringBuilder s = new StringBuilder();
        List<String> images = p.shown().images;
        for( int row = 0; row < 6; row++)
        {
            int n = 0;
            // The stars sit at x=80, 90 and 100, on rows at y = 33 + 15·row, so each digit is 0 to
            // 3.
            for( int x = 80; x <= 100; x += 10)
                if( images.contains( x + "," + (33 + row * 15)))
                    n++;
            s.append( n);
        }
        return s.toString();
    }

    @Test
    public void listScrollsSixRowsOverFiftyQuestionsWithStars() throws Exception
    {
        Phone p = atList();
        assertEquals( "111111", stars( p));
        // 105,25 is where the list draws its up arrow. 105,105 is checked for the down arrow
        // below.
        assertFalse( "up arrow at 问题1", p.shown().images.contains( "105,25"));
        // Five moves, whether by arrow or by 8, bring the cursor from row 0 to row 5 without
        // scrolling.
        p.press( KEY_DOWN_ARROW, KEY_8, KEY_DOWN_ARROW, KEY_8, KEY_DOWN_ARROW);
        assertEquals( "问题1", listTop( p));
        assertEquals( 5, listRow( p));
        // Once the cursor is on row 5, each further down scrolls by one: 1 + 12 gives 问题13, and 13
        // + 16 repeats gives 问题29.
        p.repeat( KEY_DOWN_ARROW, 12);
        assertEquals( "问题13", listTop( p));
        assertEquals( 5, listRow( p));
        assertEquals( "111112", stars( p));
        p.repeat( KEY_8, 16);
        assertEquals( "问题29", listTop( p));
        assertEquals( "222223", stars( p));
        // Thirty more downs would pass the end. Scrolling stops with 问题45 to 问题50 in view.
        p.repeat( KEY_DOWN_ARROW, 30);
        assertEquals( "问题45", listTop( p));
        assertEquals( "问题50", p.shown().texts.get( 5));
        assertEquals( 5, listRow( p));
        assertFalse( "down arrow at 问题50", p.shown().images.contains( "105,105"));

        // Five ups bring the cursor from row 5 to row 0, and the sixth scrolls the top from 问题45
        // to 问题44.
        p.press( KEY_UP_ARROW, KEY_2, KEY_UP_ARROW, KEY_2, KEY_UP_ARROW, KEY_2);
        assertEquals( "问题44", listTop( p));
        assertEquals( 0, listRow( p));
        // Extra ups stop at 问题1 instead of wrapping.
        p.repeat( KEY_2, 60);
        assertEquals( "问题1", listTop( p));
        assertEquals( 0, listRow( p));
    }

    @Test
    public void questionOpensShowsItsAnswerAndGoesBack() throws Exception
    {
        Phone p = atList();
        // Fire on row 2 opens the third question.
        p.press( KEY_DOWN_ARROW, KEY_DOWN_ARROW, KEY_FIRE);
        Phone.Drawn top = p.shown();
        assertEquals( Arrays.asList( "提问：最后冒出来的", "牙齿是哪一颗？"), top.texts);
        assertTrue( "hint strip", top.images.contains( "0,100"));
        // KEY_5 shows the answer as a third text and removes the hint strip drawn at 0,100.
        p.press( KEY_5);
        Phone.Drawn page = p.shown();
        assertEquals( Arrays.asList( "提问：最后冒出来的", "牙齿是哪一颗？", "假牙"), page.texts);
        assertFalse( page.images.contains( "0,100"));
        p.press( KEY_RIGHT_SOFT);
        assertEquals( "问题1", listTop( p));
        assertEquals( 2, listRow( p));
        // KEY_5 on the list opens the question under the cursor, showing only the question text.
        p.press( KEY_5);
        assertEquals( "提问：最后冒出来的", p.shown().texts.get( 0));
    }

    @Test
    public void listMenuContinuesHelpsOrGoesHome() throws Exception
    {
        Phone p = atList();
        p.press( KEY_LEFT_SOFT);
        assertEquals( Arrays.asList( " 继续", " 帮助", " 返回主界面"), menu( p));
        assertEquals( "the list cursor hides behind the menu", -1, listRow( p));
        // Down then up brings the menu back to 继续, and choosing it closes the menu. The list
        // cursor is still on row 0 afterward.
        p.press( KEY_DOWN_ARROW, KEY_UP_ARROW, KEY_LEFT_SOFT);
        assertEquals( 0, menu( p).size());
        assertEquals( "keys went to the menu", 0, listRow( p));
        // The right soft key also closes an open menu.
        p.press( KEY_LEFT_SOFT, KEY_RIGHT_SOFT);
        assertEquals( 0, menu( p).size());
        p.press( KEY_LEFT_SOFT, KEY_UP_ARROW, KEY_FIRE);
        assertTrue( p.screen() instanceof SplashCanvas);
    }

    @Test
    public void questionMenuContinuesGoesUpOrHome() throws Exception
    {
        Phone p = atList();
        // KEY_8 moves to row 1, and KEY_5 opens the second question.
        p.press( KEY_8, KEY_5, KEY_LEFT_SOFT);
        assertEquals( Arrays.asList( " 继续", " 回上级菜单", " 帮助", " 返回主界面"), menu( p));
        p.press( KEY_LEFT_SOFT);
        assertEquals( 0, menu( p).size());
        assertEquals( "提问：苹果树上有二", p.shown().texts.get( 0));
        // The second item, 回上级菜单, returns to the list with its cursor still on the question's row.
        p.press( KEY_LEFT_SOFT, KEY_DOWN_ARROW, KEY_LEFT_SOFT);
        assertEquals( 1, listRow( p));
        assertEquals( 0, menu( p).size());
        p.press( KEY_5, KEY_LEFT_SOFT, KEY_UP_ARROW, KEY_LEFT_SOFT);
        assertTrue( p.screen() instanceof SplashCanvas);
    }
}
