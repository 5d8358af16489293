/*
 * Pop-up menu drawn over the bottom of a canvas, holding either the four-item or the three-item
 * label set. The owning canvas calls show, hide and setItemSet, forwards key codes to handleKey
 * and calls drawMenu from its paint. While hidden, drawMenu paints only a menu icon and handleKey
 * returns MQ_NOP. selectedIndex is shared between drawing and key handling and is reset to 0 on
 * each show.
 */
package jalsavel;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 自定义菜单
 */
public class OptionMenu implements ResourcePaths,UiConstants, KeyCodes
{
    private String[] items = null;
    private Image cursorImage;
    private Image menuImage;
    private int selectedIndex;
    private boolean visible;
    /**
     * Evaluated once per instance, at construction: the medium font height plus two pixels.
     */
    private final int itemHeight = MEDIUM_FONT.getHeight()+2;

    
    public OptionMenu( boolean mainMenu) throws IOException
    {
        cursorImage = Image.createImage( mousePath);
        menuImage = Image.createImage( lmenuPath);
        selectedIndex = 0;
        visible = false;
        if( mainMenu)
        {
            items = MAIN_MENU_ITEMS;
        }
        else
        {
            items = LIST_MENU_ITEMS;
        }
    }
    
    public void releaseImages()
    {
        items = null;
        cursorImage = null;
        menuImage = null;
    }
    
    public void setItemSet( boolean mainMenu)
    {
        if( mainMenu)
            items = MAIN_MENU_ITEMS;
        else
            items = LIST_MENU_ITEMS;
    }
    
    public void drawMenu( Graphics g)
    {
        if( visible)
        {
            // The menu grows upward from the bottom edge: with three items and an itemHeight of
            // 16, top is 128 - 48 = 80.
            int top = screenHeight-items.length*itemHeight;
            
            g.setColor( 255, 0, 0);
            g.drawRect( originX,top-2,menuWidth+1,screenHeight-top);
            g.setColor( 255, 255, 255);
            g.fillRect( originX,top-1,menuWidth,screenHeight-top+1);
            g.setColor( 82,255,255);
            g.fillRect(
                    originX,
                    top-1+selectedIndex*itemHeight,
                    menuWidth,
                    itemHeight);
            g.drawImage(
                    cursorImage,
                    1,
                    top+selectedIndex*itemHeight,
                    Graphics.TOP|Graphics.LEFT);
            g.setColor( 0);
            g.setFont( UiConstants.SMALL_FONT);
            for( int i=0;i<items.length;i++)
            {
                g.drawString(
                        items[i],
                        menuTextX,
                        top+i*itemHeight,
                        Graphics.TOP|Graphics.LEFT);
            }
        }
        else
        {
            // When hidden, only the menu icon is drawn, at the fixed point (1, 115) in the
            // bottom-left corner.
            g.drawImage(
                    menuImage,
                    1,
                    115,
                    Graphics.TOP|Graphics.LEFT);
        }
    }
    
    /* handleKey()的返回值常量，确认时返回选中项索引减去菜单项数 */
    public static final int MQ_CONTINUE   = -4,
                            MQ_ABORT      = -3,
                            MQ_HELP       = -2,
                            MQ_HOME       = -1,
                            MQ_NOP        = 0,
                            MQ_REPAINT    = 1;
    public int handleKey( int keyCode)
    {
        if( !visible)
        {
            return MQ_NOP;
        }
        else
        {
            int action;
            switch( keyCode)
            {
                case KEY_UP_ARROW:
                case KEY_2:
                    // upward
                    selectedIndex =
                        (selectedIndex+items.length-1)%items.length;
                    action = MQ_REPAINT;
                    break;
                case KEY_DOWN_ARROW:
                case KEY_8:
                    // downward
                    selectedIndex = (selectedIndex+1)%items.length;
                    action = MQ_REPAINT;
                    break;
                case KEY_FIRE:
                case KEY_LEFT_SOFT:
                    // ok
                    action = selectedIndex - items.length;
                    break;
                default:
                    // Any other key still reports MQ_REPAINT, so a visible menu swallows every key
                    // it is given.
                    action = MQ_REPAINT;
                    break;
            }
            
            return action;
        }
    }
    
    public boolean isVisible()
    {
        return visible;
    }
    
    public void hide()
    {
        visible = false;
    }
    
    public void show()
    {
        selectedIndex = 0;
        visible = true;
    }
}
