/*
 * Shows one fixed text in a Form whose only command is back, either the introduction or the about
 * text depending on the constructor flag. That command makes Main redisplay the screen it recorded
 * before opening the form.
 */
package jalsavel;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * 帮助和关于信息Form，继承自javax.microedition.lcdui.Form
 */
public class InfoForm extends Form implements CommandListener, UiConstants
{
    private Main main;
    private Command backCommand = new Command("返回", Command.BACK, 1);

    
    /**
     * @param title Form标题
     * @param main 应用的主类引用
     * @param introForm true表示介绍信息Form，否则表示关于信息Form
     */
    public InfoForm( String title, Main main, boolean introForm)
    {
        super( title);
        this.main = main;
        // The form is its own listener, so commandAction below receives the back command.
        setCommandListener( this);
        addCommand( backCommand);
        if( introForm)
        {
            append( INTRO_TEXT);
        }
        else
        {
            append( ABOUT_TEXT);
        }
    }

    public void commandAction(Command c, Displayable s)
    {
        if( c == backCommand)
        {
            main.returnToPrevious();
        }
    }

}
