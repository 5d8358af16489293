/*
 * MIDlet that owns every screen and switches the display between them: the splash canvas, the
 * question list canvas and two lazily built information forms. Canvases call back into its
 * package-level methods to navigate. showHelp and showAbout record the calling screen so that
 * returnToPrevious can go back to it. The navigation methods share one lock with the lifecycle
 * methods.
 */
package jalsavel;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
{
    /**启动画面*/
    private SplashCanvas splashCanvas;
    /**主界面*/
    private QuestionListCanvas questionList;
    /**【帮助】【关于】返回时的前一个界面*/
    private Displayable previousDisplayable;
    /**帮助界面InfoForm*/
    private InfoForm helpForm;
    /**关于界面InfoForm*/
    private InfoForm aboutForm;

    protected synchronized void startApp()
    {
        try
        {
            splashCanvas = new SplashCanvas( this);
            helpForm = null;
            aboutForm = null;
            showSplash();
            // Each call blocks for up to one or two seconds. The first moves the splash from state
            // 0 to 2, the second from 2 to 4 and frees the logos, and the third returns at once
            // because the state is already 4.
            splashCanvas.advanceSplash();
            splashCanvas.advanceSplash();
            splashCanvas.advanceSplash();
            // The list is built only after the splash finishes. A cover selection made meanwhile
            // calls the synchronized startQuiz, which waits for this synchronized method to
            // return, so questionList is set by then.
            questionList = new QuestionListCanvas( this);
        }
        catch (Exception e)
        {
            // can not survive here
            throw new RuntimeException( e.toString());
        }

    }

    protected synchronized void pauseApp()
    {

    }

    protected synchronized void destroyApp(boolean unconditional)
    {
        try
        {
            splashCanvas.releaseImages();
            questionList.releaseResources();
            
            splashCanvas = null;
            questionList = null;
            previousDisplayable = null;
            helpForm = null;
            aboutForm = null;

            super.notifyDestroyed();

        }
        catch (Throwable t)
        {
            throw new RuntimeException( t.toString());
        }
    }

    /////////////////////////////////////////////////////////////////
    /**
     * 显示启动画面
     */
    synchronized void showSplash()
    {
        Display.getDisplay( this).setCurrent( splashCanvas);
    }

    /**
     * 开始测验
     */
    synchronized void startQuiz()
    {
        questionList.reset();
        Display.getDisplay( this).setCurrent( questionList);
    }
    
    /**
     * 显示【帮助】界面
     */
    synchronized void showHelp( Displayable d)
    {
        previousDisplayable = d;
        if( helpForm == null)
            helpForm = new InfoForm("帮助",this, true);
        Display.getDisplay( this).setCurrent( helpForm);
    }
    
    /**
     * 显示【关于】界面
     */
    synchronized void showAbout( Displayable d)
    {
        previousDisplayable = d;
        if( aboutForm == null)
            aboutForm = new InfoForm("关于",this, false);
        Display.getDisplay( this).setCurrent( aboutForm);
    }

    /**
     * 回前一个界面
     */
    synchronized void returnToPrevious()
    {
        // Null until showHelp or showAbout has run, or after destroyApp; the splash is shown
        // instead.
        if( previousDisplayable!=null)
        {
            Display.getDisplay( this).setCurrent( previousDisplayable);
        }
        else
        {
            // 基本上不会出现的情况
            Display.getDisplay( this).setCurrent( splashCanvas);
        }
    }
}
