/*
 * Checks the rules beneath the screens without going through keys. These are the codes
 * OptionMenu.handleKey returns for each item set, and how QuestionPage cuts a question and its
 * answer into rows. The class starts the emulator once so that the game's images and fonts can
 * load. The question page is shared, so each page call follows the one before.
 */
package jalsavel;

import static jalsavel.KeyCodes.*;
import static jalsavel.OptionMenu.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the jobs: menu codes and how a question is cut into rows. */
public class RulesTest
{
    @BeforeClass
    public static void startPhone() throws Exception
    {
        // Images and fonts come from the running emulator.
        Phone.start();
    }

    @Test
    public void optionMenuCodesDependOnTheItemSet() throws Exception
    {
        OptionMenu menu = new OptionMenu( true);
        // handleKey returns MQ_NOP until show opens the menu.
        assertEquals( "a closed menu leaves the key", MQ_NOP, menu.handleKey( KEY_LEFT_SOFT));
        menu.show();
        assertEquals( MQ_CONTINUE, menu.handleKey( KEY_FIRE));
        assertEquals( MQ_REPAINT, menu.handleKey( KEY_DOWN_ARROW));
        // The left soft key chooses the item under the cursor, like fire.
        assertEquals( MQ_ABORT, menu.handleKey( KEY_LEFT_SOFT));
        menu.handleKey( KEY_8);
        assertEquals( MQ_HELP, menu.handleKey( KEY_FIRE));
        // A sideways arrow only repaints, with no move.
        assertEquals( MQ_REPAINT, menu.handleKey( KEY_RIGHT_ARROW));
        menu.handleKey( KEY_DOWN_ARROW);
        menu.handleKey( KEY_DOWN_ARROW);
        // Two downs from the third item land back on the first, so this set has four items.
        assertEquals( "down wraps to the top", MQ_CONTINUE, menu.handleKey( KEY_FIRE));

        menu.setItemSet( false);
        menu.show();
        // In this item set, the top item gives MQ_ABORT and the second gives MQ_HELP.
        assertEquals( MQ_ABORT, menu.handleKey( KEY_FIRE));
        menu.handleKey( KEY_DOWN_ARROW);
        assertEquals( MQ_HELP, menu.handleKey( KEY_FIRE));
        menu.handleKey( KEY_2);
        menu.handleKey( KEY_UP_ARROW);
        assertEquals( "up wraps to the bottom", MQ_HOME, menu.handleKey( KEY_FIRE));
    }

    /** The rows that a full page of the question draws. */
    private static List<String> page( int index) throws Exception
    {
        // The page is shared and not reset here, so each opening follows the one before.
        QuestionPage q = QuestionPage.openQuestion( index);
        Phone.Drawn g = new Phone.Drawn();
        q.paintPage( g);
        return g.texts;
    }

    @Test
    public void questionTextIsCutIntoRowsOfNineAtTheTab() throws Exception
    {
        // Rows hold nine characters, and the answer starts its own row after the tab. Indexes
        // start at zero, so page(1) is the question listed as 问题2.
        assertEquals( "the longest question",
                Arrays.asList( "提问：一个醉汉晚上", "在公路中间行走，看", "到后面来车，他正好", "处于两车灯之间，车",
                        "子呼啸而过，人却毫", "发无损，为什么？", "来的是两辆摩托车"), page( 42));
        assertEquals( "a row holding only the tab",
                Arrays.asList( "提问：苹果树上有二", "十个熟透的苹果被风", "吹落了一半，后又被", "农夫摘了一半，那么",
                        "树上还有几个苹果？", "５只"), page( 1));
        assertEquals( "a row ending at the tab, after a longer question",
                Arrays.asList( "提问：刚买的袜子为", "什么会有一个洞？", "没有洞怎么穿进去？"), page( 7));
    }

    @Test
    public void noQuestionOutsideTheBank()
    {
        // Indexes below 0 or at QUESTION_COUNT give null.
        assertNull( QuestionPage.openQuestion( -1));
        assertNull( QuestionPage.openQuestion( QUESTION_COUNT));
    }
}
