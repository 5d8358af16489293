/*
 * Full-screen canvas that is the quiz's main view. It switches between a scrolling list of
 * QUESTION_COUNT questions and a single opened question held in questionView, and inList chooses
 * which of the two paint and keyPressed work on. The option menu is drawn on top in both views and
 * gets the first look at every press. The list keeps selectedQuestion inside a window of
 * visibleRows rows starting at scrollOffset. Main calls reset before each time it shows the
 * canvas.
 */
package jalsavel;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 不只是表示问题列表的类<br>
 * 这个类实际上是应用程序的主界面，所有问题的呈现都由它管理
 */
public class QuestionListCanvas 
extends FullCanvas implements ResourcePaths, KeyCodes,UiConstants
{
    /** Main类的引用 */
    private Main main;
    
    /** back.png */
    private Image backImage;
    
    /** menu.png */
    private Image menuImage;
    
    /** mouse.png */
    private Image cursorImage;
    /** 下面是上下键的图片 */
    private Image upArrowImage, downArrowImage;
    /** tishi.png */
    private Image hintImage;
    /** star.png */
    private Image starImage;
    
    /** return.png，注意到return是相当于back功能的 */
    private Image returnImage;
    
    /** 是否处于问题列表 */
    private boolean inList;
    
    private int pendingValue;
    
    /** 问题页面 */
    private QuestionPage questionView;
    
    /** 选中的问题在题库里的索引值，0~49 */
    private int selectedQuestion;
    private int scrollOffset;
    private OptionMenu optionMenu;
    private boolean showingHint;
    
    /**
     * 构造函数，加载图片并初始化菜单
     *   
     * @param main Main类的引用
     */
    public QuestionListCanvas( Main main)
    {
        this.main = main;
        try
        {
            // false picks the three-item list set; handleMenuKey switches sets each time the menu
            // opens.
            optionMenu = new OptionMenu( false);
        
            // selectable menu
            backImage = Image.createImage( backPath);
            
            cursorImage = Image.createImage( mousePath);
            
            hintImage = Image.createImage( hintPath);
            
            starImage = Image.createImage( starPath);
            
            // question menu and return button
            menuImage = Image.createImage( menuPath);
            
            returnImage = Image.createImage( returnPath);
            
            upArrowImage = Image.createImage( upArrowPath);
            
            downArrowImage = Image.createImage( downArrowPath);
        }
        catch (Exception e)
        {
            // A load failure is rethrown, so startApp fails and the MIDlet does not start.
            throw new RuntimeException( e.toString());
        }
    }
    
    void releaseResources()
    {
        // The menu drops its own images first, while the reference to it is still held.
        optionMenu.releaseImages();
        upArrowImage = downArrowImage = null;
        optionMenu = null;
        backImage = null;
        menuImage = null;
        cursorImage = null;
        hintImage = null;
        starImage = null;
        returnImage = null;
    }
    
    void reset()
    {
        // Also hides a menu left open by the MQ_HOME path, and puts the view back on question 1 at
        // the top of the list.
        optionMenu.hide();
        inList = true;
        selectedQuestion = 0;
        scrollOffset = 0;
        showingHint = false;
    }
    
    public void paint( Graphics g)
    {
        if( inList)
        {
            drawList( g);
        }
        else
        {
            g.drawImage( backImage, 0,0, Graphics.TOP|Graphics.LEFT);
            try
            {
                // Until KEY_5 sets showingHint, paintTop and the hint image are drawn; afterwards
                // paintPage is drawn in their place.
                if( showingHint)
                    questionView.paintPage( g);
                else
                {
                    questionView.paintTop( g);
                    g.drawImage(
                            hintImage,
                            originX, 
                            hintImageY,
                            Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(
                        returnImage,
                        returnButtonX,
                        returnButtonY,
                        Graphics.TOP | Graphics.LEFT);
        
            }
            catch (Exception e) {
                System.out.println("paint error");
            }
        }
        // Drawn last so that the open menu, or its icon when hidden, sits over both views.
        optionMenu.drawMenu( g);
    }
    
    //////////////////////////////////////////////////////////
    private void closeQuestion()
    {
        // Null when no question is open, such as when MQ_HOME is chosen from the list.
        if( questionView!=null)
        {
            questionView.reset();
            questionView = null;
        }
        showingHint = false;
    }
    
    private void drawList(Graphics g) {
        g.drawImage(
                menuImage,
                originX,
                originY,
                Graphics.TOP|Graphics.LEFT);
        
        if( !optionMenu.isVisible()) {
            // The cursor is hidden while the menu is open. Its row is selectedQuestion minus
            // scrollOffset, e.g. index 7 with offset 2 sits in row 5 at y = 34 + 5*15 = 109.
            g.drawImage(
                    cursorImage,
                    20,
                    questionStartY+(selectedQuestion-scrollOffset)*rowSpacing,
                    Graphics.TOP | Graphics.LEFT);
        }
       
        g.setFont( UiConstants.SMALL_FONT);
        for( int index=0;index<visibleRows;index++) {
            
            // Labels use 1-based absolute numbers, so row 0 at offset 44 reads 问题45.
            g.drawString(
                QUESTION_LABEL+(index+scrollOffset+1),
                questionTextX,
                questionStartY+index*rowSpacing,
                Graphics.TOP|Graphics.LEFT);
            
            g.drawImage(
                    starImage,
                    starX,
                    questionStartY+index*rowSpacing-1,
                    Graphics.TOP|Graphics.LEFT);
            
            // The absolute index decides the star count: indexes 0 to 16 get one star, 17 to 32
            // two, and 33 to 49 three.
            if( index+scrollOffset> 16) {
                g.drawImage(
                        starImage,
                        90,
                        questionStartY-1+index*rowSpacing,
                        Graphics.TOP|Graphics.LEFT);
                
                if( index+scrollOffset>32) {
                    g.drawImage(
                            starImage,100,
                            questionStartY-1+index*rowSpacing,
                            Graphics.TOP|Graphics.LEFT);
                }
            }
        }
        
        // The arrows show whether a move is possible from the selected question, not whether the
        // window can scroll.
        if( selectedQuestion > 0) {
            g.drawImage(
                    upArrowImage,
                    105,
                    questionStartY-9,
                    Graphics.TOP|Graphics.LEFT);
        }
        
        if( selectedQuestion < QUESTION_COUNT-1){
            g.drawImage(
                    downArrowImage,
                    105,
                    105,
                    Graphics.TOP|Graphics.LEFT);
        }
    }
        
    /**
     * 处理菜单按键
     * 
     * @param keyCode 键码
     * @return
     *    true 表示按键已被处理<br>
     *    false 表示按键尚未被处理
     */
    private boolean handleMenuKey( int keyCode) {
        // Only the left soft key opens the menu, choosing the four-item set in a question and the
        // three-item set in the list.
        if( !optionMenu.isVisible() && keyCode == KEY_LEFT_SOFT) {
            // key pressed from menu hidden
            // show menu
            optionMenu.setItemSet( !inList);
            optionMenu.show();
            repaint();
            return true;
        }
        else if( optionMenu.isVisible() && keyCode == KEY_RIGHT_SOFT) {
            // key pressed from menu visible
            // hide menu
            optionMenu.hide();
            repaint();
            return true;
        }
        else
        {
            // key pressed from menu visible
            boolean handled = false;
            
            // A hidden menu returns MQ_NOP, which matches no case, so handled stays false and
            // keyPressed goes on to the view's own keys.
            switch( optionMenu.handleKey( keyCode))
            {
                case OptionMenu.MQ_REPAINT:
                    handled = true;
                    repaint();
                    break;
                case OptionMenu.MQ_HOME:
                    handled = true;
                    // 回到启动画面
                    closeQuestion();
                    
                    // The menu stays visible here; startQuiz calls reset, which hides it before
                    // this canvas is shown again.
                    main.showSplash();
                    
                    break;
                case OptionMenu.MQ_HELP:
                    handled = true;
                    // hide now
                    optionMenu.hide();
                    // Passing this canvas makes the help form's back command return here.
                    main.showHelp( this);
                    break;
                case OptionMenu.MQ_ABORT:
                    // In a question, MQ_ABORT is the second item and returns to the list. In the
                    // list, it is the first item and falls through to the MQ_CONTINUE handling.
                    if( !inList) {
                        handled = true;
                        closeQuestion();
                        optionMenu.hide();
                        inList = true;
                        repaint();
                        break;
                    }
                    // 问题列表中此值表示【继续】
                case OptionMenu.MQ_CONTINUE:
                    handled = true;
                    optionMenu.hide();
                    repaint();
                    break;
            }
            
            return handled;
        }
    }
    
    /**
     * 响应按键
     * 
     * @param keyCode 键码
     */
    protected void keyPressed( int keyCode) {
        
        // A press the menu consumed never reaches the list or question handling; while the menu is
        // open, that is every key.
        if( handleMenuKey( keyCode)) {
            return;
        }
        
        //-------------------------------
        if( inList) {
            switch( keyCode) {
                case KEY_5:
                case KEY_FIRE:
                    // open selected question
                    System.gc();
                    questionView =
                        QuestionPage.openQuestion( selectedQuestion);
                    inList = false;
                    repaint();
                    break;
                case KEY_2:
                case KEY_UP_ARROW:
                    if( selectedQuestion > 0) {
                        selectedQuestion--;
                        if( selectedQuestion < scrollOffset) {
                            scrollOffset--;
                        }
                        repaint();
                    }
                    break;
                case KEY_8:
                case KEY_DOWN_ARROW:
                    if( selectedQuestion < QUESTION_COUNT-1) {
                        selectedQuestion++;
                        // Scrolls one row when the selection passes the last visible row: moving
                        // from 5 to 6 at offset 0 gives 6 >= 0+6, so the offset becomes 1. The
                        // largest offset reached is 44.
                        if( selectedQuestion >= scrollOffset+visibleRows) {
                            scrollOffset++;
                        }
                        repaint();
                    }
                    break;
            }
        } else {
            switch( keyCode) {
                case KEY_RIGHT_SOFT:
                    // The right soft key closes the question and returns to the list at the same
                    // selection and offset.
                    closeQuestion();
                    optionMenu.hide();
                    inList = true;
                    repaint();
                    break;
                case KEY_5:
                    // KEY_5 only sets the flag; it stays set until closeQuestion clears it.
                    showingHint = true;
                    repaint();
                    break;
            }
        }
    }
    
    /**
     * 处理重复按键
     * 
     * @param keyCode 键码
     */
    protected void keyRepeated( int keyCode)
    {
        // Repeats only the list movement of keyPressed, without going through handleMenuKey, and
        // does nothing while a question is open.
        if( inList)
        {
            switch( keyCode)
            {
                case KEY_2:
                case KEY_UP_ARROW:
                    if( selectedQuestion>0)
                    {
                        selectedQuestion--;
                        if( selectedQuestion < scrollOffset)
                        {
                            scrollOffset--;
                        }
                        repaint();
                    }
                    break;
                case KEY_8:
                case KEY_DOWN_ARROW:
                    if( selectedQuestion < QUESTION_COUNT-1)
                    {
                        selectedQuestion++;
                        if( selectedQuestion >= scrollOffset+visibleRows)
                        {
                            scrollOffset++;
                        }
                        repaint();
                    }
                    break;
            }
        }
    }
}
