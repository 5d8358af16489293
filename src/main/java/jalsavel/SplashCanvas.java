/*
 * Full-screen canvas that plays a two-step logo sequence and then shows a cover with a four-entry
 * cursor menu. Main's startApp drives the sequence by calling advanceSplash, which waits on this
 * object. keyPressed, on the event thread, cuts a wait short through notify. Once the sequence
 * ends, keyPressed moves the cursor and starts the quiz, opens help or about, or exits. Both
 * threads change state only while holding this object's lock.
 */
package jalsavel;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 表示启动画面Canvas，完成如下功能：
 * - 完成启动效果
 * - 响应用户按键
 * - 启动测验
 */
public final class SplashCanvas extends FullCanvas
                        implements KeyCodes, ResourcePaths, UiConstants
{
    /** Main类的引用 */
    private Main main;
    
    /** 启动画面图像 */
    private Image coverImage;
    /** mouse.png */
    private Image cursorImage;
    
    /** 欢迎界面的两个启动图像 */
    private Image logoWeImage;
    private Image logoMarkImage;
    
    /**
     * Cover cursor position, 0 to 3, matching the switch in keyPressed; it wraps at both ends.
     */
    private int selectedIndex;
    
    /** 启动动画状态：0显示logmk，2显示logwe，3及以上显示封面 */
    private int state;

    /**
     * 构造函数，加载图片并初始化启动画面
     *   
     * @param main Main类的引用
     * @throws IOException 图片文件无法加载
     */
    SplashCanvas( Main main) throws IOException
    {
        
        this.main = main;
            
        coverImage = Image.createImage( coverPath);
            
        cursorImage = Image.createImage( mousePath);
        
        // welcome screen
        logoMarkImage = Image.createImage( logoMarkPath);
        logoWeImage = Image.createImage( logoWePath);
        
        // initialize data
        selectedIndex = 0;
        state = 0;

    }

    /**
     * 释放启动画面的图像
     */
    void releaseImages()
    {
        coverImage = null;
        cursorImage = null;
    }
    
    /**
     * 绘制启动界面
     * 
     * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
     */
    public void paint( Graphics g)
    {
        g.setFont( UiConstants.SMALL_FONT);
        
        if( state == 0)
        {
            // display logoMark screen
            g.drawImage( logoMarkImage, originX, originY, Graphics.TOP | Graphics.LEFT);
            g.setColor( 0,0,0);
            // Centres the six-character prompt assuming charWidth pixels per character: (128 -
            // 6*12) / 2 = 28.
            g.drawString(
                    PRESS_ANY_KEY_TEXT,
                    (screenWidth-PRESS_ANY_KEY_TEXT.length()*UiConstants.charWidth)/2,
                    hintY,
                    Graphics.TOP|Graphics.LEFT);
        }
        else if( state == 2)
        {
            // display logoWe screen
            g.setColor(255,255,255);
            g.fillRect( 0,0, screenWidth, screenHeight);
            g.drawImage(
                    logoWeImage,
                    originX,
                    originY,
                    Graphics.TOP | Graphics.LEFT);
            g.setColor( 0,0,0);
            g.drawString(
                    PRESS_ANY_KEY_TEXT,
                    (screenWidth-PRESS_ANY_KEY_TEXT.length()*UiConstants.charWidth)/2,
                    hintY,
                    Graphics.TOP|Graphics.LEFT);
        }
        else
        {
            // display cover
            g.drawImage( coverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Cursor rows are rowHeight apart, so entry 3 is drawn at y = 44 + 3*21 = 107.
            g.drawImage(
                    cursorImage,
                    cursorX,
                    cursorStartY+selectedIndex*rowHeight,
                    Graphics.TOP|Graphics.LEFT);
        }
    }
    
    /**
     * 推进启动动画，按键可提前结束等待
     * - state:0,等待1s之后转向state:2
     * - 其他,等待2s之后state加2
     * - state大于等于3时动画结束，释放启动图像
     */
    public void advanceSplash()
    {
        try
        {
            // Once state is 3 or more, further calls return immediately.
            if( state < 3)
            {
                synchronized( this)
                {
                    if( state == 0)
                    {
                        // wait releases the lock, letting keyPressed set the state and notify. A
                        // timed-out wait and a woken wait both continue to the same step.
                        wait( 1000);
                    }
                    else
                    {
                        wait( 2000);
                    }
                    
                    // Adding 2 moves 0 to 2 and 2 to 4, and keyPressed only ever sets 2, so state
                    // never takes the value 3.
                    state += 2;
                    // Drops the logo images once the cover takes over, since no later state draws
                    // them.
                    if( state >= 3)
                    {
                        logoMarkImage = null;
                        logoWeImage = null;
                        System.gc();
                    }
                    repaint();
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 处理按键
     * - 正在播放启动动画，唤醒等待的线程
     * - 处于功能选择菜单
     * - 其他上下左右键也忽略
     * 
     * @param keyCode 按键码
     */
    protected void keyPressed(int keyCode)
    {
       
        if( state<3)
        {
            // return from anywhere to next page
            synchronized( this) {
                // Setting 2 before waking the waiter means the pending += 2 lands on 4, so a press
                // during either wait ends on the cover.
                state=2;
                notify();
            }
        }
        else {
            // selecting menu items
            switch( keyCode)
            {
                case KEY_2:
                case KEY_UP_ARROW:
                    selectedIndex = (selectedIndex+MAIN_MENU_ITEMS.length-1)%MAIN_MENU_ITEMS.length;
                    repaint();
                    break;
                case KEY_8:
                case KEY_DOWN_ARROW:
                    selectedIndex = (selectedIndex+1)%MAIN_MENU_ITEMS.length;
                    repaint();
                    break;
            }
            
            // Fire and the left soft key act on the entry under the cursor; movement keys pass
            // through this switch untouched.
            switch( keyCode)
            {
                case KEY_FIRE:
                case KEY_LEFT_SOFT:
                    switch( selectedIndex)
                    {
                        case 0: // 开始问答
                            main.startQuiz();
                            break;
                        case 1: // 帮助
                            main.showHelp( this);
                            break;
                        case 2: // 关于
                            main.showAbout( this);
                            break;
                        case 3: // 退出
                            // destroyApp releases images and calls notifyDestroyed itself.
                            main.destroyApp( false);
                            break;
                    }
            }
        }
    }
}
